/*
 * A Sugar ORM record holding a package name, a title, a last notification message and its time.
 * The empty constructor is the one Sugar ORM uses to build instances when loading rows.
 */
package com.ixvilin.phonebooster.model;

import com.orm.SugarRecord;

public class NotificationApp extends SugarRecord {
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
