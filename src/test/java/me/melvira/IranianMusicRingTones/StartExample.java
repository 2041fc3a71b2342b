package me.melvira.IranianMusicRingTones;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start: the backend stand-in and the app from its launcher under Robolectric,
 * printing the singers that the first screen's grid shows. Not part of the default test run.
 */
public class StartExample extends BackendTest {

    @Test
    public void start() throws InterruptedException {
        GridView grid = startGrid();
        ListAdapter adapter = grid.getAdapter();
        System.out.println("Singers in the grid:");
        for (int i = 0; i < adapter.getCount(); i++) {
            System.out.println("  " + ((TextView) adapter.getView(i, null, grid).findViewById(R.id.ring_singer_name)).getText());
        }
    }
}
