/*
 * Holds one drama's id, name, cover, download link and type id, all read-only after parsing.
 * Identity is the id alone, and equals and hashCode agree on it. Serializable with a fixed
 * serialVersionUID lets it travel as an extra.
 */
package com.garroren.model.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * One drama (audio) item; also the "online" extra of the player.
 * Two dramas are equal when their ids are: the player finds the current one in a freshly
 * loaded list with indexOf.
 */
public class ModelDrama implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String coverPhoto;
    private String downloadLink;
    private String dramaTypeId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getDramaTypeId() {
        return dramaTypeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModelDrama)) {
            return false;
        }
        // A null id matches nothing but the same object, so two id-less dramas are never equal.
        return id != null && id.equals(((ModelDrama) o).id);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, keeping the hash consistent with equals.
        return Objects.hashCode(id);
    }
}
