/*
 * Stand-in for the OneSignal push service SDK, which no package registry here serves. It holds only
 * what the app calls: initWithContext, the click listeners of getNotifications() and the older
 * handler types. It receives no pushes; click(...) delivers a tapped notification's additional
 * data to the registered click listeners, as the real service would when the user taps one.
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class OneSignal {

    private static final Notifications notifications = new Notifications();

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationClickListener {
        void onClick(OSNotificationOpenResult event);
    }

    public static final class Notifications {
        private final List<NotificationClickListener> clickListeners = new ArrayList<>();

        public void addClickListener(NotificationClickListener listener) {
            clickListeners.add(listener);
        }

        /** Delivers a tapped notification carrying additionalData to every click listener. */
        public void click(JSONObject additionalData) {
            OSNotificationOpenResult event = new OSNotificationOpenResult();
            event.notification.payload.additionalData = additionalData;
            for (NotificationClickListener listener : new ArrayList<>(clickListeners)) {
                listener.onClick(event);
            }
        }
    }

    /** A new start of the app starts with no listeners, as a new process would. */
    public static void initWithContext(Context context, String appId) {
        notifications.clickListeners.clear();
    }

    public static Notifications getNotifications() {
        return notifications;
    }
}
