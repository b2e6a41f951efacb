/*
 * Holds one salon's fields as read from JSON, including nested SalonExtra and Mobileapp objects,
 * plus a distance that is stored through setDistance. Unlike SalonExtra, these getters pass nulls
 * straight through, so a missing key reaches callers as null.
 */
package ru.ixtero.model.salonInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalonsInfo {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("workinghours")
    private String workinghours;
    @Expose
    @SerializedName("picture")
    private String picture;
    @Expose
    @SerializedName("metro_names")
    private List<String> metroNames = null;
    /**
     * Boxed Doubles, so a salon without coordinates has a null lat or lon rather than 0.
     */
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lon")
    private Double lon;
    @Expose
    @SerializedName("city_name")
    private String cityName;
    /**
     * Null when the response lacks extra; callers must check it before using its null-safe
     * getters.
     */
    @Expose
    @SerializedName("extra")
    private SalonExtra extra;
    @Expose
    @SerializedName("mobileapp")
    private Mobileapp mobileapp;

    /**
     * Расстояние до салона в метрах, считается на устройстве.
     */
    private Float distance;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getWorkinghours() {
        return workinghours;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * Returns the list as read, or null when metro_names was absent; there is no empty-list
     * substitute.
     */
    public List<String> getMetroNames() {
        return metroNames;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getCityName() {
        return cityName;
    }

    public SalonExtra getExtra() {
        return extra;
    }

    public Mobileapp getMobileapp() {
        return mobileapp;
    }

    /**
     * Null until setDistance stores a value.
     */
    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }
}
