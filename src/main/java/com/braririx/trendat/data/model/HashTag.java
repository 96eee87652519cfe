/*
 * Holds one hashtag as Gson reads it from the backend: volume, link, story text and its category
 * and country lists, whose elements take id and name from Named. Parceling writes the whole object
 * as a single JSON string and reads it back with Gson, so every field, nested lists included,
 * survives an Intent without per-field parcel code.
 */
package com.braririx.trendat.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A trending hashtag with its categories and countries. It goes into an Intent as the JSON that
 * the backend sends it in.
 */
public class HashTag extends Named implements Parcelable {
    private String tweetVolume;
    private String url;
    private String hashtagStory;
    private List<HashTagCategories> hashTagCategories;
    private List<HashTagCountry> hashTagCountry;

    public String getTweetVolume() {
        return tweetVolume;
    }

    public String getUrl() {
        return url;
    }

    public String getHashtagStory() {
        return hashtagStory;
    }

    public List<HashTagCategories> getHashTagCategories() {
        return hashTagCategories;
    }

    public List<HashTagCountry> getHashTagCountry() {
        return hashTagCountry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are ignored. The JSON string is the parcel's only value, so createFromParcel must
        // read exactly one string back, and the two methods must change together.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<HashTag> CREATOR = new Creator<HashTag>() {
        @Override
        public HashTag createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), HashTag.class);
        }

        @Override
        public HashTag[] newArray(int size) {
            return new HashTag[size];
        }
    };

    public static class HashTagCategories extends Named {
        private String icon;
        /**
         * Whether the user gets notifications of this category.
         */
        private boolean interest;

        public String getIcon() {
            return icon;
        }

        /**
         * Named equality looks only at id, so changing interest does not change how a category
         * compares or hashes.
         */
        public boolean getInterest() {
            return interest;
        }

        public void setInterest(boolean interest) {
            this.interest = interest;
        }
    }

    public static class HashTagCountry extends Named {
    }
}
