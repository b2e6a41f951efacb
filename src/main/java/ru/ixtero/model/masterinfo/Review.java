/*
 * One review with author and text, read from JSON by Gson and passed between components as a
 * Parcelable. The parcel constructor reads the two strings in the order writeToParcel writes them.
 */
package ru.ixtero.model.masterinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Review implements Parcelable {

    @Expose
    @SerializedName("author")
    private String author;
    @Expose
    @SerializedName("text")
    private String text;

    /**
     * The reading order must match writeToParcel: author first, then text.
     */
    protected Review(Parcel in) {
        author = in.readString();
        text = in.readString();
    }

    public static final Creator<Review> CREATOR = new Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel in) {
            return new Review(in);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(author);
        dest.writeString(text);
    }
}
