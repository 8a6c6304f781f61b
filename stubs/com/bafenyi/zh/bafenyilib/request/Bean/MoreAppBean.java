/*
 * Plain stand-in for the maker's SDK (com.bafenyi.zh.bafenyilib): the gson model of one banner.
 */
package com.bafenyi.zh.bafenyilib.request.Bean;

public class MoreAppBean {
    public String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
