/*
 * Holds the server host and the servlet names that requests are addressed to. Only HOST is
 * mutable: it starts empty and shareAppKeyUtils.CheckValue sets it, while SHAREURL is taken from
 * PackageConfig.
 */
package com.jallenex.net;

import com.jallenex.activity.PackageConfig;
import com.jallenex.bases.ResponseObject;

/**
 * Extends ResponseObject but declares only static members.
 */
public class UrlConfig extends ResponseObject {
	// 域名
	public static String HOST = "";
    //分享的域名
    public static final String SHAREURL = PackageConfig.SHAREURL;
	// 登陆入口
	public static final String LOGIN = "LoginServlet";

	// 注册入口
	public static final String REG = "UserRegServlet";

	// 更新用户基本信息
	public static final String UPDATEUSERSET = "UserHomeServlet";

	// 关注
	public static final String FOLLOWER = "FollowerServlet";

	// 日志
	public static final String LOGURL = "LogServlet?ui=";

	// 好友列表---我的关注
	public static final String GETFIRENDLIST = "ShowOfFriendServlet";

	// 好友列表---热点
	public static final String GETHOTLIST = "ShowOfHotServlet";

	// 好友列表---搜索
	public static final String GETSEARCHLIST = "SearchShowServlet";

	// 好友列表---附近的人
	public static final String GETNEARLIST = "ShowOfNearServlet";

	// 短信接口
	public static final String SMSServlet = "SMSServlet";

	// 上传晒单接口
	public static final String UPLOADSHOW = "ShowServlet";

    // 上传私信接口
	public static final String UPLOADPRIMSG = "PrivateMsgServlet";

	// 上传关注
	public static final String UPLOADFRIEND = "FriendServlet";

	// 评论
	public static final String COMMENT = "CommentServlet";

	// showOfParentchild我的时间线
	public static final String SHOWOFPARCHIREAD = "ShowOfParChiReadServlet";

	// 上传贴图接口
	public static final String TIETUURL = "UpYunServlet";

	// 百度push
	public static final String PUSHURL = "BaiduPushServlet";

    //收藏
    public static final String FAVOURITE = "ShowOfFavouriteServlet";

    //我的晒单---me
    public static final String SHOWOFMINE = "ShowOfMineServlet";

	/**
	 * Holds the UserSessionServlet name, whatever the constant's name suggests.
	 */
	public static final String GETSHOWLIST = "UserSessionServlet";
}
