/*
 * Pairs a type id with a price from JSON and makes it Parcelable, so lists of prices can be
 * written inside a Service.
 */
package ru.ixtero.model.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price implements Parcelable {

    @Expose
    @SerializedName("type_id")
    private Integer typeId;
    @Expose
    @SerializedName("type_price")
    private Integer typePrice;

    /**
     * Reads typeId and then typePrice, the order writeToParcel writes them; readValue keeps nulls.
     */
    protected Price(Parcel in) {
        typeId = (Integer) in.readValue(Integer.class.getClassLoader());
        typePrice = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Used by Service to rebuild its prices list from a Parcel.
     */
    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    public Integer getTypeId() {
        return typeId;
    }

    /**
     * Returns the raw boxed value; unlike Service.getPrice, there is no 0 default.
     */
    public Integer getTypePrice() {
        return typePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(typeId);
        dest.writeValue(typePrice);
    }
}
