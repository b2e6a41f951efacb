/*
 * Gson target holding the single telefon string from the mobileapp JSON object.
 */
package ru.ixtero.model.salonInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mobileapp {

    @Expose
    @SerializedName("telefon")
    private String telefon;

    public String getTelefon() {
        return telefon;
    }
}
