/*
 * Holds showid, fid, isgongkai, HomeImgUrl, sunType and ispublic for a message behind getters and
 * setters, and passes them between Android components as a Parcelable. writeToParcel and CREATOR
 * handle the six fields in one fixed order of strings and longs, which the two must keep
 * identical.
 */
package com.jallenex.struct;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallenex.bases.ResponseObject;

public class OpenPriMsg extends ResponseObject implements Parcelable {
    private String showid;
    private String fid;
    private long isgongkai;
    private long ispublic;
    private String HomeImgUrl;

    public void setIspublic(long ispublic) {
        this.ispublic = ispublic;
    }

    public long getIspublic() {
        return ispublic;
    }

    /**
     * sunType is public unlike the other fields, but it is still parceled through its accessors.
     */
    public long sunType;

    public long getSunType() {
        return sunType;
    }

    public void setSunType(long sunType) {
        this.sunType = sunType;
    }

    public String getHomeImgUrl() {
        return HomeImgUrl;
    }

    public void setHomeImgUrl(String homeImgUrl) {
        HomeImgUrl = homeImgUrl;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public String getShowid() {
        return showid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFid() {
        return fid;
    }

    public long getIsgongkai() {
        return isgongkai;
    }

    public void setIsgongkai(long isgongkai) {
        this.isgongkai = isgongkai;
    }

    /**
     * Return 0 if the contents of this instance has no special objects requiring special serialization, which is the case in general.
     *
     * @return N/A
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write inner data to the <code>parcel</code> Parcel.
     *
     * @param parcel the Parcel to write to.
     * @param flags  N/A
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order is showid, fid, isgongkai, HomeImgUrl, sunType, ispublic; reading a long where a
        // string was written would misread every later field.
        parcel.writeString(getShowid());
        parcel.writeString(getFid());
        parcel.writeLong(getIsgongkai());
        parcel.writeString(getHomeImgUrl());
        parcel.writeLong(getSunType());
        parcel.writeLong(getIspublic());
    }

    public static final Creator<OpenPriMsg> CREATOR = new Creator<OpenPriMsg>() {
        @Override
        public OpenPriMsg createFromParcel(Parcel source) {
            // Starts from a fresh instance whose longs are 0 and strings null, then fills each
            // field in the order writeToParcel used.
            OpenPriMsg opm = new OpenPriMsg();
            opm.setShowid(source.readString());
            opm.setFid(source.readString());
            opm.setIsgongkai(source.readLong());
            opm.setHomeImgUrl(source.readString());
            opm.setSunType(source.readLong());
            opm.setIspublic(source.readLong());
            return opm;
        }

        @Override
        public OpenPriMsg[] newArray(int size) {
            return new OpenPriMsg[size];
        }
    };
}
