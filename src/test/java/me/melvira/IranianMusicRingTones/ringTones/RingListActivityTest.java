package me.melvira.IranianMusicRingTones.ringTones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import me.melvira.IranianMusicRingTones.BackendTest;
import me.melvira.IranianMusicRingTones.Globals;
import me.melvira.IranianMusicRingTones.R;

public class RingListActivityTest extends BackendTest {

    private RingListActivity rings;
    private ListView list;

    /** From the start: the first singer's details, then its ringtones button. */
    @Before
    public void openFirstSingersRingtones() throws InterruptedException {
        Globals.setUserId("device-under-test");
        openDetails(startGrid(), 0).findViewById(R.id.ringList_btn).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        rings = Robolectric.buildActivity(RingListActivity.class, intent).setup().get();
        list = rings.findViewById(R.id.ring_listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSingersRingtonesWithShortenedCounts() {
        assertEquals(2, list.getAdapter().getCount());
        View first = row(0);
        assertEquals("Ey Iran", text(first, R.id.ring_text));
        assertEquals("Homayoun Shajarian", text(first, R.id.ring_singer_name));
        assertEquals("2m", text(first, R.id.view_count));
        assertEquals("12", text(first, R.id.like_count));
        assertEquals("45k", text(first, R.id.set_count));
        // counts shorten from 2000 on: 1500 stays whole
        assertEquals("1500", text(row(1), R.id.like_count));
    }

    @Test
    public void tappedRowPlaysItsUrlAndIsTheOnlyActiveRow() throws InterruptedException {
        row(0).performClick();
        waitFor(() -> rings.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource("http://localhost:8731/api/files/tone.wav"), shadowOf(rings.mediaPlayer).getDataSource());
        assertEquals(0xFFC0C0C0, ((ColorDrawable) row(0).getBackground()).getColor());

        row(1).performClick();
        assertEquals(0, ((ColorDrawable) row(0).getBackground()).getColor());
        assertEquals(0xFFC0C0C0, ((ColorDrawable) row(1).getBackground()).getColor());
    }

    @Test
    public void heartTogglesIconAndCountAndTheServerFollows() throws InterruptedException {
        ImageView heart = row(0).findViewById(R.id.like);
        heart.performClick();
        assertEquals(R.drawable.heart_active, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("13", text(row(0), R.id.like_count));
        waitFor(() -> server.likeCount(1) == 13);

        heart.performClick();
        assertEquals(R.drawable.heart, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("12", text(row(0), R.id.like_count));
        waitFor(() -> server.likeCount(1) == 12);
    }

    @Test
    public void setDownloadsTheAudioAndMakesItTheRingtone() throws InterruptedException, IOException {
        row(0).findViewById(R.id.ring_setvoice).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());
        File saved = new File(rings.getFilesDir(), "tone.wav");
        assertEquals(Uri.fromFile(saved), RingtoneManager.getActualDefaultRingtoneUri(rings, RingtoneManager.TYPE_RINGTONE));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/tone.wav")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void setWithoutWriteSettingsAccessOpensTheGrantScreen() throws InterruptedException {
        shadowOf(rings.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), rings.getPackageName(), AppOpsManager.MODE_ERRORED);
        row(0).findViewById(R.id.ring_setvoice).performClick();
        waitFor(() -> shadowOf(rings.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(rings.getApplication()).getNextStartedActivity().getAction());
        assertNull(ShadowToast.getLatestToast());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(rings, RingtoneManager.TYPE_RINGTONE));
    }
}
