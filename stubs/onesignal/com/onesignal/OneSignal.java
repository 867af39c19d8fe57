// Stand-in for the OneSignal push SDK (com.onesignal, the 4.x calls the app makes), compiled with the
// app. It is not the real SDK: no push server is reachable here, so setAppId registers the device
// locally, with an id made on this device, which login sends as its fcm_id. The opened-notification
// handler is kept so a caller or a test can hand it a notification event.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static final String TAG = "OneSignal";
    private static Context appContext;
    private static OSNotificationOpenedHandler notificationOpenedHandler;
    private static String userId;

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLogLevel) {
        Log.d(TAG, "log level " + logCatLevel + "/" + visualLogLevel);
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String newAppId) {
        if (userId == null) userId = java.util.UUID.randomUUID().toString();
        Log.i(TAG, "app id " + newAppId + " set; device registered locally as " + userId);
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /** The handler last registered, or null: a caller or a test hands it an opened notification. */
    public static OSNotificationOpenedHandler getNotificationOpenedHandler() {
        return notificationOpenedHandler;
    }

    /** Null until initWithContext; the user id is null until setAppId registers the device. */
    public static OSDeviceState getDeviceState() {
        return appContext == null ? null : new OSDeviceState(userId);
    }

    public static void disablePush(boolean disable) {
        Log.i(TAG, "push " + (disable ? "disabled" : "enabled"));
    }
}
