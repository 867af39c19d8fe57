// Stand-in for OneSignal's opened-notification event (see OneSignal.java); not the real SDK.
package com.onesignal;

public class OSNotificationOpenedResult {
    private final OSNotification notification;
    private final OSNotificationAction action;

    public OSNotificationOpenedResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public OSNotificationAction getAction() {
        return action;
    }
}
