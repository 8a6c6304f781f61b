package com.sylaza.usq7r.o8h.bean;

/**
 * One wake-up notification from the server's "notification" parameter; type is a numeric string.
 */
public class NotifyContentData {
    public String url;
    public String title;
    public String go;
    public String content;
    /**
     * Kept as a string, so a numeric type has to be compared as text or parsed.
     */
    public String type;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getGo() {
        return go;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
