/* Part of the OneSignal stand-in (see OneSignal.java): what a notification carries. */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
    public String title, body, launchURL;
}
