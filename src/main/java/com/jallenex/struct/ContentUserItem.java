package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

/**
 * One user of a show's comments, as the comment list's "users" array sends it.
 */
public class ContentUserItem extends ResponseObject {
	private long id;
	private String nickname;
	private String pic;
	private long sex;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setSex(long sex) {
		this.sex = sex;
	}
}
