/*
 * Groups services under a subtype id and title read from JSON, and is Parcelable, with the nested
 * Service list written as a typed list.
 */
package ru.ixtero.model.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceSubtype implements Parcelable {

    /**
     * A primitive int, so a missing id reads as 0 and is written with writeInt rather than
     * writeValue.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("services")
    private List<Service> services = null;

    /**
     * Reads id, title, services in writeToParcel's order; the services list is rebuilt through
     * Service.CREATOR.
     */
    protected ServiceSubtype(Parcel in) {
        id = in.readInt();
        title = in.readString();
        services = in.createTypedArrayList(Service.CREATOR);
    }

    public static final Creator<ServiceSubtype> CREATOR = new Creator<ServiceSubtype>() {
        @Override
        public ServiceSubtype createFromParcel(Parcel in) {
            return new ServiceSubtype(in);
        }

        @Override
        public ServiceSubtype[] newArray(int size) {
            return new ServiceSubtype[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * May be null when the JSON had no services key.
     */
    public List<Service> getServices() {
        return services;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeTypedList(services);
    }
}
