/*
 * Handles a tapped OneSignal notification by reading the "CategoryId" value from the payload's
 * extra data. When that value exists and the notification has no launch URL, it is passed to
 * Globals.setNotificationType. Action-button presses are only logged. The constructor stores its
 * context in a static field that all instances share.
 */
package me.melvira.IranianMusicRingTones;

import android.content.Context;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    public static Context context;
    // This fires when a notification is opened by tapping on it.
    public ExampleNotificationOpenedHandler(Context context){
        ExampleNotificationOpenedHandler.context=context;

    }
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        String customKey=null;
        if (data != null) {
            // With a null fallback, optString yields null when the key is missing, so the block
            // below runs only for payloads that carry CategoryId.
            customKey = data.optString("CategoryId", null);
            if (customKey != null) {
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
                // A notification with a launch URL leaves the notification type as it was, so only
                // URL-less notifications select a category.
                if(result.notification.payload.launchURL==null) {
                    Globals.setNotificationType(customKey);
                }
            }
        }
        if (actionType == OSNotificationAction.ActionType.ActionTaken)
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
    }
}
