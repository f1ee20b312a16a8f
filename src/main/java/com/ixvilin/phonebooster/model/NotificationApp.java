package com.ixvilin.phonebooster.model;

import orm.Record;

/**
 * A stored record of one app that posts notifications, with the text and time of its latest one.
 */
public class NotificationApp extends Record {
    public String packageName;
    public String title;
    public String lastNotificationMessage;
    public long lastNotificationTime;

    public NotificationApp() {
    }

    public NotificationApp(String packageName, String title, String lastNotificationMessage, long lastNotificationTime) {
        this.packageName = packageName;
        this.title = title;
        this.lastNotificationMessage = lastNotificationMessage;
        this.lastNotificationTime = lastNotificationTime;
    }
}
