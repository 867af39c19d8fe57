// Stand-in for OneSignal's device state (see OneSignal.java). Not the real SDK: the user id is the
// one OneSignal.setAppId made on this device.
package com.onesignal;

public class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
