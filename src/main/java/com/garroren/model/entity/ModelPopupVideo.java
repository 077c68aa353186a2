/*
 * Describes one video to play by its id, URL, cover and title. Every field has a setter, so a
 * screen can build the object by hand. Being Serializable lets the whole object be put into an
 * Intent extra.
 */
package com.garroren.model.entity;

import java.io.Serializable;

/**
 * One entry of the play list popup; also the "OnlineVideo" extra of the video screen.
 */
public class ModelPopupVideo implements Serializable {
    /**
     * A fixed serial version keeps the serialized form stable while the object travels between
     * screens as an extra.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String url;
    private String coverPhoto;
    private String title;

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
