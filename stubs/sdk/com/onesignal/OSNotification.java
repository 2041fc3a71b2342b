/* Part of the OneSignal stand-in (see OneSignal.java): one notification. */
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();

    public JSONObject getAdditionalData() {
        return payload.additionalData;
    }
}
