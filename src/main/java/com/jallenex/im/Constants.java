/*
 * String constants shared by the IM code: a log tag, keys for passing values, and broadcast action
 * names that, as their comments say, report which screen is in the foreground.
 */
package com.jallenex.im;

public class Constants {

	public final static String TAG = "PriMsgIM";
	
	public static final String MSG_KEY = "msgkey";
	
	public static final String IMSERVICE_KEY = "IMSERVERKEY";
	
	public static final String HOME_KEY = "HOMESTATUS";
	
	public static final String SERVICE_ACTION = "com.jallenex.type";
	
	//主页在前台
	public static final String ACTION_HOME = "com.jallenex.messagehome";
	
	//私信在前台
	public static final String ACTION_PRIMSG = "com.jallenex.messageprimsg";
	
	//动态在前台
	public static final String ACTION_DONGTAI = "com.jallenex.messagedongtai";
	
	//主页私信动态所在的注册页面在前台
	public static final String ACTION_MAIN = "com.jallenex.messagemain";
}
