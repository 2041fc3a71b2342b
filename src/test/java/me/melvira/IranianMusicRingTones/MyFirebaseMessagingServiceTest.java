package me.melvira.IranianMusicRingTones;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void logsSenderDataAndNotificationBody() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender-1");
        bundle.putString("CategoryId", "3");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "New ringtones");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FireBase")) {
            logged.add(item.msg);
        }
        assertTrue(logged.toString(), logged.contains("From: sender-1"));
        assertTrue(logged.toString(), logged.contains("Message data payload: {CategoryId=3}"));
        assertTrue(logged.toString(), logged.contains("Message Notification Body: New ringtones"));
    }
}
