/*
 * A tag placed on a square image: its position as fractions of the side length, a temporary id, a
 * type (text or audio), a label and an audio reference string. It can be parcelled, but only the
 * id, type, label and audio string travel; a point rebuilt by CREATOR has x and y of 0.
 */
package com.jallenex.BiaoQianClass;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallenex.bases.ResponseObject;

public class BiaoQianPoint extends ResponseObject  implements Parcelable {
	/**
	 * Fraction of the square's side, so 0.5 is the middle; y is measured against the same side
	 * length.
	 */
	private float x;
	private float y;
	private int id; 
	private String s;
	private int t;
	private String vs;


	public float getX() {
		return x;
	}
	public void setX(float x) {
		this.x = x;
	}
	public float getY() {
		return y;
	}
	public void setY(float y) {
		this.y = y;
	}
	public int getMarkTempId(){
		return id;
	}
	public void setMarkTempId(int id){
		this.id=id;
	}
	public String getMarkStr(){
		return s;
	}
	public void setMarkStr(String markStr){
		this.s=markStr;
	}
	public void setItype(int itype) {
		this.t = itype;
	}
	public int getItype() {
		return t;
	}
	public void setVideoStr(String videoStr) {
		this.vs = videoStr;
	}
	public String getVideoStr() {
		return vs;
	}
	
	public static final Parcelable.Creator<BiaoQianPoint> CREATOR = new Parcelable.Creator<BiaoQianPoint>() { 
		public BiaoQianPoint createFromParcel(Parcel source) {
				BiaoQianPoint part = new BiaoQianPoint();

				// Reads must follow the order of writeToParcel: id, type, then the two strings.
				// The ints travel as longs and are cast back.
				part.setMarkTempId((int)source.readLong()); 
				part.setItype((int)source.readLong());
				part.setMarkStr(source.readString());
				part.setVideoStr(source.readString());
				return part; 
		} 

		public BiaoQianPoint[] newArray(int size) { 
				return new BiaoQianPoint[size]; 
		} 
	 }; 

	 @Override 
	 public int describeContents() { 
		 return 0; 
     }

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(getMarkTempId());
		parcel.writeLong(getItype());
		parcel.writeString(getMarkStr());
		parcel.writeString(getVideoStr());
	}
}
