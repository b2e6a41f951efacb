/*
 * Gson target holding one town name string from the town_name key.
 */
package ru.ixtero.model.salonInfo.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Town {

    @Expose
    @SerializedName("town_name")
    private String townName;

    public String getTownName() {
        return townName;
    }
}
