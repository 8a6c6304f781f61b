/*
 * Plain stand-in for the maker's SDK (com.bafenyi.zh.bafenyilib): the gson model of a server
 * answer.
 */
package com.bafenyi.zh.bafenyilib.request.Bean;

public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }
}
