package me.melvira.IranianMusicRingTones.model;

import java.io.Serializable;

/**
 * One singer of the grid. It travels to SingerDetails as a Serializable extra.
 */
public class Singer implements Serializable {

    int SingerId;
    String name, bio, imageUrl;

    public int getSingerId() {
        return SingerId;
    }

    public void setSingerId(int singerId) {
        SingerId = singerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
