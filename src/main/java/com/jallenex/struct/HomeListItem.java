/*
 * Holds one home-feed post as a Parcelable so it can pass between Android components;
 * CommentList.setHomeItem builds it from a JsonHomeListItem. The fields are public but are mostly
 * accessed through the paired getters and setters. writeToParcel and CREATOR.createFromParcel must
 * list the same values in the same order and with the same types, because a Parcel carries no
 * field names. Equality depends only on showid, so collections treat two items with the same
 * showid as the same post.
 */
package com.jallenex.struct;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallenex.bases.ResponseObject;

public class HomeListItem extends ResponseObject implements Parcelable {
	/**
	 * Serves as the identity key compared by equals.
	 */
	public String showid;
	public String content;
	public String imgsrc;
	public String dpcount;
	public String praisecount;
	public String onwerid;
	public long cantalk;
	public long cantalkreal;
	public long type;
	/**
	 * Set either directly or from a long flag where 0 means false and any other value means true.
	 */
	public boolean liked;
	public String label;
	/**
	 * Holds the value derived from the publish timestamp in CommentList.setHomeItem.
	 */
	public String sundate;
	public int distance;
	/**
	 * Any positive value counts as public in getispublic. After a parcel round trip, only 0 or 1
	 * remains.
	 */
	public long ispublic;
	public long onwersex;
	public long suntype;
	public String img;
	public String nickname;
	public double longitude;
	public double latitude;
	public long isdel;
	public boolean Showdate;
	public String goodsid;
	//阅读数 天数  时常
	public String readbooks;
	public String readdays;
	public String readtime;

	public String getReadbooks() {
		return readbooks;
	}

	public void setReadbooks(String readbooks) {
		this.readbooks = readbooks;
	}

	public String getReaddays() {
		return readdays;
	}

	public void setReaddays(String readdays) {
		this.readdays = readdays;
	}

	public String getReadtime() {
		return readtime;
	}

	public void setReadtime(String readtime) {
		this.readtime = readtime;
	}

	public String getGoodsid() {
		return goodsid;
	}

	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}

	public void setType(long dptype) {
		this.type = dptype;
	}

	public long getType() {
		return this.type;
	}

	public void setIsdel(long isdel) {
		this.isdel = isdel;
	}

	public long getIsdel() {
		return this.isdel;
	}

	public boolean isShowdate() {
		return Showdate;
	}

	public void setShowdate(boolean showdata) {
		this.Showdate = showdata;
	}

	public void setLatitude(double longitude) {
		this.latitude = longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return this.latitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setImg(String headimg) {
		this.img = headimg;
	}

	public String getNickname() {
		return this.nickname;
	}

	/**
	 * Returns the same img field as getImg, which setImg fills with the head image value.
	 */
	public String getHeadImg() {
		return this.img;
	}

	public String getImg() {
		return img;
	}

	/**
	 * Only values above zero give true, so 3 gives true while 0 and -1 both give false.
	 */
	public boolean getispublic() {
		boolean breturn = false;
		if (ispublic > 0)
			breturn = true;

		return breturn;
	}

	public void setIspublic(long bispublic) {
		ispublic = bispublic;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDistance() {
		return this.distance;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HomeListItem other = (HomeListItem) obj;
		// Compares showid alone, ignoring every other field. This item's showid must be non-null
		// or the call throws NullPointerException, while a null showid on the other item just
		// makes them unequal.
		if (!this.getShowid().equals(other.getShowid()))
			return false;
		return true;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	/**
	 * Maps a numeric flag: 0 gives false, and anything else, including negatives, gives true.
	 */
	public void setLiked(long liked) {
		if (liked == 0) {
			this.liked = false;
		} else {
			this.liked = true;
		}
	}

	public boolean getLiked() {
		return this.liked;
	}

	public void setOnwersex(long onwersex) {
		this.onwersex = onwersex;
	}

	public long getOnwersex() {
		return this.onwersex;
	}

	public void setShowid(String productid) {
		this.showid = productid;
	}

	public String getShowid() {
		return this.showid;
	}

	public void setContent(String content) {
		// Null is stored as an empty string, so content read back from a parcel is never null even
		// if null was written.
		if (content == null) {
			this.content = "";
		} else {
			this.content = content;
		}
	}

	public String getContent() {
		return this.content;
	}

	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}

	public String getImgsrc() {
		return this.imgsrc;
	}

	public void setSundate(String sundate) {
		this.sundate = sundate;
	}

	public String getSundate() {
		return this.sundate;
	}

	public void setDpcount(String dpcount) {
		this.dpcount = dpcount;
	}

	public String getDpcount() {
		return this.dpcount;
	}

	public void setPraisecount(String praisecount) {
		this.praisecount = praisecount;
	}

	public String getPraisecount() {
		return this.praisecount;
	}

	public void setSuntype(long dptype) {
		this.suntype = dptype;
	}

	public long getSuntype() {
		return this.suntype;
	}

	public void setOnwerid(String onwerid) {
		this.onwerid = onwerid;
	}

	public String getOnwerid() {
		return this.onwerid;
	}

	public void setCantalk(long cantalk) {
		this.cantalk = cantalk;
	}

	public long getCantalk() {
		return this.cantalk;
	}

	public void setCantalkReal(long cantalkreal) {
		this.cantalkreal = cantalkreal;
	}

	public long getCantalkReal() {
		return this.cantalkreal;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {

		// Strings may be null here, since Parcel.writeString accepts null and readString returns
		// it as null.
		parcel.writeString(getShowid());
		parcel.writeString(getContent());
		parcel.writeString(getImgsrc());
		parcel.writeLong(getOnwersex());
		parcel.writeString(getSundate());
		parcel.writeString(getDpcount());
		parcel.writeString(getPraisecount());
		parcel.writeLong(getSuntype());
		parcel.writeString(getOnwerid());
		parcel.writeLong(getCantalk());
		parcel.writeLong(getCantalkReal());

		// The boolean travels as an int, 1 for true and 0 for false, and the reader treats only 1
		// as true.
		if (getLiked()) {
			parcel.writeInt(1);
		} else {
			parcel.writeInt(0);
		}

		parcel.writeString(getLabel());
		parcel.writeInt(getDistance());
		// Sends ispublic collapsed to 1 or 0 through getispublic rather than as the raw value. A
		// stored 7 therefore arrives as 1 and -2 arrives as 0, and both still give the same
		// getispublic result.
		parcel.writeLong(getispublic() ? 1 : 0);

		parcel.writeString(getImg());
		parcel.writeString(getNickname());
		parcel.writeLong(getType());

		parcel.writeString(getGoodsid());
		//添加阅读数量 天数 时间
		parcel.writeString(getReadbooks());
		// The read counters go out as books, then time, then days, and createFromParcel reads them
		// in the same sequence. Swapping two of them here without changing the reader would put
		// values into the wrong fields.
		parcel.writeString(getReadtime());
		parcel.writeString(getReaddays());
	}
	
	/**
	 * Android looks this field up by name when unparceling. newArray lets it build typed arrays of
	 * items.
	 */
	public static final Parcelable.Creator<HomeListItem> CREATOR = new Parcelable.Creator<HomeListItem>() {
		@Override
		public HomeListItem createFromParcel(Parcel source) {
			// Each readString, readLong or readInt consumes the next slot in write order, so one
			// mismatch shifts every later field.
			HomeListItem hlt = new HomeListItem();
			hlt.setShowid(source.readString());
			hlt.setContent(source.readString());
			hlt.setImgsrc(source.readString());
			hlt.setOnwersex(source.readLong());
			hlt.setSundate(source.readString());
			hlt.setDpcount(source.readString());
			hlt.setPraisecount(source.readString());
			hlt.setSuntype(source.readLong());
			hlt.setOnwerid(source.readString());
			hlt.setCantalk(source.readLong());
			hlt.setCantalkReal(source.readLong());
			if (source.readInt() == 1) {
				hlt.setLiked(true);
			} else {
				hlt.setLiked(false);
			}
			hlt.setLabel(source.readString());
			hlt.setDistance(source.readInt());
			// Receives the 0 or 1 written from getispublic, not the original value.
			hlt.setIspublic(source.readLong());
			hlt.setImg(source.readString());
			hlt.setNickname(source.readString());
			hlt.setType(source.readLong());
			hlt.setGoodsid(source.readString());
			//添加阅读数量 天数 时间
			hlt.setReadbooks(source.readString());
			hlt.setReadtime(source.readString());
			hlt.setReaddays(source.readString());
			return hlt;
		}

		@Override
		public HomeListItem[] newArray(int size) {
			return new HomeListItem[size];
		}
	};
	
	
}
