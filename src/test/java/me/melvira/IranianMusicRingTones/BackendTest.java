package me.melvira.IranianMusicRingTones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import me.melvira.IranianMusicRingTones.singers.SingerDetails;

/**
 * Runs the backend server stand-in on the port of the "url" string, and does the host's part:
 * Picasso's provider and the device's media data sources.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected BackendServer server;

    @Before
    public void startBackend() throws IOException {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url)).getPort();
        server = new BackendServer(port, Paths.get("stubs/server"));
        server.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 100));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Starts the app from its launcher and waits for the singer grid. */
    protected static GridView startGrid() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id._listview);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        return grid;
    }

    /** Taps the grid's cell, starts the screen it asks for and waits for its answer. */
    protected static SingerDetails openDetails(GridView grid, int cell) throws InterruptedException {
        grid.getAdapter().getView(cell, null, grid).findViewById(R.id.singer_li).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingerDetails.class.getName(), intent.getComponent().getClassName());
        SingerDetails details = Robolectric.buildActivity(SingerDetails.class, intent).setup().get();
        waitFor(() -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return details;
    }

    /** Lets the main looper and the network run until done holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
