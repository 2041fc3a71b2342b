package me.melvira.IranianMusicRingTones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class GlobalsTest extends BackendTest {

    @Test
    public void deviceIdIsAskedForOnceThenStoredAndReused() throws InterruptedException {
        Globals.userId = "";
        assertEquals("", Globals.getUserId_2());
        waitFor(() -> !Globals.userId.isEmpty());
        String id = Globals.userId;
        assertEquals(id, RuntimeEnvironment.getApplication()
                .getSharedPreferences(Globals.myPreference, Context.MODE_PRIVATE).getString(Globals.userID_sh, ""));

        Globals.userId = "";
        assertEquals(id, Globals.getUserId_2());
        Thread.sleep(500); // time for a second request to reach the server, were one sent
        assertEquals(1, server.tokensIssued());
    }

    @Test
    public void tappedNotificationSetsItsCategoryAndOneWithoutLeavesIt() throws JSONException {
        OneSignal.getNotifications().click(new JSONObject().put("CategoryId", "7"));
        assertEquals("7", Globals.getNotificationType());

        OneSignal.getNotifications().click(new JSONObject().put("Other", "1"));
        OneSignal.getNotifications().click(null);
        assertEquals("7", Globals.getNotificationType());
    }

    @Test
    public void fullScreenAdFlagIsResetEveryThreeMinutes() {
        Globals.setIsFullAdsShow(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(Globals.isFullAdsShow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(Globals.isFullAdsShow());

        Globals.setIsFullAdsShow(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertFalse(Globals.isFullAdsShow());
    }
}
