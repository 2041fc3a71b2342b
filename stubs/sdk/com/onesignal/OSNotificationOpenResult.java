/* Part of the OneSignal stand-in (see OneSignal.java): a tapped notification and its action. */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
    public OSNotificationAction action = new OSNotificationAction();

    public OSNotification getNotification() {
        return notification;
    }
}
