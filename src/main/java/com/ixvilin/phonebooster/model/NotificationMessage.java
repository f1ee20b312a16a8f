/*
 * A Sugar ORM record for one notification message, holding its id, text and time and pointing to
 * the NotificationApp record it belongs to.
 */
package com.ixvilin.phonebooster.model;

import com.orm.SugarRecord;

public class NotificationMessage extends SugarRecord {

    public long notificationId;
    public String message;
    public long messageTime;
    public NotificationApp notificationApp;

    public NotificationMessage() {
    }

    public NotificationMessage(long notificationId, String message, long messageTime, NotificationApp notificationApp) {
        this.notificationId = notificationId;
        this.message = message;
        this.messageTime = messageTime;
        this.notificationApp = notificationApp;
    }
}
