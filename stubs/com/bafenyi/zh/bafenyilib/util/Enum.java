/*
 * Plain stand-in for the maker's SDK (com.bafenyi.zh.bafenyilib): the enums its callers use.
 */
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    public enum UrlType {
        UrlTypeUserAgreement,
        UrlTypePrivacy
    }

    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeNormal
    }

    public enum ShowActiveWindowType {
        ShowActiveWindowTypeNone,
        ShowActiveWindowTypeScore,
        ShowActiveWindowTypeShare
    }
}
