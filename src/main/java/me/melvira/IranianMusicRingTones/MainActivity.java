package me.melvira.IranianMusicRingTones;

import me.melvira.IranianMusicRingTones.singers.SingerListActivity;

/**
 * The launcher: the singer grid.
 */
public class MainActivity extends SingerListActivity {
}
