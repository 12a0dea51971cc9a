/*
 * Holds one IP geolocation record that Gson fills from JSON and that Android can pass between
 * components as a Parcel. Four fields take snake_case JSON keys through SerializedName.
 * writeToParcel and the Parcel constructor handle the same fourteen fields in the same order, and
 * CREATOR is what Android uses to rebuild instances.
 */
package com.welsavex.toolbox.module.geoip.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;


/**
 * Keep stops the shrinker from removing or renaming the fields, which Gson matches to JSON keys by
 * name through reflection.
 */
@Keep
public class IPInfo implements Parcelable {

    public double longitude;
    public String city;
    public String timezone;
    public int offset;
    public String region;
    public int asn;
    public String organization;
    public String country;
    @SerializedName("postal_code")
    public String postalCode;
    public String ip;
    public double latitude;
    @SerializedName("continent_code")
    public String continentCode;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("region_code")
    public String regionCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout, so the Parcel constructor must read the same types
        // in the same order; one swapped field misreads every field after it.
        dest.writeDouble(this.longitude);
        dest.writeString(this.city);
        dest.writeString(this.timezone);
        dest.writeInt(this.offset);
        dest.writeString(this.region);
        dest.writeInt(this.asn);
        dest.writeString(this.organization);
        dest.writeString(this.country);
        dest.writeString(this.postalCode);
        dest.writeString(this.ip);
        dest.writeDouble(this.latitude);
        dest.writeString(this.continentCode);
        dest.writeString(this.countryCode);
        dest.writeString(this.regionCode);
    }

    /**
     * Gson can build instances through this no-argument constructor before setting fields.
     */
    public IPInfo() {
    }

    protected IPInfo(Parcel in) {
        this.longitude = in.readDouble();
        this.city = in.readString();
        this.timezone = in.readString();
        this.offset = in.readInt();
        this.region = in.readString();
        this.asn = in.readInt();
        this.organization = in.readString();
        this.country = in.readString();
        this.postalCode = in.readString();
        this.ip = in.readString();
        this.latitude = in.readDouble();
        this.continentCode = in.readString();
        this.countryCode = in.readString();
        this.regionCode = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when it unparcels an IPInfo.
     */
    public static final Parcelable.Creator<IPInfo> CREATOR = new Parcelable.Creator<IPInfo>() {
        @Override
        public IPInfo createFromParcel(Parcel source) {
            return new IPInfo(source);
        }

        @Override
        public IPInfo[] newArray(int size) {
            return new IPInfo[size];
        }
    };
}
