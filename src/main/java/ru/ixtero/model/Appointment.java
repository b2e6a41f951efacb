/*
 * Holds one booking request that Gson turns into JSON through the @Expose/@SerializedName fields,
 * and that Android components pass between each other as a Parcelable. It is built from
 * AppointmentData, which supplies the salon, date, master and service ids. The contact fields are
 * then filled through setters that return this, so the calls can be chained. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package ru.ixtero.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.ixtero.model.masterinfo.MasterInfo;
import ru.ui.servicesign.viewmodel.AppointmentData;

public class Appointment implements Parcelable {

    @Expose
    @SerializedName("salon")
    private Integer salon;
    @Expose
    @SerializedName("sex")
    private String sex;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("master")
    private MasterInfo master;
    @Expose
    @SerializedName("services")
    private List<Long> services = null;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("name")
    private String name;
    @SerializedName(value = "choose_sms_notification")
    Integer chooseSmsNotification = 1;

    /**
     * Reads each field in the same order as writeToParcel, so reordering either side shifts every
     * later value. services gets a fresh list before readList fills it, so it is never null after
     * unparcelling.
     */
    protected Appointment(Parcel in) {
        salon = (Integer) in.readValue(Integer.class.getClassLoader());
        sex = in.readString();
        date = in.readString();
        master = in.readParcelable(MasterInfo.class.getClassLoader());
        services = new ArrayList<Long>();
        in.readList(services, Long.class.getClassLoader());
        comment = in.readString();
        phone = in.readString();
        email = in.readString();
        name = in.readString();
        chooseSmsNotification = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Sets only salon, sex, date, master and services, with sex fixed to "M"; comment, phone,
     * email and name stay null until their setters run. date is the date item's REST date, then a
     * space, then its time string.
     */
    public Appointment(AppointmentData appointmentData) {
        salon = appointmentData.getCurrentSalon().getId();
        sex = "M";
        date = appointmentData.getDateItem().getDateForAppointment();
        master = appointmentData.getCurrentMaster();
        services = appointmentData.getSelecterServicesListLong();
    }

    public Appointment setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public Appointment setName(String name) {
        this.name = name;
        return this;
    }

    public Appointment setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getComment() {
        return comment;
    }

    public Appointment setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public MasterInfo getMaster() {
        return master;
    }

    public Integer getChooseSmsNotification() {
        return chooseSmsNotification;
    }

    public Appointment setChooseSmsNotification(Integer chooseSmsNotification) {
        this.chooseSmsNotification = chooseSmsNotification;
        return this;
    }

    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            return new Appointment(in);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integer fields so that a null survives the round trip and
        // pairs with readValue on the reading side.
        dest.writeValue(salon);
        dest.writeString(sex);
        dest.writeString(date);
        dest.writeParcelable(master, flags);
        dest.writeList(services);
        dest.writeString(comment);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(name);
        dest.writeValue(chooseSmsNotification);
    }
}
