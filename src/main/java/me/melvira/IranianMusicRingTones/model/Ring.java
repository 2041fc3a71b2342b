/*
 * Plain data holder for one ringtone row: ids, display text, remote image and audio URLs, counters
 * and two UI flags. RingListAdapter reads the text, count and URL getters when binding a row,
 * flips likeStatus and LikeCount on a heart tap, and reads active to highlight the row. Nothing
 * here checks or links the values, so callers keep them consistent.
 */
package me.melvira.IranianMusicRingTones.model;

public class Ring {

    /**
     * The counters have no bounds here. The adapter changes LikeCount by exactly one per heart
     * tap, in step with likeStatus, and shows all three counts through its shortening formatter.
     */
    int ringToneId, ViewCount, LikeCount, SetCount;
    String name, SingerName, imageUrl, ringToneUrl;
    int image, raw;
    /**
     * active marks the row that the adapter highlights and animates. likeStatus decides which
     * heart icon is drawn, and it flips on each tap.
     */
    boolean active, likeStatus;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getRingToneId() {
        return ringToneId;
    }

    public void setRingToneId(int ringToneId) {
        this.ringToneId = ringToneId;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRingToneUrl() {
        return ringToneUrl;
    }

    public void setRingToneUrl(String ringToneUrl) {
        this.ringToneUrl = ringToneUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getRaw() {
        return raw;
    }

    public void setRaw(int raw) {
        this.raw = raw;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public int getSetCount() {
        return SetCount;
    }

    public void setSetCount(int setCount) {
        SetCount = setCount;
    }

    public String getSingerName() {
        return SingerName;
    }

    public void setSingerName(String singerName) {
        SingerName = singerName;
    }
}
