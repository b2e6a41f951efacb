/*
 * Carries a master's id, name and photo, filled by Gson from JSON and passed between Android
 * components as a Parcelable. CREATOR rebuilds instances through the Parcel constructor, which
 * must read the fields in the order writeToParcel writes them.
 */
package ru.ixtero.model.personalarea;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Master implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("photo")
    @Expose
    private String photo;

    /**
     * The order id, name, photo mirrors writeToParcel; reordering only one side shifts every later
     * value into the wrong field.
     */
    protected Master(Parcel in) {
        // readValue pairs with writeValue, so a null id survives the round trip.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        photo = in.readString();
    }

    public static final Creator<Master> CREATOR = new Creator<Master>() {
        @Override
        public Master createFromParcel(Parcel in) {
            return new Master(in);
        }

        @Override
        public Master[] newArray(int size) {
            return new Master[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(photo);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
