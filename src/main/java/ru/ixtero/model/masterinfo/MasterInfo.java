/*
 * Describes one master profile that Gson reads from JSON and that Android components pass between
 * each other as a Parcelable. Identity rests on id alone: equals and hashCode ignore every other
 * field, so two profiles with the same id count as the same in sets, maps and list lookups. Some
 * getters turn a null or empty string into "", while the list getters return whatever is stored,
 * including null.
 */
package ru.ixtero.model.masterinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MasterInfo implements Parcelable {

    @Expose
    @SerializedName("instagram")
    private String instagram;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("mesto")
    private Integer mesto;
    @Expose
    @SerializedName("rating")
    private Integer rating;
    @Expose
    @SerializedName("master_nickname")
    private String masterNickname;
    @Expose
    @SerializedName("photo_raw")
    private String photoRaw;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("type_id")
    private Integer typeId;
    @Expose
    @SerializedName("profession_id")
    private Integer professionId;
    @Expose
    @SerializedName("profession_name")
    private String professionName;
    @Expose
    @SerializedName("profession_name_en")
    private String professionNameEn;
    /**
     * The list fields start as null and stay null unless Gson or a setter fills them.
     */
    @Expose
    @SerializedName("all_profession_names")
    private List<String> allProfessionNames = null;
    @Expose
    @SerializedName("services")
    private List<Integer> services = null;
    @Expose
    @SerializedName("working_days")
    private List<String> workingDays = null;
    @Expose
    @SerializedName("photo")
    private String photo;
    @Expose
    @SerializedName("reviews")
    private List<Review> reviews = null;

    public String getInstagram() {
        return instagram;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getMesto() {
        return mesto;
    }

    public void setMesto(Integer mesto) {
        this.mesto = mesto;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getMasterNickname() {
        return masterNickname;
    }

    public void setMasterNickname(String masterNickname) {
        this.masterNickname = masterNickname;
    }

    public String getPhotoRaw() {
        // A null becomes "", but an empty string is returned as it is; getType, by contrast, also
        // maps an empty string to "" through TextUtils.isEmpty.
        return photoRaw == null ? "" : photoRaw;
    }

    public void setPhotoRaw(String photoRaw) {
        this.photoRaw = photoRaw;
    }

    public String getType() {
        return !TextUtils.isEmpty(type) ? type : "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getProfessionId() {
        return professionId;
    }

    public void setProfessionId(Integer professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getProfessionNameEn() {
        return professionNameEn;
    }

    public void setProfessionNameEn(String professionNameEn) {
        this.professionNameEn = professionNameEn;
    }

    public List<String> getAllProfessionNames() {
        return allProfessionNames;
    }

    public void setAllProfessionNames(List<String> allProfessionNames) {
        this.allProfessionNames = allProfessionNames;
    }

    public List<Integer> getServices() {
        return services;
    }

    public void setServices(List<Integer> services) {
        this.services = services;
    }

    public List<String> getWorkingDays() {
        return workingDays;
    }

    public void setWorkingDays(List<String> workingDays) {
        this.workingDays = workingDays;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with instagram last even though
     * it is declared first; adding a field means appending it at the same position on both sides.
     */
    protected MasterInfo(Parcel in) {
        // readValue pairs with writeValue, so a null Integer comes back as null rather than 0.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        desc = in.readString();
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        mesto = (Integer) in.readValue(Integer.class.getClassLoader());
        rating = (Integer) in.readValue(Integer.class.getClassLoader());
        masterNickname = in.readString();
        photoRaw = in.readString();
        type = in.readString();
        typeId = (Integer) in.readValue(Integer.class.getClassLoader());
        professionId = (Integer) in.readValue(Integer.class.getClassLoader());
        professionName = in.readString();
        professionNameEn = in.readString();
        // The string lists use the typed string-list calls, which match writeStringList on the
        // writing side.
        allProfessionNames = in.createStringArrayList();
        // services and reviews get new lists before readList fills them, so neither is null after
        // this constructor, even if it was null when written.
        services = new ArrayList<Integer>();
        in.readList(services, Integer.class.getClassLoader());
        workingDays = in.createStringArrayList();
        photo = in.readString();
        reviews = new ArrayList<Review>();
        in.readList(reviews, Review.class.getClassLoader());
        instagram = in.readString();
    }

    /**
     * Leaves every field at its default, which is null for all of the object and list fields.
     */
    public MasterInfo() {

    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel, for example when
     * Appointment reads its master field.
     */
    public static final Creator<MasterInfo> CREATOR = new Creator<MasterInfo>() {
        @Override
        public MasterInfo createFromParcel(Parcel in) {
            return new MasterInfo(in);
        }

        @Override
        public MasterInfo[] newArray(int size) {
            return new MasterInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this sequence must be mirrored in the Parcel constructor, or later fields
        // will be read from the wrong slots.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeValue(status);
        dest.writeValue(mesto);
        dest.writeValue(rating);
        dest.writeString(masterNickname);
        dest.writeString(photoRaw);
        dest.writeString(type);
        dest.writeValue(typeId);
        dest.writeValue(professionId);
        dest.writeString(professionName);
        dest.writeString(professionNameEn);
        dest.writeStringList(allProfessionNames);
        dest.writeList(services);
        dest.writeStringList(workingDays);
        dest.writeString(photo);
        dest.writeList(reviews);
        dest.writeString(instagram);
    }

    @Override
    public boolean equals(Object o) {
        // Only another MasterInfo can be equal. Because Objects.equals treats two nulls as equal,
        // all profiles without an id compare equal to each other.
        if (o instanceof MasterInfo) {
            return Objects.equals(((MasterInfo) o).id, this.id);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects land in the same
        // bucket; a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
