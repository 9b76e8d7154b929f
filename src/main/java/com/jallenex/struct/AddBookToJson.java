/*
 * Holds a mobile number and an integer status. The status is read and written through getStates
 * and setStates.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

public class AddBookToJson extends ResponseObject{
	private String mobile;	//手机号
	private int status;		//状态

	public void setMobile(String m){
		this.mobile=m;
	}
	public void setStates(int state){
		this.status=state;
	}
	
	public String getMobile(){
		return mobile;
	}
	public int getStates(){
		return status;
	}
}
