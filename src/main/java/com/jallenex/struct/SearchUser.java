package com.jallenex.struct;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallenex.bases.ResponseObject;

/**
 * User found by a keyword search, one entry of SearchShowServlet's "users" array. isfollowed is 1
 * when the current user follows this one, 0 otherwise.
 */
public class SearchUser extends ResponseObject implements Parcelable {
	public long getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPic() {
		return pic;
	}

	public int getIsfollowed() {
		return isfollowed;
	}

	public void setIsfollowed(int isfollowed) {
		this.isfollowed = isfollowed;
	}

	public long id;
	public String nickname;
	public String pic;
	public int isfollowed;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Same order as CREATOR reads.
		parcel.writeLong(id);
		parcel.writeString(nickname);
		parcel.writeString(pic);
		parcel.writeInt(isfollowed);
	}

	public static final Creator<SearchUser> CREATOR = new Creator<SearchUser>() {
		@Override
		public SearchUser createFromParcel(Parcel source) {
			SearchUser user = new SearchUser();
			user.id = source.readLong();
			user.nickname = source.readString();
			user.pic = source.readString();
			user.isfollowed = source.readInt();
			return user;
		}

		@Override
		public SearchUser[] newArray(int size) {
			return new SearchUser[size];
		}
	};
}
