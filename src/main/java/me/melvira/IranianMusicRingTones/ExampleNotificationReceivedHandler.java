/*
 * Logs each incoming OneSignal notification's title and body, and logs the "customkey" value from
 * its extra data when present. The context given to the constructor is stored in a static field,
 * and notificationReceived uses it to build an Intent aimed at MainActivity.
 */
package me.melvira.IranianMusicRingTones;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;

class ExampleNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    /**
     * Static, so constructing a newer handler replaces the context that every instance uses when
     * building the Intent.
     */
    public static Context context;

    public ExampleNotificationReceivedHandler(Context context) {
        ExampleNotificationReceivedHandler.context = context;

    }

    @Override
    public void notificationReceived(OSNotification notification) {
        Intent i = new Intent(context, MainActivity.class);
        OSNotificationPayload payload = notification.payload;
        JSONObject data = payload.additionalData;
        String title = payload.title;
        String message = payload.body;
        String customKey = null;
        Log.i("result=",title);
        Log.i("result=",message);
        String launchUrl = payload.launchURL;

        if (data != null) {
            // optString with a null fallback returns null when "customkey" is absent, which skips
            // the log line.
            customKey = data.optString("customkey", null);
            if (customKey != null)
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
        }


    }
}
