/*
 * Builds the app's HTTP requests to the server at UrlConfig.HOST and starts them through AQuery,
 * which hands each JSON response to a named callback on the caller's Http object. Each public
 * endpoint method fills a parameter map, usually with the user id and token read from
 * KKeyeSharedPreferences as ui and ut. It then passes the map, a servlet path and a short method
 * name to doGet or doPost. doGet appends the app version, source channel and URL-encoded
 * parameters to the query string, while doPost sends the parameters as a UTF-8 form body. The
 * callback AQuery invokes is that method name plus "Callback", so every name used here needs a
 * matching method on the handler; GetTieTu alone fetches synchronously through CustomerHttpClinet.
 */
package com.jallenex.net;

import android.util.Log;

import com.androidquery.AQuery;
import com.jallenex.MainApplication;
import com.jallenex.activity.PackageConfig;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class HttpInternal {
	public static Random R = new Random();

	/**
	 * <p>getInstance.</p>
	 *
	 * @return a {@link com.jallenex.net.HttpInternal} object.
	 */
	public static HttpInternal getInstance() {
		// A new instance is made on every call; the class has no instance fields, so any instance
		// behaves the same.
		return new HttpInternal();
	}

	/**
	 * Gives the name of the handler method AQuery calls on the Http object when the response
	 * arrives, for example "praise" becomes "praiseCallback".
	 */
	private String getCallbackMethod(String method) {
		return method + "Callback";
	}

	/**
	 * A null value becomes an empty string; anything else is converted with toString and
	 * percent-encoded as UTF-8, so "a b&c" becomes "a+b%26c" and cannot split the query string.
	 */
	private String encode(Object content) {

		try {
			content = content == null || content.toString().trim() == "" ? ""
					: URLEncoder.encode(content.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// If encoding fails, the raw unencoded text is returned instead.
			return content.toString();
		}
		return (String) content;
	}

	private AQuery doGet(Http http, String url, String method) {
		return doGet(http, url, method, new HashMap<String, Object>());

	}

	/**
	 * Before appending, any existing vc= right after '?', '&' or '|' is renamed: in the
	 * replacement "$11" Java reads group 1 followed by a literal 1, so ".../a?vc=3" becomes
	 * ".../a?1=3", and the vc added next is the only one. The version and source channel end with
	 * '&' so the caller's parameters can follow directly.
	 */
	private AQuery doGet(Http http, String url, String method,
						 Map<String, Object> params) {
		//version_code 参数名称错误修改
		url = url.replaceAll("([\\?|&])vc=", "$11=");
		//url需要统一拼接版本号和渠道
		url += (url.indexOf('?') >= 0 ? '&' : '?') + "vc="
				+ DeviceInfo.getAppVersion() + "&suc=" + DeviceInfo.sourcce
				+ "&";
		// i counts the entries still to write, so only the last one gets no trailing '&'; e.g.
		// {a=1, b=x y} gives "a=1&b=x+y" in HashMap iteration order. With an empty map nothing is
		// added and the URL ends in '&'.
		int i = params.size();
		final StringBuilder sbd = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// Values are trimmed before encoding, and a value StringUtils.isEmpty reports as empty
			// is still sent, as "key=", rather than dropped.
			sbd.append(entry.getKey()).append("=").append(
					encode(StringUtils.isEmpty(entry.getValue()) ? ""
							: entry.getValue().toString().trim()));
			if (i != 1)
				sbd.append("&");
			i--;
		}
		// The parameters are appended last, so cutting sbd.length() characters off the end for the
		// log leaves just the base URL with vc and suc, e.g. "...?vc=5&suc=x&".
		url += sbd.toString();
		// 参数中含有密码和token，日志只输出不带参数的地址
		LogDebugUtil.i("doGet", url.substring(0, url.length() - sbd.length()));
		// A fresh AQuery on the application context is made per request; the JSON transformer
		// turns the body into an HttpJsonResponse, which AQuery passes to the callback named on
		// http.
		AQuery aq = new AQuery(MainApplication.getInstance());

		aq = aq.transformer(JsonTransformer.getInstance());
		// ajax(url,type,class),跳过@AjaxCallback回调，直接返回我们指定的，继承于AbstractResponse的Class
		return aq.ajax(url, HttpJsonResponse.class, http,
				getCallbackMethod(method));
	}

	private AQuery doPost(Http http, String url, String method,
						  Map<String, Object> params) {
		// Delegates with an empty session string.
		return doPost(http, url, method, params, "");
	}

	/**
	 * Unlike doGet, the URL is left unchanged and no suc is added; vc travels in the form body
	 * with the other fields.
	 */
	private AQuery doPost(Http http, String url, String method,
						  Map<String, Object> params, String mySession) {

		String newUrl = url;
		List<BasicNameValuePair> mPairs = new ArrayList<BasicNameValuePair>();
		// This writes vc into the caller's own map, so a map reused for a second request already
		// holds it.
		params.put("vc", DeviceInfo.getAppVersion());
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			String content = "";
			if (!StringUtils.isEmpty(entry.getValue())) {
				// Login values are kept exactly as entered, so a password with leading or trailing
				// spaces is sent unchanged; every other method's values are trimmed.
				if ("login".equals(method)) {
					content = entry.getValue().toString();
				} else {
					content = entry.getValue().toString().trim();
				}
			}
			// 参数中含有密码，日志只输出参数名
			newUrl += "&" + entry.getKey();

			// Pairs follow the map's iteration order, which for a HashMap is not the order the
			// caller put them in.
			BasicNameValuePair bn = new BasicNameValuePair(entry.getKey(),
					content);

			mPairs.add(bn);
		}

		Map<String, Object> mParams = new HashMap<String, Object>();
		try {
			// AQuery takes a "%entity" entry as the request body, so the pairs go out as one
			// application/x-www-form-urlencoded UTF-8 entity instead of separate parameters.
			mParams.put("%entity", new UrlEncodedFormEntity(mPairs,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// If the entity cannot be built, mParams stays empty and the request still goes out
			// without a form entity.
			e.printStackTrace();
		}
		// newUrl is used only here: it holds the keys without values, e.g.
		// ".../LoginServlet&mobile&pwd&vc".
		Log.d("httpDo", "post=>true" + "\n" + newUrl);
		AQuery aquery = new AQuery(MainApplication.getInstance());

		aquery = aquery.transformer(JsonTransformer.getInstance());

		// post(url,type,class),跳过@AjaxCallback回调，直接返回我们指定的，继承于AbstractResponse的Class
		return aquery.ajax(url, mParams, HttpJsonResponse.class, http,
				getCallbackMethod(method));

	}

	/**
	 * Sent as POST so the mobile number and password are in the body; the name "login" also
	 * switches off trimming in doPost and selects loginCallback.
	 */
	public AQuery login(Http http, String uname, String pwd) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", uname);
		params.put("pwd", pwd);
		return doPost(http, UrlConfig.HOST + "LoginServlet", "login", params);
	}

	/**
	 * rf 1 loads afresh and reports to nearCallback; any other rf asks for a further page and
	 * reports to nearbCallback.
	 */
	public AQuery getnearlist(Http http, int rf, String ts, int type, int cnt,
							  int cntall, String ids) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		String la = sp.getString("KEY_LAT", "");
		String lo = sp.getString("KEY_LNG", "");
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("rf", rf);
		params.put("cnt", cnt);
		params.put("cntall", cntall);
		params.put("ids", ids);
		// For rf 0 the point saved at the last rf 1 call replaces the current coordinates, so
		// later pages query around the same place even if the device has moved.
		if (rf == 0) {
			la = sp.getString("KEY_LATOLD", "");
			lo = sp.getString("KEY_LNGOLD", "");
		} else if (rf == 1) {
			// A fresh load stores the current coordinates as that saved point; any rf other than 0
			// or 1 sends the current coordinates without saving them.
			sp.putString("KEY_LATOLD", la);
			sp.putString("KEY_LNGOLD", lo);
		}
		params.put("la", la);
		params.put("lo", lo);
		return (rf == 1) ? doGet(http, UrlConfig.HOST + "ShowOfNearServlet",
				"near", params) : doGet(http, UrlConfig.HOST
				+ "ShowOfNearServlet", "nearb", params);
	}

	/**
	 * 发现搜索
	 */
	public AQuery getsearchlist(Http http, int rf, String kw, int cnt,
								int ucnt, int ct, long ts, long uts) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", userid);
		params.put("ut", token);
		params.put("rf", rf);
		params.put("kw", kw);
		params.put("cnt", cnt);
		params.put("ucnt", ucnt);
		params.put("ct", ct);
		params.put("ts", ts);
		params.put("uts", uts);
		// rf 1 goes to searchCallback and any other value to searchbCallback; both hit the same
		// servlet with the same parameters.
		return (rf == 1) ? doGet(http, UrlConfig.HOST + "SearchShowServlet",
				"search", params) : doGet(http, UrlConfig.HOST
				+ "SearchShowServlet", "searchb", params);
	}

	public AQuery gethotlist(Http http, int rf, long ts, int cnt) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("rf", rf);
		params.put("ts", ts);
		params.put("cnt", cnt);
		// Same rf split as the other lists: rf 1 to hotCallback, anything else to hotbCallback.
		return (rf == 1) ? doGet(http, UrlConfig.HOST + "ShowOfHotServlet",
				"hot", params) : doGet(http, UrlConfig.HOST
				+ "ShowOfHotServlet", "hotb", params);
	}

	/*
	 * 好友
	 */
	public AQuery getfriendlist(Http http, int rf, String ts, int type, int cnt) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("rf", rf);
		params.put("ts", ts);
		params.put("cnt", cnt);
		// rf 1 goes to friendCallback, anything else to friendbCallback.
		return ((rf == 1) ? doGet(http, UrlConfig.HOST
				+ "ShowOfFriendServlet", "friend", params) : doGet(http,
				UrlConfig.HOST + "ShowOfFriendServlet", "friendb", params));
	}

	public AQuery getshowlist(Http http, int rf, String ts, int tp, int cnt,
							  String kw) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		// 这里type[0:我自己，1:附近， 2：关注，3：热门]
		// top//max ：type[ 1:top,2:max  0,3:热门]
		int itype = 2;
		// The screen's tp is mapped to the server's type as 0 to 2, 1 to 0, 2 to 1 and 3 to 3; any
		// other tp keeps the default 2.
		if (tp == 0) {
			itype = 2;
		} else if (tp == 1) {
			itype = 0;
		} else if (tp == 2) {
			itype = 1;
		} else if (tp == 3) {
			itype = 3;
		}
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("type", itype);
		params.put("rf", rf);
		params.put("ts", ts);
		params.put("cnt", cnt);
		params.put("kw", kw);
		// The callback depends on both values: rf 1 uses toplist, toplist1 or toplist2, any other
		// rf uses the bolist variants, and tp 0 and tp 3 share the unsuffixed name.
		if (rf == 1) {
			if (tp == 0) {
				return doGet(http, UrlConfig.HOST + "UserSessionServlet",
						"toplist", params);
			} else if (tp == 1) {
				return doGet(http, UrlConfig.HOST + "UserSessionServlet",
						"toplist1", params);
			} else if (tp == 2) {
				return doGet(http, UrlConfig.HOST + "UserSessionServlet",
						"toplist2", params);
			} else if (tp == 3) {
				return doGet(http, UrlConfig.HOST + "UserSessionServlet",
						"toplist", params);
			}
		} else {
			if (tp == 0) {
				return doGet(http, UrlConfig.HOST + "UserSessionServlet",
						"bolist", params);
			} else if (tp == 1) {
				return doGet(http, UrlConfig.HOST + "UserSessionServlet",
						"bolist1", params);
			} else if (tp == 2) {
				return doGet(http, UrlConfig.HOST + "UserSessionServlet",
						"bolist2", params);
			} else if (tp == 3) {
				return doGet(http, UrlConfig.HOST + "UserSessionServlet",
						"bolist", params);
			}
		}
		// Reached only when tp is outside 0 to 3, whatever rf is; e.g. rf 0 with tp 7 still
		// reports to toplistCallback with type 2.
		return doGet(http, UrlConfig.HOST + "UserSessionServlet", "toplist",
				params);
	}

	// 点赞
	public AQuery praise(Http http, String Showid) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		// type:[1:赞，2:取消]
		params.put("ui", Userid);
		params.put("ut", token);
		// type 1 adds a like; delpra sends type 2 to the same servlet to remove it.
		params.put("type", 1);
		params.put("si", Showid);
		params.put("ct", 0);
		return doGet(http, UrlConfig.HOST + "CommentServlet", "praise", params);
	}

	// 取消赞
	public AQuery delpra(Http http, String Showid) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		// type:[1:赞，2:取消]
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("type", 2);
		params.put("si", Showid);
		return doGet(http, UrlConfig.HOST + "CommentServlet", "delpra", params);
	}

	// 公有
	public AQuery getpub(Http http, String str) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("tp", 3);
		params.put("st", str);
		return doGet(http, UrlConfig.HOST + "PrivateMsgServlet", "getpub",
				params);
	}

	public AQuery getcomment(Http http, String showid) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("type", 0);
		params.put("si", showid);
		// One fixed request with rf 1 and cnt 500, so up to 500 comments are asked for with no
		// paging parameters.
		params.put("rf", 1);
		params.put("cnt", 500);
		return doGet(http, UrlConfig.HOST + "CommentServlet", "comment", params);
	}

	public AQuery putcomment(Http http, String si, String fui, String cont) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		// fui:不是自己是返回评论；自己则返回空
		params.put("ui", Userid);
		params.put("ut", token);
		// type 1 posts a comment to the same CommentServlet that getcomment reads with type 0.
		params.put("type", 1);
		params.put("si", si);
		params.put("fui", fui);
		params.put("cont", cont);
		params.put("ct", 1);
		return doGet(http, UrlConfig.HOST + "CommentServlet", "putcom", params);
	}

	/**
	 * Sends no user id or token, so it can run before the user has logged in or registered.
	 */
	public AQuery SMSServlet(Http http, String type, String mobile) {
		Map<String, Object> params = new HashMap<String, Object>();
		// type code-5,reg-1,login-2,new-6
		params.put("type", type);
		params.put("mobile", mobile);
		return doGet(http, UrlConfig.HOST + "SMSServlet", "SMSServlet", params);
	}

	public AQuery REGServlet(Http http, String mobile, String pwd, String code) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pwd", pwd);
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("userfrom", PackageConfig.UserFrom);
		// Posted so pwd and code stay in the body; userfrom is the PackageConfig constant.
		return doPost(http, UrlConfig.HOST + "UserRegServlet", "REGServlet",
				params);
	}

	public AQuery Newpwd(Http http, String mobile, String pwd, String code) {
		Map<String, Object> params = new HashMap<String, Object>();
		// type:1~4
		params.put("type", 1);
		params.put("newpwd", pwd);
		params.put("mobile", mobile);
		params.put("code", code);
		return doPost(http, UrlConfig.HOST + "UserHomeServlet", "Newpwd",
				params);
	}

	public AQuery UpdatePwd(Http http, String oldpwd, String pwd) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		// type:1~4
		params.put("type", 2);
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("pwd", oldpwd);
		params.put("newpwd", pwd);
		return doPost(http, UrlConfig.HOST + "UserHomeServlet", "UpdatePwd",
				params);
	}
	public AQuery UserSetServlet(Http http, String ui, String ut, int type,
			String info) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", 0);
		params.put("ui", ui);
		params.put("ut", ut);
		// The server always gets type 0; the caller's type picks the field and callback: 1
		// nickname, 2 sex, 3 pic, and any other value sends only ui and ut to
		// UserSetServletCallback. Here ui and ut come from the arguments, not preferences.
		if (type == 1) {
			params.put("nickname", info);
			return doGet(http, UrlConfig.HOST + "UserHomeServlet", "USetNick",
					params);
		} else if (type == 2) {
			params.put("sex", info);
			return doGet(http, UrlConfig.HOST + "UserHomeServlet", "USetSex",
					params);
		} else if (type == 3) {
			params.put("pic", info);
			return doGet(http, UrlConfig.HOST + "UserHomeServlet", "USetImg",
					params);
		} else {
			return doGet(http, UrlConfig.HOST + "UserHomeServlet",
					"UserSetServlet", params);
		}
	}

	public AQuery UserSetServletInfo(Http http, String ui, String ut, int type,
			String nickname, String sex) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", 0);
		params.put("ui", ui);
		params.put("ut", ut);

		// type 4 sends nickname and sex together to USetPensonInfoCallback; any other value sends
		// only ui and ut.
		if (type == 4) {
			// 完善资料
			params.put("nickname", nickname);
			params.put("sex", sex);
			return doGet(http, UrlConfig.HOST + "UserHomeServlet",
					"USetPensonInfo", params);
		} else {
			return doGet(http, UrlConfig.HOST + "UserHomeServlet",
					"UserSetServletInfo", params);
		}
	}

	// 若fid不是自己则获取的是别人的个人信息
	public AQuery GetUserInfoServlet(Http http, String ui, String ut, String fid) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", "3");
		params.put("ui", ui);
		params.put("ut", ut);
		params.put("fid", fid);

		return doGet(http, UrlConfig.HOST + "FriendServlet",
				"GetUserInfoServlet", params);

	}

	public AQuery getMySunlist(Http http, String Type) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		// The caller's Type is sent as si, while the servlet's own type is fixed at 4.
		params.put("type", 4);
		params.put("si", Type);
		return doGet(http, UrlConfig.HOST + "UserSessionServlet",
				"getMySunlist", params);
	}

	public AQuery PushBind(Http http, String bd_userid, String bd_channelid) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		// With no stored user id or token no request is made and null is returned, so callers must
		// check for null before using the result.
		if (("").contentEquals(Userid) || ("").contentEquals(token)) {

			return null;
		}

		params.put("ui", Userid);
		params.put("ut", token);
		params.put("bd_userid", bd_userid);
		params.put("bd_channelid", bd_channelid);
		params.put("tp", PackageConfig.PushType);
		return doGet(http, UrlConfig.HOST + "BaiduPushServlet", "PushBind",
				params);
	}

	public HttpJsonResponse GetTieTu(Http http, String tp) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		// Returns null without a request when no user id or token is stored; otherwise it bypasses
		// this class's doGet and returns the parsed response directly, so the calling thread waits
		// for the server.
		if (("").contentEquals(Userid) || ("").contentEquals(token)) {

			return null;
		}
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("type", tp);
		// 由于这里不能异步所以应该同步操作
		return CustomerHttpClinet.doGet(UrlConfig.HOST + "UpYunServlet",
				params);
	}

	public AQuery Qubao(Http http, String si) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");

		params.put("ui", Userid);
		params.put("ut", token);
		// ShowServlet takes type "3" here, while DeleteShow sends type "2" to the same servlet.
		params.put("type", "3");
		params.put("si", si);
		return doGet(http, UrlConfig.HOST + "ShowServlet", "Qubao", params);
	}

	// 收藏
	public AQuery Favourite(Http http, String Showid) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		// ShowOfFavouriteServlet uses type "1" to add, "2" to remove and 0 to list.
		params.put("type", "1");
		params.put("si", Showid);
		return doGet(http, UrlConfig.HOST + "ShowOfFavouriteServlet",
				"Favourite", params);
	}

	// 取消收藏
	public AQuery CancelFavo(Http http, String Showid) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("type", "2");
		params.put("si", Showid);
		return doGet(http, UrlConfig.HOST + "ShowOfFavouriteServlet",
				"CancelFavo", params);
	}

	// 删除自己的发言
	public AQuery DeleteShow(Http http, String Showid) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("type", "2");
		params.put("si", Showid);
		return doGet(http, UrlConfig.HOST + "ShowServlet", "DeleteShow", params);
	}

	// 获取自己的收藏列表
	public AQuery GetFavourite(Http http) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("type", 0);
		return doGet(http, UrlConfig.HOST + "ShowOfFavouriteServlet",
				"getFavoList", params);
	}

	// 关注者
	public AQuery follow(Http http, long follow_userid) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");

		params.put("ui", Userid);
		params.put("ut", token);
		// FollowerServlet uses type "0" to follow, "1" to unfollow and "4" for the fan count.
		params.put("type", "0");
		params.put("fid", follow_userid);
		return doGet(http, UrlConfig.HOST + "FollowerServlet", "follow", params);
	}

	// 取消关注者
	public AQuery cancelFollow(Http http, long follow_userid) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");

		params.put("ui", Userid);
		params.put("ut", token);
		params.put("type", "1");
		params.put("fid", follow_userid);
		return doGet(http, UrlConfig.HOST + "FollowerServlet", "cancelFollow",
				params);
	}

	// 获取关注// 粉丝// dudu
	// type:[0-关注，1-粉丝，2-提到我的，3-我的dudu]
	// rf： 0-list order by create_time asc，1-list order by create_time desc
	public AQuery getFollowList(Http http, String fuid, String type,
			String refresh, String ts) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("type", type);
		params.put("fid", fuid);
		params.put("rf", refresh);
		params.put("ts", ts);
		// Page size is fixed at 20; rf and ts pick the order and where the page starts.
		params.put("cnt", "20");
		return doGet(http, UrlConfig.HOST + "FollowerServlet", "getFollowList",
				params);
	}

	// 获取我的发布
	// rf： 0-list order by create_time asc，1-list order by create_time desc
	public AQuery GetShowOfMine(Http http, String rf, String gui, String ts) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		// 该值可以自己的iid
		params.put("gui", gui);
		params.put("rf", rf);
		// Like getFollowList, pages are 20 items, positioned by rf and ts.
		params.put("cnt", "20");
		params.put("ts", ts);
		return doGet(http, UrlConfig.HOST + "ShowOfMineServlet",
				"getShowSunlist", params);
	}

	// 获取粉丝数量
	public AQuery getFensiCnt(Http http) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("type", "4");
		return doGet(http, UrlConfig.HOST + "FollowerServlet", "getFensiCnt",
				params);
	}
	
	/*
	 *获取我的dudu 
	 */
	public AQuery getdudufriendlist(Http http, int rf, String ts, int type, int cnt) {
		Map<String, Object> params = new HashMap<String, Object>();
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		String Userid = sp.getString("userid", "");
		String token = sp.getString("token", "");
		params.put("ui", Userid);
		params.put("ut", token);
		params.put("rf", rf);
		params.put("ts", ts);
		params.put("cnt", cnt);
		// rf 1 goes to duduCallback, anything else to dudubCallback.
		return ((rf == 1) ? doGet(http, UrlConfig.HOST
				+ "ShowOfParChiReadServlet", "dudu", params) : doGet(http,
				UrlConfig.HOST + "ShowOfParChiReadServlet", "dudub", params));
	}
	
}
