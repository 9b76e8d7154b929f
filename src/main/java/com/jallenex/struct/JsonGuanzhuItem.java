/*
 * Carries one entry of a follow list, five string fields with getters and setters, and can travel
 * between Android components as a Parcelable. writeToParcel writes id, pic, nickname, isfollowed
 * and isfans in that order, and CREATOR reads them back in the same order into a new instance, so
 * the two must be changed together.
 */
package com.jallenex.struct;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallenex.bases.ResponseObject;

public class JsonGuanzhuItem extends ResponseObject implements Parcelable {
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(String isfollowed) {
        this.isfollowed = isfollowed;
    }

    public String getIsfans() {
        return isfans;
    }

    public void setIsfans(String isfans) {
        this.isfans = isfans;
    }

    /**
     * The fields are public as well as reachable through the accessors; writeToParcel and CREATOR
     * go through the accessors, so a value set either way is carried.
     */
    public String id;
    public String pic;
    public String nickname;
    public String isfollowed;
    public String isfans;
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
        parcel.writeString(getId());
        parcel.writeString(getPic());
        parcel.writeString(getNickname());
        parcel.writeString(getIsfollowed());
        parcel.writeString(getIsfans());
    }

    /**
     * Rebuilds an item by reading five strings in the order writeToParcel wrote them; a field
     * added to one side but not the other shifts every later value.
     */
    public static final Creator<JsonGuanzhuItem> CREATOR = new Creator<JsonGuanzhuItem>() {
        @Override
        public JsonGuanzhuItem createFromParcel(Parcel source) {
            JsonGuanzhuItem hlt = new JsonGuanzhuItem();
            hlt.setId(source.readString());
            hlt.setPic(source.readString());
            hlt.setNickname(source.readString());
            hlt.setIsfollowed(source.readString());
            hlt.setIsfans(source.readString());

            return hlt;
        }

        @Override
        public JsonGuanzhuItem[] newArray(int size) {
            return new JsonGuanzhuItem[size];
        }
    };
}
