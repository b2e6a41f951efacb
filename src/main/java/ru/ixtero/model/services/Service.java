/*
 * Describes one bookable service as read from JSON, with its per-type prices and durations as
 * nested Price and MinutesType lists, and makes the whole tree Parcelable. The getters for
 * minutes, price and the two flags turn missing values into 0 or false, while the list getters
 * return whatever was read, possibly null. Equality rests on the id alone.
 */
package ru.ixtero.model.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Service implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("minutes")
    private Integer minutes;
    @Expose
    @SerializedName("price")
    private Integer price;
    @Expose
    @SerializedName("price_range")
    private String priceRange;
    @Expose
    @SerializedName("start_price")
    private Boolean startPrice;
    @Expose
    @SerializedName("prices")
    private List<Price> prices = null;
    @Expose
    @SerializedName("minutes_types")
    private List<MinutesType> minutesTypes = null;
    /**
     * The JSON key checked maps to the field cheched; getCheched reads it with null treated as
     * false.
     */
    @Expose
    @SerializedName("checked")
    private Boolean cheched;

    /**
     * The field order here must match writeToParcel exactly, including the two typed lists, which
     * are read with the Price and MinutesType creators.
     */
    protected Service(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        desc = in.readString();
        minutes = (Integer) in.readValue(Integer.class.getClassLoader());
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        priceRange = in.readString();
        startPrice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, so a service
        // without prices stays without them after the round trip.
        prices = in.createTypedArrayList(Price.CREATOR);
        minutesTypes = in.createTypedArrayList(MinutesType.CREATOR);
        cheched = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    public Integer getId() {
        return id;
    }

    /**
     * String.valueOf on the boxed id gives its digits, e.g. 42 becomes "42", and gives the text
     * "null" when id is missing.
     */
    public String getIdString() {
        return String.valueOf(id);
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getMinutes() {
        // A missing minutes or price value reads as 0 rather than null.
        return minutes != null ? minutes : 0;
    }

    public Integer getPrice() {
        return price != null ? price : 0;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public Boolean getStartPrice() {
        return startPrice != null && startPrice;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public List<MinutesType> getMinutesTypes() {
        return minutesTypes;
    }

    public Boolean getCheched() {
        return cheched != null && cheched;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeValue(minutes);
        dest.writeValue(price);
        dest.writeString(priceRange);
        dest.writeValue(startPrice);
        dest.writeTypedList(prices);
        dest.writeTypedList(minutesTypes);
        dest.writeValue(cheched);
    }

    /**
     * Two services match when their ids are equal, whatever their titles, prices or checked state,
     * so list lookups such as contains find a service by id.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Service) {
            return ((Service) o).id.equals(this.id);
        }

        return false;
    }
}
