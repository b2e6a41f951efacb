/*
 * Holds the bonus count Gson reads from the "bonuses" JSON key; the getter reports 0 when that key
 * was absent or null.
 */
package ru.ixtero.model.personalarea;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BonusesInfo {
    @SerializedName("bonuses")
    @Expose
    private Integer bonuses;

    public Integer getBonuses() {
        return bonuses != null ? bonuses : 0;
    }

    public void setBonuses(Integer bonuses) {
        this.bonuses = bonuses;
    }
}
