/*
 * Room row of the user table that can also be passed between components as a Parcelable. The
 * parcel constructor must read the fields in the same order that writeToParcel writes them: key,
 * device id, name, email, phone, photo.
 */
package ru.database.entitys;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

@Entity(tableName = "user")
public class UserEntity implements Parcelable {

    @PrimaryKey
    @NonNull
    private String userKey = "";
    private String deviceId;
    private String name;
    private String email;
    private String phone;
    private String photo;

    /**
     * No-argument constructor used by Room and by DataRepository before the fields are filled.
     */
    public UserEntity() {
    }

    protected UserEntity(Parcel in) {
        // The reading order mirrors writeToParcel; any mismatch would shift values into the wrong
        // fields.
        userKey = in.readString();
        deviceId = in.readString();
        name = in.readString();
        email = in.readString();
        phone = in.readString();
        photo = in.readString();
    }

    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    @NonNull
    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(@NonNull String userKey) {
        this.userKey = userKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userKey);
        dest.writeString(deviceId);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(photo);
    }
}
