/*
 * Sends requests to the app's server and hands each result back to a caller object. Each
 * asynchronous request method passes this Http instance to the HttpInternal singleton and returns
 * its AQuery, and each has a matching public xxxCallback method taking the url, parsed
 * HttpJsonResponse and AjaxStatus. A callback first runs isSuccessResponse, which reports failures
 * through HttpContextImpl and IHttpListener. On success it turns the body into a model object and
 * reflectively calls "<name>Success" on callbackHandler. A second group of methods calls
 * CustomerHttpClinet directly, sends the user id and token read from KKeyeSharedPreferences, and
 * returns the response to the caller.
 */
package com.jallenex.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jallenex.MainApplication;
import com.jallenex.struct.CommentList;
import com.jallenex.struct.ContentPlListItem;
import com.jallenex.struct.ContentUserItem;
import com.jallenex.struct.HomeList;
import com.jallenex.struct.JsonGuanzhuItem;
import com.jallenex.struct.JsonGuanzhuList;
import com.jallenex.struct.JsonHomeListItem;
import com.jallenex.struct.JsonUserItem;
import com.jallenex.struct.NearList;
import com.jallenex.struct.primsgpubliclist;
import com.jallenex.struct.primsgpublistitem;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexTool;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Http {

	public final static String TAG = "Http";
    /**
     * Activity handed to HttpContextImpl only when the server reports an expired token; set by
     * both constructors.
     */
    private Activity ac;
	/**
	 * Receiver of every result: its public "<name>Success" methods are found by reflection, and if
	 * it implements IHttpListener it also receives the error notifications.
	 */
	private Object callbackHandler;
	
	/**
	 * With this constructor the activity itself must declare the Success methods and, to hear
	 * about failures, implement IHttpListener.
	 */
	public Http(Activity ac) {
		this.ac = ac;
		callbackHandler = ac;
	}
	
	/**
	 * Lets a separate object receive the results while the activity is still used for token-expiry
	 * handling.
	 */
	public Http(Object callbackHandler,Activity ac){
		this.callbackHandler = callbackHandler;
		this.ac=ac;
	}
	
	public Object getCallbackHandler(){
		return callbackHandler;
	}

	/**
	 * Returns true only when an active network exists, is available, is connected and is of type
	 * Wi-Fi; any exception while querying is logged and yields false.
	 */
	public static boolean isWifi(Context mContext) {
		boolean result = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isAvailable() && ni.isConnected()
					&& ni.getType() == ConnectivityManager.TYPE_WIFI)
				result = true;
		} catch (Exception ex) {
			Log.v("connectivity", ex.toString());
		}
		return result;
	}

	/**
	 * Takes its context from the MainApplication instance, so callers need none; unlike isWifi,
	 * any connected network type counts.
	 */
	public static boolean isNetworkAvailable() {
		boolean result = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) MainApplication
					.getInstance().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isAvailable() && ni.isConnected())
				result = true;
		} catch (Exception ex) {
			Log.v("connectivity", ex.toString());
		}
		return result;
	}
	
	/************************************
	 * 方法描述：回调方法
	 * @param method
	 ************************************/
	private void invokeSuccessMethod(String method,AjaxStatus status) {
		// A null param makes invokeMethod look for a Success method whose only parameter is
		// AjaxStatus.
		invokeSuccessMethod(method, null,status);
		
	}
	/************************************
	 * 方法描述：回调方法
	 * @param method
	 ************************************/
	private void invokeSuccessMethod(String method, Object param,AjaxStatus status) {
		// The handler's method name is the request name plus "Success", so "login" is delivered to
		// loginSuccess; renaming a method string below requires renaming the handler method too.
		invokeMethod(method + "Success", param,status);
	}
	
	/**
	 * Finds the target with Class.getMethod, which sees only public methods and matches parameter
	 * types exactly, so a handler declared with a supertype of param's runtime class is not found.
	 * The order of lookups is: (param type, AjaxStatus) first, then (param type) alone. A null
	 * param looks for (AjaxStatus) only.
	 */
	private void invokeMethod(String method, Object param,AjaxStatus status) {
		try {
			Method m = null;
			boolean statusState = false;
			if (callbackHandler != null) {
				if (param == null) {
					m = callbackHandler.getClass().getMethod(method,AjaxStatus.class);
				} else if (param instanceof List) {
					try {
						m = callbackHandler.getClass().getMethod(method,List.class,AjaxStatus.class);
						// Records that the two-argument form exists, so the status is passed along
						// with the payload.
						statusState = true;
					} catch (Exception e) {
						// If this lookup also fails, NoSuchMethodException goes to the outer catch
						// and no callback runs.
						m = callbackHandler.getClass().getMethod(method, List.class);
					}
				} else {
					try {
						m = callbackHandler.getClass().getMethod(method,param.getClass(),AjaxStatus.class);
						statusState = true;
					} catch (Exception e) {
						m = callbackHandler.getClass().getMethod(method, param.getClass());
					}
				}
				if (m != null) {
					if (param != null) {
						if(statusState && status != null)
							m.invoke(callbackHandler, param, status);
						else
							m.invoke(callbackHandler, param);
					} else {
						// With no payload the handler receives only the status.
						m.invoke(callbackHandler,status);
					}
				} else {
					if (method.contains("Success")) {
						// param.getClass().getName()在param为null时报错
						Log.e("method not found:",
								callbackHandler.getClass().getName() + "."
										+ method + "("
										+ param.getClass().getName() + ")");
					}
				}
			}
		} catch (Exception e) {
			// Every failure here ends in a log entry and nothing more. This includes a missing
			// method and any exception thrown inside the handler's own Success method, which
			// reflection wraps in InvocationTargetException. The caller is not told.
			Log.e("invokeMethod", e.toString());
			e.printStackTrace();
		}
	}
	
	/************************************
	 * 方法描述：为网络请求返回状态提供判断逻辑
	 * @param callbackHandler
	 * @param json
	 * @param status
	 * @param method
	 ************************************/
	private boolean isSuccessResponse(Object callbackHandler, HttpJsonResponse json, AjaxStatus status,String method){
		// Checks run in this order. First, an HTTP code other than 200. Second, a null json,
		// meaning nothing parsed. Third, a server code that is not ok. The first two, and the
		// token codes 101 and 1001, go to HttpContextImpl and then to the two-argument
		// onHttpError. Any other server code goes to the three-argument onHttpError and returns
		// false. The status must not be null, since its code is read first. Example: HTTP 200 with
		// server code 1001 calls onTokenExpired with the activity, then onHttpError(method,
		// status), and returns false.
		boolean isError = false;
		boolean isSuccess = false;
		if (status.getCode() != 200) {
			// Logged before HttpContextImpl runs its own handling for the bad code.
			String msg = "http code " + status.getCode() + " on "+method+":" + status.getError();
			LogDebugUtil.e("HTTP", msg);
			new HttpContextImpl(method).onHttpCodeError(status);
			isError = true;
		} else if (json == null) {
			// 返回数据为null时
			String msg = "json parse null and code " + status.getCode() + " on "+method+":" + status.getError();
			new HttpContextImpl(method).onJsonParseError();
			isError = true;
		} else if (!json.isOk()) {
			Log.i("ttt", "json.getCode() = " + json.getCode());
			switch (json.getCode()) {
			// Code 101 has no break, so it shares the 1001 branch.
			case 101:
				// token过期
			case 1001:	
				// Only this branch passes the activity to HttpContextImpl; the other two branches
				// build it from the method name alone.
				new HttpContextImpl(method, ac).onTokenExpired();
				String msg = "call "+ method+ " error:" +json.toString();
				isError = true;
				break;
			default:
				// The json-carrying overload lets the listener read the server's code. Returning
				// here skips the two-argument error call below, so the listener hears about each
				// failure once.
				callNetworkError(callbackHandler,method, status, json);
				return false;
			}
		}
		// Reached for a bad HTTP code, a null json or a token code; a response that is ok falls
		// through to success.
		if (isError) {
			callNetworkError(callbackHandler,method, status);
		} else {
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Variant for the direct request methods. It returns false for a null or not-ok response and
	 * never notifies HttpContextImpl or a listener, so the caller alone decides what to do.
	 */
	private boolean isSuccessResponse(HttpJsonResponse json) {
		boolean isError = false;
		boolean isSuccess = false;
		try {
			if (json == null) {
				isError = true;
			} else if (!json.isOk()) {
				Log.i("ttt", "json.getCode() = " + json.getCode());
				switch (json.getCode()) {
				default:
					String msg = "call  error:" + json.toString();
					isError = true;
					break;
				}
			}
			if (isError) {
				isSuccess = false;
			} else {
				isSuccess = true;
			}
		}catch (Exception e) {
			LogDebugUtil.e(TAG,json.toString());
		}
		return isSuccess;
	}
	
	/**
	 * A handler that does not implement IHttpListener gets no failure notice at all, only logs and
	 * the HttpContextImpl handling.
	 */
	private void callNetworkError(Object callbackHandler,String method, AjaxStatus status) {
		if (callbackHandler instanceof IHttpListener) {
			IHttpListener i = (IHttpListener) callbackHandler;
			i.onHttpError(method, status);
		}
	}
	private void callNetworkError(Object callbackHandler,String method, AjaxStatus status,
			HttpJsonResponse json) {
		if (callbackHandler instanceof IHttpListener) {
			IHttpListener i = (IHttpListener) callbackHandler;
			i.onHttpError(method, status, json);
		}
	}
	
	
	/**
	 * Credentials go to HttpInternal unchanged. The returned AQuery is whatever HttpInternal gives
	 * back.
	 */
	public AQuery login(String mobile,String pwd) {
        return HttpInternal.getInstance().login(this, mobile, pwd);
	}
	
	/**
	 * On success the raw response is passed on, so the handler's loginSuccess takes
	 * HttpJsonResponse, optionally followed by AjaxStatus.
	 */
	public void loginCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "login";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess)
			invokeSuccessMethod(method, json, status);			
	}
	
	public AQuery putcomment(String showid, String touid, String content) {
		  return HttpInternal.getInstance().putcomment(this,showid,touid,content);
	}
	/**
	 * The name used for the handler is "putcom", not "putcomment", so the handler must declare
	 * putcomSuccess.
	 */
	public void putcomCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		
		String method = "putcom";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){

			// The response body is not delivered: the handler receives the fixed String "10", so
			// its Success method must take a String parameter.
			String str="";
				str="10";
			invokeSuccessMethod(method,str,status); 
		}
		
	}
	public AQuery getcomment(String showid) {
		  return HttpInternal.getInstance().getcomment(this,showid);
	}
	/**
	 * Builds a CommentList from the body arrays "commentlist" and "users" and the optional object
	 * "show", then delivers it to commentSuccess.
	 */
	public void commentCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "comment";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){
			CommentList cl=new CommentList();
			// Only JsonIOException is caught, and it leaves a partly filled CommentList that is
			// still delivered. Other Gson failures such as JsonSyntaxException are not caught and
			// leave this callback.
			try {
				
				List<ContentPlListItem> commentlist=new Gson().fromJson(json.getBodyArray("commentlist"),
						new TypeToken<List<ContentPlListItem>>() {
						}.getType());
					cl.items_$eq(commentlist);
					
					List<ContentUserItem> users=new Gson().fromJson(json.getBodyArray("users"),
							new TypeToken<List<ContentUserItem>>() {
							}.getType());
						cl.users_$eq(users);
				
						
					JsonObject js=json.getJsonObject("show");
					// A response without "show" leaves the list's home item unset rather than
					// failing.
					if(js != null){
					JsonHomeListItem jh=new Gson().fromJson(js, new TypeToken<JsonHomeListItem>() {
					}.getType());
					cl.setHomeItem(jh);
					}
			} catch (JsonIOException e) {
			}		
			invokeSuccessMethod(method,cl,status); 
		}
		
	}
	public AQuery praise(String showid) {
		  return HttpInternal.getInstance().praise(this,showid);
	}
	/**
	 * Same shape as putcom: success delivers the String "10" to praiseSuccess.
	 */
	public void praiseCallback(String url, HttpJsonResponse json, AjaxStatus status) {
	
		String method = "praise";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){

			String str="";
				str="10";
			invokeSuccessMethod(method,str,status); 
		}
		
	}
	public AQuery delpra(String showid) {
		  return HttpInternal.getInstance().delpra(this,showid);
	}
	/**
	 * Same shape again: delpraSuccess receives the String "10".
	 */
	public void delpraCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		
		String method = "delpra";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){

			String str="";
				str="10";
			invokeSuccessMethod(method,str,status); 
		}
		
	}
	
	
	public AQuery getsearchlist(int rf, String kw, int cnt,
			int ucnt,int ct,long ts,long uts) {
		// All paging and keyword arguments are forwarded unchanged.
		return HttpInternal.getInstance().getsearchlist(this, rf, kw, cnt, ucnt,ct,ts,uts);
	}
	
	/**
	 * Delivers the raw response; only searchbCallback below converts the body to a HomeList.
	 */
	public void searchCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "search";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){
			invokeSuccessMethod(method,json,status); 
		}
		
	}

    /**
     * The "showlist" array is parsed into a HomeList, and searchbSuccess is called with it.
     */
    public void searchbCallback(String url, HttpJsonResponse json, AjaxStatus status) {
        String method = "searchb";
        boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
        if(isSuccess){

            HomeList hl = new HomeList();
            try {
                List<JsonHomeListItem> items = new Gson().fromJson(
                        json.getBodyArray("showlist"),
                        new TypeToken<List<JsonHomeListItem>>() {
                        }.getType());
                hl.items_$eq(items);
            } catch (JsonIOException e) {

            }
            invokeSuccessMethod(method,hl,status);
        }

    }
	
	
	
	/**
	 * Arguments are forwarded unchanged; only rf is logged.
	 */
	public AQuery getnearlist(int rf, String time, int tp,
			int cnt,int cntall,String ids) {
		LogDebugUtil.i(TAG, rf+"showlist");
		return HttpInternal.getInstance().getnearlist(this, rf, time, tp, cnt,cntall,ids);
	}
	
	/**
	 * Besides the HomeList from "showlist", this overwrites the shared NearList singleton with the
	 * "restids" integers. The singleton is updated before nearSuccess runs, so the handler already
	 * sees the new ids. If parsing "showlist" throws JsonIOException, "restids" is skipped and
	 * NearList keeps its previous contents.
	 */
	public void nearCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "near";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){
			
			HomeList hl = new HomeList();
			try {
				List<JsonHomeListItem> items = new Gson().fromJson(
						json.getBodyArray("showlist"),
						new TypeToken<List<JsonHomeListItem>>() {
						}.getType());
				hl.items_$eq(items);
				
				 NearList nearList=NearList.getInstance();
				 List<Integer> ls  = new Gson().fromJson(json
				                .getBodyArray("restids"),new TypeToken<List<Integer>>() {}.getType());
				 nearList.items_$eq(ls);

			} catch (JsonIOException e) {
			    e.printStackTrace();
			   
			}
			invokeSuccessMethod(method,hl,status); 
		}
		
	}
    /**
     * Same as nearCallback but leaves NearList untouched.
     */
    public void nearbCallback(String url, HttpJsonResponse json, AjaxStatus status) {
        String method = "nearb";
        boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
        if(isSuccess){

            HomeList hl = new HomeList();
            try {
                List<JsonHomeListItem> items = new Gson().fromJson(
                        json.getBodyArray("showlist"),
                        new TypeToken<List<JsonHomeListItem>>() {
                        }.getType());
                hl.items_$eq(items);

            } catch (JsonIOException e) {
            }
            invokeSuccessMethod(method,hl,status);
        }

    }

	/**
	 * Forwards rf, time and cnt; rf is logged with a "gethotlist" label.
	 */
	public AQuery gethotlist(int rf, long time,
			 int cnt) {
		LogDebugUtil.i(TAG, rf+"gethotlist");
		return HttpInternal.getInstance().gethotlist(this, rf, time, cnt);
	}
	/**
	 * Parses "showlist" into a HomeList for hotSuccess; a JsonIOException leaves the list empty
	 * and it is still delivered.
	 */
	public void hotCallback(String url, HttpJsonResponse json, AjaxStatus status) {
        String method = "hot";
        boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
        if(isSuccess){

            HomeList hl = new HomeList();
            try {
                List<JsonHomeListItem> items = new Gson().fromJson(
                        json.getBodyArray("showlist"),
                        new TypeToken<List<JsonHomeListItem>>() {
                        }.getType());
                hl.items_$eq(items);

            } catch (JsonIOException e) {
            }
            invokeSuccessMethod(method,hl,status);
        }
	    
	}
    /**
     * Identical parsing, delivered to hotbSuccess instead.
     */
    public void hotbCallback(String url, HttpJsonResponse json, AjaxStatus status) {
        String method = "hotb";
        boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
        if(isSuccess){

            HomeList hl = new HomeList();
            try {
                List<JsonHomeListItem> items = new Gson().fromJson(
                        json.getBodyArray("showlist"),
                        new TypeToken<List<JsonHomeListItem>>() {
                        }.getType());
                hl.items_$eq(items);

            } catch (JsonIOException e) {
            }
            invokeSuccessMethod(method,hl,status);
        }
        
    }
    /**
     * Forwards rf, time, tp and cnt unchanged.
     */
    public AQuery getdudufriendlist(int rf, String time,
            int tp, int cnt) {
        return HttpInternal.getInstance().getdudufriendlist(this, rf, time, tp, cnt);
    }
    
    /**
     * Parses "showlist" into a HomeList for duduSuccess.
     */
    public void duduCallback(String url, HttpJsonResponse json, AjaxStatus status) {
        String method = "dudu";
        boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
        if(isSuccess){

            HomeList hl = new HomeList();
            try {
                List<JsonHomeListItem> items = new Gson().fromJson(
                        json.getBodyArray("showlist"),
                        new TypeToken<List<JsonHomeListItem>>() {
                        }.getType());
                hl.items_$eq(items);

            } catch (JsonIOException e) {
            }
            invokeSuccessMethod(method,hl,status);
        }
        
    }
    /**
     * Same parsing, delivered to dudubSuccess.
     */
    public void dudubCallback(String url, HttpJsonResponse json, AjaxStatus status) {
        String method = "dudub";
        boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
        if(isSuccess){

            HomeList hl = new HomeList();
            try {
                List<JsonHomeListItem> items = new Gson().fromJson(
                        json.getBodyArray("showlist"),
                        new TypeToken<List<JsonHomeListItem>>() {
                        }.getType());
                hl.items_$eq(items);

            } catch (JsonIOException e) {
            }
            invokeSuccessMethod(method,hl,status);
        }
        
    }
	/**
	 * Forwards rf, time, tp and cnt; rf is logged with a "showlist" label.
	 */
	public AQuery getfriendlist(int rf, String time, int tp,
			int cnt) {
		LogDebugUtil.i(TAG, rf+"showlist");
		return HttpInternal.getInstance().getfriendlist(this, rf, time, tp, cnt);
	}
	
	/**
	 * Parses "showlist" into a HomeList for friendSuccess.
	 */
	public void friendCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "friend";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){
			
			HomeList hl = new HomeList();
			try {
				List<JsonHomeListItem> items = new Gson().fromJson(
						json.getBodyArray("showlist"),
						new TypeToken<List<JsonHomeListItem>>() {
						}.getType());
				hl.items_$eq(items);

			} catch (JsonIOException e) {
			}
			invokeSuccessMethod(method,hl,status); 
		}
		
	}

  /**
   * Same parsing, delivered to friendbSuccess.
   */
  public void friendbCallback(String url, HttpJsonResponse json, AjaxStatus status) {
      String method = "friendb";
      boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
      if(isSuccess){

          HomeList hl = new HomeList();
          try {
              List<JsonHomeListItem> items = new Gson().fromJson(
                      json.getBodyArray("showlist"),
                      new TypeToken<List<JsonHomeListItem>>() {
                      }.getType());
              hl.items_$eq(items);

          } catch (JsonIOException e) {
          }
          invokeSuccessMethod(method,hl,status);
      }
      
  }
	
	/**
	 * Forwards the paging arguments and keyword kw unchanged.
	 */
	public AQuery getshowlist(int rf, String time, int tp,
			int cnt, String kw) {
		LogDebugUtil.i(TAG, rf+"showlist");
		return HttpInternal.getInstance().getshowlist(this, rf, time, tp, cnt, kw);
	}
	/**
	 * This and the five callbacks after it parse "showlist" the same way. They differ only in the
	 * method name, which selects toplistSuccess, bolistSuccess, toplist1Success and so on.
	 */
	public void toplistCallback(String url, HttpJsonResponse json,AjaxStatus status) {
		LogDebugUtil.i(TAG, "toplistCallback"+json);
		String method = "toplist";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){
			
			HomeList hl = new HomeList();
			try {
				List<JsonHomeListItem> items = new Gson().fromJson(
						json.getBodyArray("showlist"),
						new TypeToken<List<JsonHomeListItem>>() {
						}.getType());
				hl.items_$eq(items);
			} catch (JsonIOException e) {
				
			}
			invokeSuccessMethod(method,hl,status); 
		}
		
	}
	public void bolistCallback(String url, HttpJsonResponse json,AjaxStatus status) {
		LogDebugUtil.i(TAG, "bolistCallback"+json);
		String method = "bolist";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){

			HomeList hl = new HomeList();
			try {
				List<JsonHomeListItem> items = new Gson().fromJson(
						json.getBodyArray("showlist"),
						new TypeToken<List<JsonHomeListItem>>() {
						}.getType());
				hl.items_$eq(items);
			} catch (JsonIOException e) {
				
			}
			invokeSuccessMethod(method,hl,status); 
		}
		
	}

	public void toplist1Callback(String url, HttpJsonResponse json,AjaxStatus status) {
		LogDebugUtil.i(TAG, "toplistCallback"+json);
		String method = "toplist1";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){
			
			HomeList hl = new HomeList();
			try {
				List<JsonHomeListItem> items = new Gson().fromJson(
						json.getBodyArray("showlist"),
						new TypeToken<List<JsonHomeListItem>>() {
						}.getType());
				hl.items_$eq(items);
			} catch (JsonIOException e) {
				
			}
			invokeSuccessMethod(method,hl,status); 
		}
		
	}
	public void bolist1Callback(String url, HttpJsonResponse json,AjaxStatus status) {
		LogDebugUtil.i(TAG, "bolistCallback"+json);
		String method = "bolist1";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){
			
			HomeList hl = new HomeList();
			try {
				List<JsonHomeListItem> items = new Gson().fromJson(
						json.getBodyArray("showlist"),
						new TypeToken<List<JsonHomeListItem>>() {
						}.getType());
				hl.items_$eq(items);
			} catch (JsonIOException e) {
				
			}
			invokeSuccessMethod(method,hl,status); 
		}
		
	}

	public void toplist2Callback(String url, HttpJsonResponse json,AjaxStatus status) {
		LogDebugUtil.i(TAG, "toplistCallback"+json);
		String method = "toplist2";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){
			
			HomeList hl = new HomeList();
			try {
				List<JsonHomeListItem> items = new Gson().fromJson(
						json.getBodyArray("showlist"),
						new TypeToken<List<JsonHomeListItem>>() {
						}.getType());
				hl.items_$eq(items);
			} catch (JsonIOException e) {
				
			}
			invokeSuccessMethod(method,hl,status); 
		}
		
	}
	public void bolist2Callback(String url, HttpJsonResponse json,AjaxStatus status) {
		LogDebugUtil.i(TAG, "bolistCallback"+json);
		String method = "bolist2";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){
			
			HomeList hl = new HomeList();
			try {
				List<JsonHomeListItem> items = new Gson().fromJson(
						json.getBodyArray("showlist"),
						new TypeToken<List<JsonHomeListItem>>() {
						}.getType());
				hl.items_$eq(items);
			} catch (JsonIOException e) {
				
			}
			invokeSuccessMethod(method,hl,status); 
		}
		
	}
	
	
	
	/**
	 * The json string is passed to HttpInternal unchanged.
	 */
	public AQuery getpub(String json) {
		  return HttpInternal.getInstance().getpub(this,json);
	}
	
	/**
	 * Builds a primsgpubliclist from the "publiclist" array and delivers it to getpubSuccess.
	 */
	public void getpubCallback(String url, HttpJsonResponse json, AjaxStatus status) {
	
		String method = "getpub";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){

			primsgpubliclist pl=new primsgpubliclist();
			try {
				List<primsgpublistitem> plp=new Gson().fromJson(json.getBodyArray("publiclist"),
						new TypeToken<List<primsgpublistitem>>() {
						}.getType());
					pl.items_$eq(plp);
			
			} catch (JsonIOException e) {
			}	
			invokeSuccessMethod(method,pl,status); 
		}

		
	}
	
	/**
	 * Posts type 0 to FriendServlet with the stored user id and token. The response is returned
	 * directly, so the caller waits for the request. Unlike getAddBook, there is no check for an
	 * empty id or token. Any response that is null or not ok is turned into null.
	 */
	public HttpJsonResponse uploadAddBook(String json) {
        Map<String, Object> m = new HashMap<String, Object>();
        String Userid=  KKeyeSharedPreferences.getInstance().getString(
                "userid", "");
        String token=  KKeyeSharedPreferences.getInstance().getString(
                "token", "");
        m.put("type", 0);
        m.put("ui", Userid);
        m.put("ut", token);
        m.put("al", json);
        
        HttpJsonResponse response = CustomerHttpClinet.doPost(UrlConfig.HOST + "FriendServlet", m);
        
        if (!isSuccessResponse(response)) {
            response = null;
        }
        return response;
    }
	
	public HttpJsonResponse getAddBook() {
	    HttpJsonResponse response =null;
        Map<String, Object> m = new HashMap<String, Object>();
        String Userid=  KKeyeSharedPreferences.getInstance().getString(
                "userid", "");
        String token=  KKeyeSharedPreferences.getInstance().getString(
                "token", "");
        // With either credential unset, returns null without touching the network.
        if (("").contentEquals(Userid)|| ("").contentEquals(token)) return response;
        m.put("type", 1);
        m.put("ui", Userid);
        m.put("ut", token);
        response = CustomerHttpClinet.doGet(UrlConfig.HOST + "FriendServlet", m);
        // The caller sees null for both a missing response and a server error, so it cannot tell
        // them apart.
        if (!isSuccessResponse(response)) {
            response = null;
        }
        return response;
	}
	
	
	
    /**
     * Sends tp 0 to PrivateMsgServlet with the message type, content, recipient and show id. It
     * returns null if no credentials are stored or the response is not ok.
     */
    public HttpJsonResponse uploadPrimsg(String showid, String toid,
            long msgType,String sInfo) {
        HttpJsonResponse response = null;
        Map<String, Object> m = new HashMap<String, Object>();
        String Userid = KKeyeSharedPreferences.getInstance().getString(
                "userid", "");
        String token = KKeyeSharedPreferences.getInstance().getString(
                "token", "");
        if ((("").equals(Userid)) || (("").equals(token)))
            return response;
        m.put("tp", 0);
        m.put("ui", Userid);
        m.put("ut", token);
       m.put("type", msgType);
        m.put("content", sInfo);
         m.put("toid", toid);
         m.put("showid", showid);
        response = CustomerHttpClinet.doGet(
                UrlConfig.HOST + "PrivateMsgServlet", m);
        if (!isSuccessResponse(response)) {
            response = null;
        }
        return response;
    }
	
    /**
     * Sends tp 1 to PrivateMsgServlet with only the credentials; same null rules as uploadPrimsg.
     */
    public HttpJsonResponse getPrimsg() {
        HttpJsonResponse response = null;
        Map<String, Object> m = new HashMap<String, Object>();
        String Userid = KKeyeSharedPreferences.getInstance().getString(
                "userid", "");
        String token = KKeyeSharedPreferences.getInstance().getString(
                "token", "");
        if ((("").equals(Userid)) || (("").equals(token)))
            return response;
        m.put("tp", 1);
        m.put("ui", Userid);
        m.put("ut", token);
        response = CustomerHttpClinet.doGet(
                UrlConfig.HOST + "PrivateMsgServlet", m);
        boolean iret = isSuccessResponse(response);
        if (!iret) {
            response = null;
        }
        return response;
    }
	
	/**
	 * Sends tp 2 to PrivateMsgServlet with the other user's id and a show id, using stored
	 * credentials even when they are empty.
	 */
	public HttpJsonResponse getperinfo(long fid,String showid) {
		 Map<String, Object> m = new HashMap<String, Object>();
         
         
		 KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		 					
		 String Userid=sp.getString("userid", "");
		 String token=sp.getString("token", "");	

		 m.put("ui", Userid);
		 m.put("ut", token);
		 m.put("tp", 2);
		m.put("toid", fid);
		
		m.put("showid", showid);
		HttpJsonResponse json = CustomerHttpClinet.doGet(UrlConfig.HOST + "PrivateMsgServlet", m);
	
        // The check's result is discarded, so a not-ok response is still returned and the caller
        // must test it itself.
        isSuccessResponse(json);
		return json;
	}
	/**
	 * Fetches one show from ShowServlet using type 0 and "si". As in getperinfo, a not-ok response
	 * is returned unchanged.
	 */
	public	HttpJsonResponse getshowinfo(String sid){
		 Map<String, Object> m = new HashMap<String, Object>();
         
         
		 KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		 					
		 String Userid=sp.getString("userid", "");
		 String token=sp.getString("token", "");	

		 m.put("ui", Userid);
		 m.put("ut", token);
		 m.put("type", 0);
		m.put("si", sid);
		HttpJsonResponse json = CustomerHttpClinet.doGet(UrlConfig.HOST + "ShowServlet", m);
	
        isSuccessResponse(json);
		return json;
	}
	
	public	HttpJsonResponse uploadshowinfo(String desc,String img,String label,int isaccept,int ismysun,long showtype,String goodsid,String fitchina,String readbooks,String readtime){
		
		// Posts type 1 to ShowServlet. The parameters map as follows: isaccept to "ct", ismysun to
		// "ip", showtype to "st" and goodsid to "gi". The "url" value is always empty and "is" is
		// always 1.
		Map<String, Object> m = new HashMap<String, Object>();
	     KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		 // Coordinates are read from preferences as strings and sent as "" when none were saved.
		 // City and province come from JalleNexTool at call time.
		 String la=sp.getString("KEY_LAT", "");
		 String lo=sp.getString("KEY_LNG","");
		 String Userid=sp.getString("userid", "");
		 String token=sp.getString("token", "");	
		 m.put("ui", Userid);
		 m.put("ut", token);		 
		m.put("type", 1);
		m.put("desc", desc);
		m.put("img", img);
		m.put("ct", isaccept);
		m.put("label", label);
		m.put("la", la);
		m.put("lo", lo);
		m.put("url", "");
		m.put("is", 1);
		m.put("ip", ismysun);
		m.put("st", showtype);
		m.put("gi", goodsid);
		m.put("city",JalleNexTool.GetCity());
		m.put("province",JalleNexTool.GetProvince());
		m.put("fitchina",fitchina);
		m.put("readbooks",readbooks);
		m.put("readtime",readtime);
		
		HttpJsonResponse json = CustomerHttpClinet.doPost(UrlConfig.HOST + "ShowServlet", m);
	
        // Result ignored here too; callers receive whatever CustomerHttpClinet returned, possibly
        // null.
        isSuccessResponse(json);
        
		
		return json;
	}

	/**
	 * The handler name is the request name itself, so the result goes to SMSServletSuccess with
	 * the raw response.
	 */
	public AQuery SMSServlet(String type, String mobile) {
		return HttpInternal.getInstance().SMSServlet(this, type, mobile);
	}
	
	public void SMSServletCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "SMSServlet";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess)
			invokeSuccessMethod(method, json, status);			
	}
	
	/**
	 * The result reaches REGServletSuccess with the raw response.
	 */
	public AQuery REGServlet(String mobile,String pwd,String code) {
       return HttpInternal.getInstance().REGServlet(this, mobile, pwd,code);
	}
	
	public void REGServletCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "REGServlet";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess)
			invokeSuccessMethod(method, json, status);			
	}
	
	
	/**
	 * The result reaches UpdatePwdSuccess with the raw response.
	 */
	public AQuery UpdatePwd(String pwd,String newpwd) {
		   return HttpInternal.getInstance().UpdatePwd(this, pwd,newpwd);	
	}
	public void UpdatePwdCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "UpdatePwd";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess)
			invokeSuccessMethod(method, json, status);			
	}
	
	/**
	 * The result reaches NewpwdSuccess with the raw response.
	 */
	public AQuery Newpwd(String mobile,String pwd,String Code) {
		    return HttpInternal.getInstance().Newpwd(this, mobile,pwd,Code);	
	}
	public void NewpwdCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "Newpwd";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess)
			invokeSuccessMethod(method, json, status);			
	}
	
	
	/**
	 * Unlike most requests here, the credentials are read in this class and passed to
	 * HttpInternal. The numeric code picks the field: 1 here, 2 for sex and 3 for image, all
	 * through UserSetServlet.
	 */
	public AQuery USetNick(String content) {
		
		String Userid=KKeyeSharedPreferences.getInstance().getString("userid","");
		String token=KKeyeSharedPreferences.getInstance().getString("token","");
	    return HttpInternal.getInstance().UserSetServlet(this, Userid, token , 1, content);	
	}
	public void USetNickCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "USetNick";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess)
			invokeSuccessMethod(method, json, status);			
	}
	
	public AQuery USetSex(String content) {
		
		String Userid=KKeyeSharedPreferences.getInstance().getString("userid","");
		String token=KKeyeSharedPreferences.getInstance().getString("token","");
	    return HttpInternal.getInstance().UserSetServlet(this, Userid, token , 2, content);	
	}
	public void USetSexCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "USetSex";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess)
			invokeSuccessMethod(method, json, status);			
	}
	
	/**
	 * Code 4 goes through UserSetServletInfo and sends nickname and sex together; the result
	 * reaches USetPensonInfoSuccess.
	 */
	public AQuery USetPensonInfo(String nickname,String sex) {
		String Userid=KKeyeSharedPreferences.getInstance().getString("userid","");
		String token=KKeyeSharedPreferences.getInstance().getString("token","");
	    return HttpInternal.getInstance().UserSetServletInfo(this, Userid, token , 4, nickname,sex);	
	}
	public void USetPensonInfoCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "USetPensonInfo";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess)
			invokeSuccessMethod(method, json, status);			
	}
	
	
	/**
	 * Code 3, with the same credential handling as USetNick.
	 */
	public AQuery USetImg(String content) {
		
		String Userid=KKeyeSharedPreferences.getInstance().getString("userid","");
		String token=KKeyeSharedPreferences.getInstance().getString("token","");
	    return HttpInternal.getInstance().UserSetServlet(this, Userid, token , 3, content);	
	}
	public void USetImgCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "USetImg";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess)
			invokeSuccessMethod(method, json, status);			
	}
	
	
	
	
	/**
	 * Stored credentials plus the target fid are passed on; the result is delivered raw to
	 * GetUserInfoServletSuccess.
	 */
	public AQuery GetUserInfoServlet(String fid) {
	    String Userid=KKeyeSharedPreferences.getInstance().getString("userid","");
        String token=KKeyeSharedPreferences.getInstance().getString("token","");
		return HttpInternal.getInstance().GetUserInfoServlet(this, Userid, token,fid);	
	}
	public void GetUserInfoServletCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "GetUserInfoServlet";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess)
			invokeSuccessMethod(method, json, status);			
	}
    public AQuery getMySunlist(String si) {
        return HttpInternal.getInstance().getMySunlist(this, si);
    }

    /**
     * Parses "showlist" into a HomeList for getMySunlistSuccess.
     */
    public void getMySunlistCallback(String url, HttpJsonResponse json, AjaxStatus status) {
        String method = "getMySunlist";
        boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
        if(isSuccess){

            HomeList hl = new HomeList();
            try {
                List<JsonHomeListItem> items = new Gson().fromJson(
                        json.getBodyArray("showlist"),
                        new TypeToken<List<JsonHomeListItem>>() {
                        }.getType());
                hl.items_$eq(items);

            } catch (JsonIOException e) {
            }
            invokeSuccessMethod(method,hl,status);
        }
        
    }

	
	/**
	 * Both ids are forwarded unchanged; the result reaches PushBindSuccess raw.
	 */
	public AQuery PushBind(String bd_userid,String bd_channelid) {
		return HttpInternal.getInstance().PushBind(this, bd_userid,bd_channelid);
	}
	
	public void PushBindCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		String method = "PushBind";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess)
			invokeSuccessMethod(method, json, status);			
	}
	

	

	/**
	 * Returns whatever HttpInternal produced; the check result is ignored, so the caller must test
	 * the response.
	 */
	public HttpJsonResponse GetTieTu (String tp) {
        HttpJsonResponse jr = HttpInternal.getInstance().GetTieTu(this,tp);
        isSuccessResponse(jr);
        return jr;
    }
	
	public AQuery Qubao(String showid) {
		  return HttpInternal.getInstance().Qubao(this,showid);
	}
	/**
	 * Qubao, Favourite, CancelFavo, DeleteShow, follow and cancelFollow all deliver the raw
	 * response to "<name>Success".
	 */
	public void QubaoCallback(String url, HttpJsonResponse json, AjaxStatus status) {
		
		String method = "Qubao";
		boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
		if(isSuccess){
			invokeSuccessMethod(method,json,status); 
		}
		
	}
	  public AQuery Favourite(String showid) {
	        return HttpInternal.getInstance().Favourite(this,showid);
	  }
      public void FavouriteCallback(String url, HttpJsonResponse json, AjaxStatus status) {
        
        String method = "Favourite";
        boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
        if(isSuccess){
            invokeSuccessMethod(method,json,status); 
        }
        
    }
      

      public AQuery CancelFavo(String showid) {
          return HttpInternal.getInstance().CancelFavo(this,showid);
    }
    public void CancelFavoCallback(String url, HttpJsonResponse json, AjaxStatus status) {
      
      String method = "CancelFavo";
      boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
      if(isSuccess){
          invokeSuccessMethod(method,json,status); 
      }
      
  }
      
      
      
      /**
       * Calls HttpInternal's GetFavourite, but results are routed under the name "getFavoList".
       */
      public AQuery getFavoList() {
            return HttpInternal.getInstance().GetFavourite(this);
      }
      
      /**
       * Parses "showlist" into a HomeList for getFavoListSuccess.
       */
      public void  getFavoListCallback(final String url, final HttpJsonResponse json, final AjaxStatus status) {
          
          String method = "getFavoList";
          boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
          if(isSuccess){
              HomeList hl = new HomeList();
              try {
                  List<JsonHomeListItem> items = new Gson().fromJson(
                          json.getBodyArray("showlist"),
                          new TypeToken<List<JsonHomeListItem>>() {
                          }.getType());
                  hl.items_$eq(items);

              } catch (JsonIOException e) {
              }
              invokeSuccessMethod(method,hl,status);
          }
          
      }
      
      public AQuery DeleteShow(String showid) {
            return HttpInternal.getInstance().DeleteShow(this,showid);
      }
      
      public void  DeleteShowCallback(final String url, final HttpJsonResponse json, final AjaxStatus status) {
          
          String method = "DeleteShow";
          boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
          if(isSuccess){
              invokeSuccessMethod(method,json,status); 

          }
          
      }

      
      
          public AQuery follow(long fid) {
            return HttpInternal.getInstance().follow(this,fid);
      }
      
      public void  followCallback(final String url, final HttpJsonResponse json, final AjaxStatus status) {
          
          String method = "follow";
          boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
          if(isSuccess){
              invokeSuccessMethod(method,json,status); 
          }
          
      }
          
          
      public AQuery cancelFollow(long fid) {
          return HttpInternal.getInstance().cancelFollow(this,fid);
      }
        
        public void  cancelFollowCallback(final String url, final HttpJsonResponse json, final AjaxStatus status) {
            
            String method = "cancelFollow";
            boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
            if(isSuccess){
                invokeSuccessMethod(method,json,status); 
            }
            
        }
            
        
          public AQuery getFollowList(String fid,String type,String rf,String ts) {
            return HttpInternal.getInstance().getFollowList(this,fid,type,rf,ts);
      }
      
      /**
       * Nothing here is wrapped in a try block, so any Gson failure leaves the callback before
       * getFollowListSuccess.
       */
      public void  getFollowListCallback(final String url, final HttpJsonResponse json, final AjaxStatus status) {
          
          String method = "getFollowList";
          boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
          if(isSuccess){
              
              JsonGuanzhuList list = new JsonGuanzhuList();
              list.listgz = new Gson().fromJson(
                      json.getBodyArray("users"),
                      new TypeToken<List<JsonGuanzhuItem>>() {
                      }.getType());
              
              // The timestamp and user count are read from the top-level json rather than from the
              // "users" array.
              list.timestamp=json.getNameString(json.json, "timestamp");
              list.usercnt=json.getNameString(json.json, "usercnt");
              // The list type comes from the request url's "type" query parameter, so a url such
              // as "...?type=1" yields "1" and a url without it yields null.
              list.type=Uri.parse(url).getQueryParameter("type");
              
              invokeSuccessMethod(method,list,status);

          }
          
      }
      
      
      /**
       * Calls HttpInternal's GetShowOfMine; results come back as getShowSunlist.
       */
      public AQuery getShowSunlist(String rf,String uid,String ts) {
          return HttpInternal.getInstance().GetShowOfMine(this,rf,uid,ts);
    }
    
    /**
     * Fills one HomeList with the "showlist" items, the "userinfo" object and the fan and follow
     * counts. A JsonIOException stops filling midway, and the partial list is still delivered.
     */
    public void  getShowSunlistCallback(final String url, final HttpJsonResponse json, final AjaxStatus status) {
        
        String method = "getShowSunlist";
        boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
        if(isSuccess){
            HomeList hl = new HomeList();
            try {
                List<JsonHomeListItem> items = new Gson().fromJson(
                        json.getBodyArray("showlist"),
                        new TypeToken<List<JsonHomeListItem>>() {
                        }.getType());
                hl.items_$eq(items);
                        
                JsonUserItem item = new Gson().fromJson(
                        json.getJsonObject("userinfo"),
                        new TypeToken<JsonUserItem>() {
                        }.getType());
                hl.itemuser=item;
                hl.fanscnt=json.getNameString(json.json, "fanscnt");
                hl.followcnt=json.getNameString(json.json, "followcnt");
            } catch (JsonIOException e) {
            }
            invokeSuccessMethod(method,hl,status);
        }
        
    }
    
     /**
      * Sends type 3 with the target fid to FriendServlet. Any response is returned, whether ok or
      * not.
      */
     public HttpJsonResponse getOtherUserinfo(long fid) {
        
        
            Map<String, Object> m = new HashMap<String, Object>();
            
            
             KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
                                
             String Userid=sp.getString("userid", "");
             String token=sp.getString("token", "");   

             m.put("ui", Userid);
             m.put("ut", token);
             m.put("type", 3);
            m.put("fid", fid);
            HttpJsonResponse json = CustomerHttpClinet.doGet(UrlConfig.HOST + "FriendServlet", m);
        
        isSuccessResponse(json);
            return json;
        }
      
      public AQuery getFensiCnt() {
            return HttpInternal.getInstance().getFensiCnt(this);
      }
      
      /**
       * The name is "getFensicnt" with a lower-case c, so the handler must declare
       * getFensicntSuccess, not getFensiCntSuccess.
       */
      public void  getFensiCntCallback(final String url, final HttpJsonResponse json, final AjaxStatus status) {
          
          String method = "getFensicnt";
          boolean isSuccess = isSuccessResponse(callbackHandler,json,status,method);
          if(isSuccess){
              
              try {
                  invokeSuccessMethod(method,json,status); 
              } catch (JsonIOException e) {
              }
          }
          
      }

}
