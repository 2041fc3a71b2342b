/*
 * Mutable record for one ringtone entry: server id, title, singer, audio and image URLs, view,
 * like and set counters, and two UI flags. RingListAdapter reads these values to fill each row,
 * some through getters and some directly. Its heart button flips likeStatus and changes LikeCount
 * on the same object, so these Ring instances carry UI state from one redraw to the next.
 */
package me.melvira.IranianMusicRingTones;

class Ring {
    /**
     * Passed to the host's playMusic, setMusic and setLike callbacks to identify the tone.
     */
    int ringToneId;
    String name;
    String ringToneUrl;
    int image;
    int raw;
    int ViewCount;
    int LikeCount;
    int SetCount;
    String imageUrl;
    String SingerName;
    /**
     * When true, the adapter greys the row background and animates its set button. When false, it
     * clears both.
     */
    boolean active;
    /**
     * Chooses the filled or empty heart icon. The heart click toggles it together with a one-step
     * change to LikeCount.
     */
    boolean likeStatus;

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
