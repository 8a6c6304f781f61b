/*
 * Keeps one process-wide holder for a NotifyContentData list, replaced wholesale by setInstance.
 * getInstance returns null until setInstance has run, so callers must check it.
 */
package com.sylaza.usq7r.o8h.bean;

import java.util.List;

public class NotifyContentDataBean {
    public static NotifyContentDataBean instance;

    public static NotifyContentDataBean getInstance() {
        return instance;
    }

    public static void setInstance(List<NotifyContentData> notifyContentDataList) {
        // Each call builds a new holder, so code still holding the old one keeps the old list; the
        // list itself is stored as given, not copied.
        instance = new NotifyContentDataBean();
        instance.setNotifyContentDataList(notifyContentDataList);
    }

    public List<NotifyContentData> notifyContentDataList;

    public List<NotifyContentData> getNotifyContentDataList() {
        return notifyContentDataList;
    }

    public void setNotifyContentDataList(List<NotifyContentData> notifyContentDataList) {
        this.notifyContentDataList = notifyContentDataList;
    }
}
