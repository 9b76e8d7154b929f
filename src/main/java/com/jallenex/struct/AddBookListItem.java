package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

/**
 * 通讯录联系人: mobile and the name it has in the address book.
 */
public class AddBookListItem extends ResponseObject {
	private long id;
	private String mobile;	//手机号
	private String nick;	//通讯录姓名

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
}
