/*
 * Holds two SMS-notification settings from JSON and turns missing values into defaults.
 */
package ru.ixtero.model.salonInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalonExtra {

    @Expose
    @SerializedName("choose_sms_notification")
    private Boolean chooseSmsNotification;
    @Expose
    @SerializedName("choose_sms_notification_default")
    private Integer chooseSmsNotificationDefault;

    /**
     * Null counts as false, so callers get a primitive without a null check.
     */
    public boolean getChooseSmsNotification() {
        return chooseSmsNotification != null && chooseSmsNotification;
    }

    public int getChooseSmsNotificationDefault() {
        // An absent default reads as 0.
        return chooseSmsNotificationDefault != null ? chooseSmsNotificationDefault : 0;
    }
}
