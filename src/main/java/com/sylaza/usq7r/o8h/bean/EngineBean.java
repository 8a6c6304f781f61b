/*
 * Response holder: numeric code, message text and an EngineData payload.
 */
package com.sylaza.usq7r.o8h.bean;

public class EngineBean {

    public int code;
    public String message;
    public EngineData data;

}
