/*
 * Holds one row of a private message home list and decides from its flags and a timestamp whether
 * ISTong returns 1 or 0. Two rows count as the same when their FOnwerID and ShowID match, which
 * equals and hashCode both use, so lookups in lists and hash sets go by owner and show id alone.
 * TipNum is stored as a string but can be changed by a number through AddTipNum and
 * setTipNum(long). As a Parcelable, writeToParcel and CREATOR carry fourteen fields in one fixed
 * order, and FUrl is not among them.
 */
package com.jallenex.struct;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallenex.bases.ResponseObject;
import com.jallenex.utils.StringUtils;

import java.util.Date;

public class PriMsgHomeListItem extends ResponseObject implements Parcelable {
    /**
     * Two hours in seconds (2 * 60 * 60 = 7200); ISTong compares elapsed seconds against it.
     */
    public static final long RightTongS = 2 * 60 * 60;
    private String ShowID;
    private long MsgData;
    public long Ftype;
    public long isLeftPriMsg;
    public long isLeftTongguo;
    private String FOnwerID;
    private String FUrl;
    private String MsgInfo;
    public String TipNum;
    private String ImageUrl;
    private long isGongKai;
    private long sex;
    public long isRightTongguo;
    public long isRightTime;
    private long ispublic;

    public void setIspublic(long ispublic) {
        this.ispublic = ispublic;
    }

    public long getIspublic() {
        return ispublic;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PriMsgHomeListItem other = (PriMsgHomeListItem) obj;
        // Either item's owner or show id may be null; two null values compare equal.
        if (getFOnwerID() == null ? other.getFOnwerID() != null : !getFOnwerID().equals(other.getFOnwerID())) {
            return false;
        }
        if (getShowID() == null ? other.getShowID() != null : !getShowID().equals(other.getShowID())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals compares, with 0 for a null one, so equal items
        // always hash alike; for example a null owner and show id "7" hash to 31 * 0 +
        // "7".hashCode().
        int result = getFOnwerID() == null ? 0 : getFOnwerID().hashCode();
        return 31 * result + (getShowID() == null ? 0 : getShowID().hashCode());
    }

    /**
     * TipNum is held as text, so the current count is taken through StringUtils.convertString,
     * increased by inum and stored back through StringUtils.convertNumber, the same conversion
     * setTipNum(long) applies.
     */
    public void AddTipNum(long inum) {
        long iTipNum = StringUtils.convertString(TipNum) + inum;
        TipNum = StringUtils.convertNumber(iTipNum);
    }

    public PriMsgHomeListItem() {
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
        // The write order here is the read order in CREATOR: ShowID, FOnwerID, sex, MsgData,
        // MsgInfo, Ftype, isLeftTongguo, isLeftPriMsg, TipNum, ImageUrl, isGongKai,
        // isRightTongguo, isRightTime, ispublic. FUrl is not written, so a copy rebuilt from a
        // parcel has FUrl null.
        parcel.writeString(getShowID());
        parcel.writeString(getFOnwerID());
        parcel.writeLong(getSex());
        parcel.writeLong(getMsgData());
        parcel.writeString(getMsgInfo());
        parcel.writeLong(getFtype());
        parcel.writeLong(getIsLeftTongguo());
        parcel.writeLong(getIsLeftPriMsg());
        parcel.writeString(getTipNum());
        parcel.writeString(getImageUrl());
        parcel.writeLong(getIsGongKai());
        parcel.writeLong(getRightTongguo());
        parcel.writeLong(getRightTime());
        parcel.writeLong(getIspublic());
    }

    public static final Creator<PriMsgHomeListItem> CREATOR = new Creator<PriMsgHomeListItem>() {
        @Override
        public PriMsgHomeListItem createFromParcel(Parcel source) {
            // Sets each field through its setter in writeToParcel's order; TipNum goes through the
            // String overload, so the text is kept exactly as written.
            PriMsgHomeListItem pmlt = new PriMsgHomeListItem();
            pmlt.setShowID(source.readString());
            pmlt.setFOnwerID(source.readString());
            pmlt.setSex(source.readLong());
            pmlt.setMsgData(source.readLong());
            pmlt.setMsgInfo(source.readString());
            pmlt.setFtype(source.readLong());
            pmlt.setIsLeftTongguo(source.readLong());
            pmlt.setIsLeftPriMsg(source.readLong());
            pmlt.setTipNum(source.readString());
            pmlt.setImageUrl(source.readString());
            pmlt.setIsGongKai(source.readLong());
            pmlt.setRightTongguo(source.readLong());
            pmlt.settRightTime(source.readLong());
            pmlt.setIspublic(source.readLong());
            return pmlt;
        }

        @Override
        public PriMsgHomeListItem[] newArray(int size) {
            return new PriMsgHomeListItem[size];
        }
    };

    public void setTipNum(String tipNum) {
        this.TipNum = tipNum;
    }

    public void setTipNum(long tipNum) {
        this.TipNum = StringUtils.convertNumber(tipNum);
    }

    public void setIsGongKai(long isGongKai) {
        this.isGongKai = isGongKai;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public void setMsgInfo(String msgInfo) {
        this.MsgInfo = msgInfo;
    }

    public void setFOnwerID(String fOnwerID) {
        this.FOnwerID = fOnwerID;
    }

    public void setFtype(long ftype) {
        Ftype = ftype;
    }

    public void setIsLeftPriMsg(long isLeftPriMsg) {
        this.isLeftPriMsg = isLeftPriMsg;
    }

    public void setIsLeftTongguo(long isLeftTongguo) {
        this.isLeftTongguo = isLeftTongguo;
    }

    /**
     * String overload: the stored long is whatever StringUtils.convertString returns for msgData;
     * writeToParcel carries only the long.
     */
    public void setMsgData(String msgData) {
        this.MsgData = StringUtils.convertString(msgData);
    }

    public void setMsgData(long msgData) {
        this.MsgData = msgData;
    }

    public void setFUrl(String fUrl) {
        this.FUrl = fUrl;
    }

    public void setShowID(String showID) {
        this.ShowID = showID;
    }

    public void setRightTongguo(long r) {
        isRightTongguo = r;
    }

    public void settRightTime(long t) {
        isRightTime = t;
    }

    public String getShowID() {
        return ShowID;
    }

    public long getMsgData() {
        return MsgData;
    }

    public long getFtype() {
        return Ftype;
    }

    public long getIsLeftPriMsg() {
        return isLeftPriMsg;
    }

    public long getIsLeftTongguo() {
        return isLeftTongguo;
    }

    public String getFOnwerID() {
        return FOnwerID;
    }

    public String getFUrl() {
        return FUrl;
    }

    public String getMsgInfo() {
        return MsgInfo;
    }

    public String getTipNum() {
        return TipNum;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public long getIsGongKai() {
        return isGongKai;
    }

    public void setSex(long isex) {
        sex = isex;
    }

    public long getSex() {
        return sex;
    }

    public long getRightTongguo() {
        return isRightTongguo;
    }

    public long getRightTime() {
        return isRightTime;
    }

    /**
     * Returns 1 only when isGongKai is 0 or less, and then either isRightTongguo is anything but
     * 1, or it is 1 and more than RightTongS seconds have passed since isRightTime, which is read
     * as milliseconds since the epoch because it is subtracted from Date.getTime(). For example
     * isRightTime three hours ago gives 10800 > 7200 and returns 1; exactly two hours gives 7200,
     * not greater, and returns 0. Any isGongKai above 0 returns 0.
     */
    public int ISTong() {
        int itongguo = 0;
        if (isGongKai <= 0) {
            if (isRightTongguo == 1) {
                Date d = new Date();
                long l = d.getTime() - isRightTime;
                l = l / 1000;
                if (l > RightTongS) {
                    itongguo = 1;
                }
            } else {
                itongguo = 1;
            }
        }
        return itongguo;
    }
}
