/*
 * Wraps a calendar day with a display label, a disabled flag and an optional time string, and
 * formats the day for REST calls, the UI and reports. getDateForAppointment joins the REST date
 * and the stored time, so setTime must run before it is used. Instances are Parcelable, and a null
 * date is encoded as -1.
 */
package ru.ixtero.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateItem implements Parcelable {

    String displayDate;
    Date date;
    boolean disable = false;
    String time;

    public DateItem(String displayDate, Date date) {
        this.displayDate = displayDate;
        this.date = date;
    }

    protected DateItem(Parcel in) {
        displayDate = in.readString();
        long tmpDate = in.readLong();
        // -1 is the marker writeToParcel writes when the date is null.
        date = tmpDate == -1 ? null : new Date(tmpDate);
        disable = in.readByte() != 0;
        time = in.readString();
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    private static final String DATE_FORMAT_FOR_REST = "yyyy-MM-dd"; //NON-NLS

    /**
     * The pattern gives a four-digit year, a two-digit month and a two-digit day, joined by
     * hyphens.
     */
    public String getDateForRest() {
        return (String) DateFormat.format(DATE_FORMAT_FOR_REST, getDate());
    }

    private static final String DATE_FORMAT_FOR_UI = "d MMMM yyyy"; //NON-NLS

    public String getDateForUI() {
        // SimpleDateFormat uses the device's default locale here, so the month name follows the
        // system language; a null date yields an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_FOR_UI);
        String date = null;
        if (getDate() != null) {
            date = sdf.format(getDate());
        }

        date = TextUtils.isEmpty(date) ? "" : date;
        return date;
    }

    /**
     * @return день месяца в числах, например, 18.
     */
    public String getDay() {
        return (String) DateFormat.format("d", date);
    }

    /**
     * @return месяц полностью, например, Октябрь.
     */
    public String getMonth() {
        return (String) DateFormat.format("LLLL", date);
    }

    /**
     * @return месяц для отображения в отчете, например, октября.
     */
    public String getMonthForReport() {
        return (String) DateFormat.format("MMMM", date);
    }

    public static final Creator<DateItem> CREATOR = new Creator<DateItem>() {
        @Override
        public DateItem createFromParcel(Parcel in) {
            return new DateItem(in);
        }

        @Override
        public DateItem[] newArray(int size) {
            return new DateItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayDate);
        dest.writeLong(date != null ? date.getTime() : -1L);
        dest.writeByte((byte) (disable ? 1 : 0));
        dest.writeString(time);
    }

    public String getDateForAppointment() {
        // Returns the REST date, a space, then the raw time string as stored; for example, a time
        // of "0930" gives the date followed by " 0930".
        return getDateForRest() + " " + getTime();
    }

    public String getDisplayTime() {
        // Expects time to hold at least two characters: "0930" becomes "09" + ":" + "30", that is
        // "09:30", while a null or shorter value throws.
        return time.substring(0, 2) + ":" + time.substring(2);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
