/*
 * Holds one private message with PriMsgID, ShowID, fromID, toID, msgInfo, MsgType, sendstats,
 * MsgData, urls and flags behind getters and setters, and passes it between Android components as
 * a Parcelable. writeToParcel and CREATOR carry twelve of its fields in one fixed order, so a copy
 * passed through a Parcel keeps only those.
 */
package com.jallenex.struct;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallenex.bases.ResponseObject;
import com.jallenex.utils.StringUtils;

public class PriMsgListItem extends ResponseObject implements Parcelable {
    private String PriMsgID;
    private String ShowID;
    private String fromID;
    private String toID;
    private String msgInfo;
    private long MsgType;
    private long sendstats;
    private long MsgData;
    private String FURL;
    private long timesnap;
    /**
     * isgongkai starts at 0 and HomeImgUrl at the empty string, so a fresh item, including one
     * built by CREATOR, reads 0 and "" instead of null; HomeImgUrl stays "" after a Parcel round
     * trip because it is never written.
     */
    private long isgongkai = 0;
    private String HomeImgUrl = "";
    private long ispublic;

    public void setIspublic(long ispublic) {
        this.ispublic = ispublic;
    }

    public long getIspublic() {
        return ispublic;
    }

    private String suid;

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public long getSunType() {
        return sunType;
    }

    public void setSunType(long sunType) {
        this.sunType = sunType;
    }

    private long sunType;

    public String getHomeImgUrl() {
        return HomeImgUrl;
    }

    public void setHomeImgUrl(String homeImgUrl) {
        HomeImgUrl = homeImgUrl;
    }


    public void setIsgongkai(long isgongkai) {
        this.isgongkai = isgongkai;
    }

    public long getIsgongkai() {
        return isgongkai;
    }



    public PriMsgListItem() {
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
        // Order: PriMsgID, ShowID, fromID, toID, msgInfo, MsgType, sendstats, MsgData, FURL,
        // isgongkai, suid, ispublic; CREATOR reads in exactly this order, so a field added here
        // needs the same position there. timesnap, sunType and ShowUrl are not written, so a
        // rebuilt copy has 0, 0 and null for them.
        parcel.writeString(getPriMsgID());
        parcel.writeString(getShowID());
        parcel.writeString(getFromID());
        parcel.writeString(getToID());
        parcel.writeString(getMsgInfo());
        parcel.writeLong(getMsgType());
        parcel.writeLong(getSendstats());
        parcel.writeLong(getMsgData());
        parcel.writeString(getFURL());
        parcel.writeLong(getIsgongkai());
        parcel.writeString(getSuid());
        parcel.writeLong(getIspublic());
    }

    public static final Creator<PriMsgListItem> CREATOR = new Creator<PriMsgListItem>() {
        @Override
        public PriMsgListItem createFromParcel(Parcel source) {
            // Rebuilds the item field by field in writeToParcel's order; the long overload of
            // setMsgData is used, so the value is stored as written without conversion.
            PriMsgListItem pmlt = new PriMsgListItem();
            pmlt.setPriMsgID(source.readString());
            pmlt.setShowID(source.readString());
            pmlt.setFromID(source.readString());
            pmlt.setToID(source.readString());
            pmlt.setMsgInfo(source.readString());
            pmlt.setMsgType(source.readLong());
            pmlt.setSendstats(source.readLong());
            pmlt.setMsgData(source.readLong());
            pmlt.setFURL(source.readString());
            pmlt.setIsgongkai(source.readLong());
            pmlt.setSuid(source.readString());
            pmlt.setIspublic(source.readLong());
            return pmlt;
        }

        @Override
        public PriMsgListItem[] newArray(int size) {
            return new PriMsgListItem[size];
        }
    };

    public long getTimesnap() {
        return timesnap;
    }

    public void setTimesnap(long timesnap) {
        this.timesnap = timesnap;
    }

    /**
     * The parameter name differs from the field, but the value goes straight into sendstats.
     */
    public void setSendstats(long isReadPriMsg) {
        this.sendstats = isReadPriMsg;
    }

    public long getSendstats() {
        return sendstats;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public String getFromID() {
        return fromID;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public String getToID() {
        return toID;
    }

    /**
     * String overload: MsgData becomes whatever StringUtils.convertString returns for the text;
     * the long overload stores the value as given.
     */
    public void setMsgData(String msgData) {
        this.MsgData = StringUtils.convertString(msgData);
    }

    public void setMsgData(long msgData) {
        this.MsgData = msgData;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setMsgType(long msgType) {
        MsgType = msgType;
    }

    public long getMsgType() {
        return MsgType;
    }

    public long getMsgData() {
        return MsgData;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setFURL(String FURL) {
        this.FURL = FURL;
    }

    public String getFURL() {
        return FURL;
    }

    public void setPriMsgID(String priMsgID) {
        PriMsgID = priMsgID;
    }

    public String getPriMsgID() {
        return PriMsgID;
    }

    public void setShowID(String showID) {
        ShowID = showID;
    }

    public String getShowID() {
        return ShowID;
    }

    public void setShowUrl(String showUrl) {
        ShowUrl = showUrl;
    }

    public String getShowUrl() {
        return ShowUrl;
    }

    private String ShowUrl;
}
