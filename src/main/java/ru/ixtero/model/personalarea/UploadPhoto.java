/*
 * Gson target for a response carrying one photo string, read through getPhoto.
 */
package ru.ixtero.model.personalarea;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadPhoto {

    @SerializedName("photo")
    @Expose
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
