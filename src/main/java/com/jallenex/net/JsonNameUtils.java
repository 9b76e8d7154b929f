/*
 * Collects the key names used in server JSON responses: the common status keys and the keys of
 * private-message records.
 */
package com.jallenex.net;

/**
 * jallenex servlet返回的key名称常量定义
 */
public class JsonNameUtils {
    /**
     * 其它属性
     */
    public static final String ERRCODE = "errcode";
    /**
     * HttpJsonResponse reads ERRCODE in getCode, SUCCESS as the default flag for isOk, and MESSAGE
     * in getMessage.
     */
    public static final String SUCCESS = "success";
    public static final String MESSAGE = "message";

    /**
     * 私信
     */
    public static final String PRIMSG_FORMID = "fromid";
    public static final String PRIMSG_MSGLIST = "msglist";
    public static final String PRIMSG_PUBDATE = "pubtime";
    public static final String PRIMSG_ISGONGKAI = "ispublic";
    public static final String PRIMSG_TYPE = "type";
    public static final String PRIMSG_SUID = "suid";
    public static final String PRIMSG_SHOWID = "showid";
    public static final String PRIMSG_TOID = "toid";
    public static final String PRIMSG_CONTENT = "content";
    public static final String PRIMSG_SHANGPINIMGURL = "imgurl";
}
