/*
 * Holds a place's name, address and phone from JSON via Gson and makes it Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order, and CREATOR uses that constructor
 * to rebuild instances.
 */
package ru.ixtero.model.personalarea;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Place implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * Reads name, address, phone in writeToParcel's order; all three are strings, so a swap would
     * not fail, it would only mislabel the data.
     */
    protected Place(Parcel in) {
        name = in.readString();
        address = in.readString();
        phone = in.readString();
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
