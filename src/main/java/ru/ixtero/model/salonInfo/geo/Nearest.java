/*
 * Gson target wrapping one Town object read from the town key.
 */
package ru.ixtero.model.salonInfo.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nearest {

    @Expose
    @SerializedName("town")
    private Town town;

    public Town getTown() {
        return town;
    }
}
