/*
 * Maps a photo album from Gson with an id, a place id, a title and photo entries; the title and
 * photos getters replace missing values with empty ones.
 */
package ru.ixtero.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbum {
    @Expose
    @SerializedName("id")
    Integer id;

    @Expose
    @SerializedName("photos")
    List<String> photos;

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("place_id")
    Integer placeId;

    public Integer getId() {
        return id;
    }

    public Integer getPlaceId() {
        return placeId;
    }

    public String getTitle() {
        return !TextUtils.isEmpty(title) ? title : "";
    }

    public List<String> getPhotos() {
        // The empty list is new on each call and is not stored, so any items added to it are lost.
        return photos != null ? photos : new ArrayList<String>();
    }
}
