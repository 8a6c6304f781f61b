/*
 * Plain holder of five public string fields, with no logic or validation.
 */
package com.sylaza.usq7r.o8h.bean;

public class EngineData {

    public String os;
    public String androidid;
    public String imei;
    public String callback_url;
    public String callback;

}
