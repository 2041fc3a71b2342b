package me.melvira.IranianMusicRingTones.singers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.melvira.IranianMusicRingTones.BackendTest;
import me.melvira.IranianMusicRingTones.MainActivity;
import me.melvira.IranianMusicRingTones.R;
import me.melvira.IranianMusicRingTones.model.Singer;
import me.melvira.IranianMusicRingTones.ringTones.RingListActivity;

public class SingerScreensTest extends BackendTest {

    private static final String PLACEHOLDER = "https://st3.depositphotos.com/4111759/13425/v/450/depositphotos_134255532-stock-illustration-profile-placeholder-male-default-profile.jpg";

    @Test
    public void startShowsTheSingersOfTheAppsLanguage() throws InterruptedException {
        GridView grid = startGrid();
        ListAdapter adapter = grid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, grid).findViewById(R.id.ring_singer_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Homayoun Shajarian", "Googoosh", "Ebi"), names);
        // Ebi has no avatar
        assertEquals(PLACEHOLDER, ((SingerListAdapter) adapter).getItem(2).getImageUrl());
    }

    @Test
    public void failedListShowsTheErrorToast() throws InterruptedException {
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not load, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedSingerShowsDetailsWithEmptyNullBiographyAndOpensRingtones() throws InterruptedException {
        SingerDetails details = openDetails(startGrid(), 1);
        assertEquals("Googoosh", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) details.findViewById(R.id.bio)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.picvocab_li).getVisibility());

        details.findViewById(R.id.ringList_btn).performClick();
        Intent rings = shadowOf(details.getApplication()).getNextStartedActivity();
        assertEquals(RingListActivity.class.getName(), rings.getComponent().getClassName());
        assertEquals("Googoosh", rings.getStringExtra("singer_name"));
    }

    @Test
    public void unknownSingerHidesTheSpinnerAndShowsTheErrorToast() throws InterruptedException {
        Singer unknown = new Singer();
        unknown.setSingerId(99);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingerDetails.class).putExtra("Singer", unknown);
        SingerDetails details = Robolectric.buildActivity(SingerDetails.class, intent).setup().get();
        waitFor(() -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("Could not load, please try again", ShadowToast.getTextOfLatestToast());
    }
}
