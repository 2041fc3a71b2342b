/*
 * Callbacks that a host registers through RingListAdapter.setCallback to handle play,
 * set-as-ringtone and like taps.
 */
package me.melvira.IranianMusicRingTones.ringTones;

public interface ActivityAdapterInterface {
    public void playMusic(int position, String url);
    public void setMusic(int position, String url);
    public void setLike(int ringtoneid);
}
