/*
 * Holds a user id string that starts out empty rather than null.
 */
package com.jallenex.struct;

public class UserInfo {

	private String UserId = "";

	public void setUserId(String Id){
		UserId = Id;
	}
	
	public String getUserId(){
		return UserId;
	}
}
