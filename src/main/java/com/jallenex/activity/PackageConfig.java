package com.jallenex.activity;

/**
 * 渠道与服务配置. The backend host points at this machine, where the stand-in backend listens
 * (stubs/server, port 8080); the share ids are empty, the sharing stand-ins need none.
 */
public class PackageConfig {
	// 注册来源
	public static final String UserFrom = "1";
	// 百度推送类型
	public static final String PushType = "1";
	// 点赞, 评论, 答题图片
	public static final String MsgType = ",101,102,103,";
	public static final String PackageName = "晒晒";
	public static final String SinaWeiBoName = "晒晒";
	// 渠道
	public static final String Sourcce = "1";
	public static final String ShareLogo = "";

	public static final String UrlConfigHOST = "http://127.0.0.1:8080/";
	public static final String UrlConfigHOST_Debug = UrlConfigHOST;
	public static final String SHOPHOST = UrlConfigHOST + "shop.jsp";
	public static final String SHOPHOST_Debug = SHOPHOST;
	public static final String SHAREURL = UrlConfigHOST + "share.jsp?showid=";
	public static final String SHARE_SHUOSHUO = UrlConfigHOST + "share.jsp";
	public static final String SHARE_SHUOSHUO_Debug = SHARE_SHUOSHUO;
	// 上传文件的访问地址: <UPLOADHOST><bucket><path>, served by the backend stand-in
	public static String UPLOADHOST = UrlConfigHOST + "upyun/";

	public static final String WX_APP_ID = "";
	public static final String WX_APP_ID_Debug = "";
	public static final String QQ_APP_ID = "";
	public static final String QQ_APP_ID_Debug = "";
	public static final String SINA_APP_ID = "";
	public static final String SINA_APP_ID_Debug = "";
	public static final String SINA_SECRET = "";
	public static final String SINA_SECRET_Debug = "";
	public static final String SINA_CALLBACK = "";
	public static final String SINA_CALLBACK_Debug = "";
}
