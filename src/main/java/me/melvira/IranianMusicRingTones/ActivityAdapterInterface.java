/*
 * Callbacks through which RingListAdapter rows pass play, set and like taps to their host.
 */
package me.melvira.IranianMusicRingTones;

import android.view.View;

public interface ActivityAdapterInterface {
    void playMusic(int id , String ringToneUrl);
    void setLike(int id);
    void setMusic(int id , String ringToneUrl);
    void prepareSelection(View view, int position);
}
