/*
 * Holds one comment record, made of string fields with getter and setter pairs, two int flags, a
 * read marker and a date-display flag. As a Parcelable, writeToParcel sends fourteen of the string
 * fields in a fixed sequence. CREATOR rebuilds a new item by reading that same sequence back
 * through the setters. GetToHome combines the int PL_ISPUBLIC and the string PL_GONGKAI into one
 * yes-or-no answer.
 */
package com.jallenex.struct;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallenex.bases.ResponseObject;

public class CommentItem extends ResponseObject implements Parcelable {
	private String PL_CANTALK;
	private String PL_GONGKAI;		//评论是否公开，"1"为公开
	private String PL_ID;
	private String PL_SHOWID;
	private String PL_SHOWUID;
	private String PL_SHOWURL;
	private String PL_TYPE;
	private String PL_UID;
	private String PL_FID;
	private String PLINFO_ID;
	private String PLINFO_MSG;
	private String PLINFO_PLID;
	private String PLINFO_TIME;
	private String PLINFO_TYPE;
	private String PLINFO_READ;
	private boolean showdate1;
	private int PL_COMMENTTYPE;		//评论种类
	private int PL_ISPUBLIC;		//是否同意到主页

	public int getPL_COMMENTTYPE() {
		return this.PL_COMMENTTYPE;
	}

	public void setPL_COMMENTTYPE(int PL_COMMENTTYPE) {
		this.PL_COMMENTTYPE = PL_COMMENTTYPE;
	}

	public int getPL_ISPUBLIC() {
		return PL_ISPUBLIC;
	}

	public void setPL_ISPUBLIC(int pL_ISPUBLIC) {
		PL_ISPUBLIC = pL_ISPUBLIC;
	}

	public String getPLINFO_READ() {
		return PLINFO_READ;
	}

	public void setPLINFO_READ(String pLINFO_READ) {
		PLINFO_READ = pLINFO_READ;
	}

	public void setShowdate(boolean showdata) {
		this.showdate1 = showdata;
	}

	public boolean getShowdate() {
		return this.showdate1;
	}

	public String getPLINFO_ID() {
		return PLINFO_ID;
	}

	public void setPLINFO_ID(String pLINFO_ID) {
		PLINFO_ID = pLINFO_ID;
	}

	public String getPLINFO_PLID() {
		return PLINFO_PLID;
	}

	public void setPLINFO_PLID(String pLINFO_PLID) {
		PLINFO_PLID = pLINFO_PLID;
	}

	public String getPLINFO_MSG() {
		return PLINFO_MSG;
	}

	public void setPLINFO_MSG(String pLINFO_MSG) {
		PLINFO_MSG = pLINFO_MSG;
	}

	public String getPLINFO_TYPE() {
		return PLINFO_TYPE;
	}

	public void setPLINFO_TYPE(String pLINFO_TYPE) {
		PLINFO_TYPE = pLINFO_TYPE;
	}

	public String getPLINFO_TIME() {
		return PLINFO_TIME;
	}

	public void setPLINFO_TIME(String pLINFO_TIME) {
		PLINFO_TIME = pLINFO_TIME;
	}

	public String getPL_ID() {
		return PL_ID;
	}

	public void setPL_ID(String pL_ID) {
		PL_ID = pL_ID;
	}

	public String getPL_SHOWID() {
		return PL_SHOWID;
	}

	public void setPL_SHOWID(String pL_SHOWID) {
		PL_SHOWID = pL_SHOWID;
	}

	public String getPL_UID() {
		return PL_UID;
	}

	public void setPL_UID(String pL_UID) {
		PL_UID = pL_UID;
	}

	public String getPL_SHOWURL() {
		return PL_SHOWURL;
	}

	public void setPL_SHOWURL(String pL_SHOWURL) {
		PL_SHOWURL = pL_SHOWURL;
	}

	public String getPL_TYPE() {
		return PL_TYPE;
	}

	public void setPL_TYPE(String pL_TYPE) {
		PL_TYPE = pL_TYPE;
	}

	public String getPL_CANTALK() {
		return PL_CANTALK;
	}

	public void setPL_CANTALK(String pL_CANTALK) {
		PL_CANTALK = pL_CANTALK;
	}

	public String getPL_GONGKAI() {
		return PL_GONGKAI;
	}

	public void setPL_GONGKAI(String pL_GONGKAI) {
		PL_GONGKAI = pL_GONGKAI;
	}

	public String getPL_SHOWUID() {
		return PL_SHOWUID;
	}

	public void setPL_SHOWUID(String pL_SHOWUID) {
		PL_SHOWUID = pL_SHOWUID;
	}

	public String getPL_FID() {
		return PL_FID;
	}

	public void setPL_FID(String pL_FID) {
		PL_FID = pL_FID;
	}

	/**
	 * Zero tells Android that no file descriptors are among the parceled values.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// This order defines the parcel layout. The CREATOR below reads the same fourteen strings
		// in the same order, so adding, removing or moving a line here needs the same change
		// there, or every later field shifts.
		parcel.writeString(getPL_CANTALK());
		parcel.writeString(getPL_GONGKAI());
		parcel.writeString(getPL_ID());
		parcel.writeString(getPL_SHOWID());
		parcel.writeString(getPL_SHOWUID());
		parcel.writeString(getPL_SHOWURL());
		parcel.writeString(getPL_TYPE());
		parcel.writeString(getPL_UID());
		parcel.writeString(getPL_FID());
		parcel.writeString(getPLINFO_ID());
		parcel.writeString(getPLINFO_MSG());
		parcel.writeString(getPLINFO_PLID());
		parcel.writeString(getPLINFO_TIME());
		parcel.writeString(getPLINFO_TYPE());
	}

	/**
	 * Android looks this public static field up by name to rebuild items. newArray supplies typed
	 * arrays when a list of items is unparceled.
	 */
	public static final Parcelable.Creator<CommentItem> CREATOR = new Parcelable.Creator<CommentItem>() {
				@Override
				public CommentItem createFromParcel(Parcel source) {
					// Starts from a blank item, so any field not read below keeps its Java
					// default.
					CommentItem pmlt = new CommentItem();
					// 读取顺序须与 writeToParcel 一致
					pmlt.setPL_CANTALK(source.readString());
					pmlt.setPL_GONGKAI(source.readString());
					pmlt.setPL_ID(source.readString());
					pmlt.setPL_SHOWID(source.readString());
					pmlt.setPL_SHOWUID(source.readString());
					pmlt.setPL_SHOWURL(source.readString());
					pmlt.setPL_TYPE(source.readString());
					pmlt.setPL_UID(source.readString());
					pmlt.setPL_FID(source.readString());
					pmlt.setPLINFO_ID(source.readString());
					pmlt.setPLINFO_MSG(source.readString());
					pmlt.setPLINFO_PLID(source.readString());
					pmlt.setPLINFO_TIME(source.readString());
					pmlt.setPLINFO_TYPE(source.readString());
					return pmlt;
				}

				@Override
				public CommentItem[] newArray(int size) {
					return new CommentItem[size];
				}
			};
	
	/**
	 * Returns true when PL_ISPUBLIC is 1 or PL_GONGKAI equals the string "1". The string is
	 * checked only when the int is not 1, and in that case it must be non-null or the call throws
	 * NullPointerException. For example, PL_ISPUBLIC 0 with PL_GONGKAI "1" gives true, while
	 * PL_ISPUBLIC 2 with "0" gives false.
	 */
	public boolean GetToHome() {
		if (getPL_ISPUBLIC() == 1 || getPL_GONGKAI().equals("1"))
			return true;
		else
			return false;
	}
}
