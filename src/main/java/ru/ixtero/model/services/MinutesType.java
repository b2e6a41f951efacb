/*
 * Pairs a type id with a minute count from JSON and makes the pair Parcelable, so it can travel
 * inside Service's typed lists.
 */
package ru.ixtero.model.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinutesType implements Parcelable {

    @Expose
    @SerializedName("type_id")
    private Integer typeId;
    @Expose
    @SerializedName("type_minutes")
    private Integer typeMinutes;

    /**
     * Both values are read with readValue to match writeValue, so either can be null; reading
     * typeId before typeMinutes must match the order in writeToParcel.
     */
    protected MinutesType(Parcel in) {
        typeId = (Integer) in.readValue(Integer.class.getClassLoader());
        typeMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Service.CREATOR hands this to createTypedArrayList to rebuild minutesTypes.
     */
    public static final Creator<MinutesType> CREATOR = new Creator<MinutesType>() {
        @Override
        public MinutesType createFromParcel(Parcel in) {
            return new MinutesType(in);
        }

        @Override
        public MinutesType[] newArray(int size) {
            return new MinutesType[size];
        }
    };

    public Integer getTypeId() {
        return typeId;
    }

    public Integer getTypeMinutes() {
        return typeMinutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(typeId);
        dest.writeValue(typeMinutes);
    }
}
