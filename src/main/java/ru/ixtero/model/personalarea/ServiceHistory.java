/*
 * Carries one past booking record, filled by Gson from the JSON keys named in each annotation and
 * passed between Android components as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so adding, removing or reordering a field means
 * changing both methods together. Two helpers flatten the lists for display: service ids joined by
 * commas and service names joined by slashes.
 */
package ru.ixtero.model.personalarea;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServiceHistory implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("salon")
    @Expose
    private Integer salon;
    @SerializedName("sex")
    @Expose
    private String sex;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("date_to")
    @Expose
    private String dateTo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("place")
    @Expose
    private Place place;
    @SerializedName("master")
    @Expose
    private Master master;
    @SerializedName("services_names")
    @Expose
    private List<String> servicesNames = null;
    @SerializedName("services")
    @Expose
    private List<Integer> services = null;

    public ServiceHistory() {
    }

    /**
     * Integers go through readValue rather than readInt, so a null id, salon, user id or status
     * survives the round trip; each read here must stay aligned with the matching write in
     * writeToParcel.
     */
    protected ServiceHistory(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        salon = (Integer) in.readValue(Integer.class.getClassLoader());
        sex = in.readString();
        date = in.readString();
        dateTo = in.readString();
        name = in.readString();
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        phone = in.readString();
        email = in.readString();
        comment = in.readString();
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        place = in.readParcelable(Place.class.getClassLoader());
        master = in.readParcelable(Master.class.getClassLoader());
        servicesNames = in.createStringArrayList();
        // readList fills an existing list, so an empty one is created just before the read.
        services = new ArrayList<>();
        in.readList(services, Integer.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild single instances and arrays of them from a Parcel.
     */
    public static final Creator<ServiceHistory> CREATOR = new Creator<ServiceHistory>() {
        @Override
        public ServiceHistory createFromParcel(Parcel in) {
            return new ServiceHistory(in);
        }

        @Override
        public ServiceHistory[] newArray(int size) {
            return new ServiceHistory[size];
        }
    };

    /**
     * Joins the service ids with commas, so ids 3 and 7 become "3,7".
     */
    public String getServiceId() {
        return TextUtils.join(",", services);
    }

    public Integer getId() {
        return id;
    }

    public Integer getSalon() {
        return salon;
    }

    public String getSex() {
        return sex;
    }

    public String getDate() {
        return date;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getName() {
        return name;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getComment() {
        return comment;
    }

    public Integer getStatus() {
        return status;
    }

    public Place getPlace() {
        return place;
    }

    public Master getMaster() {
        return master;
    }

    /**
     * Joins service names with slashes, so "Cut" and "Color" become "Cut/Color"; a null list, or
     * one that joins to an empty string, yields "" rather than null.
     */
    public String getServiceNamesString() {
        String res = getServicesNames() != null ? TextUtils.join("/", getServicesNames()) : null;
        return TextUtils.isEmpty(res) ? "" : res;
    }

    public List<String> getServicesNames() {
        return servicesNames;
    }

    public List<Integer> getServices() {
        return services;
    }

    /**
     * The write order here defines the Parcel layout that the Parcel constructor expects; place
     * and master are nested Parcelables written with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(salon);
        dest.writeString(sex);
        dest.writeString(date);
        dest.writeString(dateTo);
        dest.writeString(name);
        dest.writeValue(userId);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(comment);
        dest.writeValue(status);
        dest.writeParcelable(place, flags);
        dest.writeParcelable(master, flags);
        dest.writeStringList(servicesNames);
        dest.writeList(services);
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
