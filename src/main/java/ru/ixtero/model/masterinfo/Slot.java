/*
 * Gson target pairing a date string with a list of strings read from schedule_allow_order.
 */
package ru.ixtero.model.masterinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Slot {

    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("schedule_allow_order")
    private List<String> scheduleAllowOrder = null;

    public String getDate() {
        return date;
    }

    public List<String> getScheduleAllowOrder() {
        // A missing list yields a new empty ArrayList on each call, so callers can loop without a
        // null check, but anything added to it is not kept.
        return scheduleAllowOrder != null ? scheduleAllowOrder : new ArrayList<String>();
    }
}
