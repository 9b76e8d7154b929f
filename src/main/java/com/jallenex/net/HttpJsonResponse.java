/*
 * Wraps one parsed JSON response object and reads typed fields from it without letting Gson
 * exceptions escape. getCode, isOk and getMessage read the errcode, success and message keys
 * through the getName* helpers. Each helper falls back to false, an empty string or a negative
 * code, and logs any caught exception under TAG. getJsonObject, getBodyArray and isJsonArray look
 * only at members of the wrapped object and answer null or false when a key is absent or holds
 * another type.
 */
package com.jallenex.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallenex.utils.LogDebugUtil;

public class HttpJsonResponse
{
    public static final String TAG = "HttpJsonResponse";

    /**
     * Public and may be null; every reader checks it first, so with a null object getCode gives
     * -3, isOk false and getMessage an empty string.
     */
    public JsonObject json;
    
    public HttpJsonResponse(JsonObject json)
    {
    	this.json = json;
    }
    
    public int getCode()
    {
    	return getNameInt(this.json, JsonNameUtils.ERRCODE);
    }

    /**
     * Reads the success flag under a caller-chosen key, for responses that do not use the default
     * key that isOk passes.
     */
    public boolean isOK(String successName)
    {
        return getNameBoolean(this.json, successName);
    }

    public String getMessage()
    {
        return getNameString(this.json, JsonNameUtils.MESSAGE);
    }

    public boolean isOk() 
    {
        return isOK(JsonNameUtils.SUCCESS);
    }
    
    /**
     * 若发生错误,返回         false
     * 若键值不存在,则返回   false
     * 若键值为null        ,则返回   false
     */
    public boolean getNameBoolean(JsonObject object, String name)
    {
    	// Starts at false and is replaced only by a successful read, so every early return and the
    	// catch path yield false.
    	boolean result = false;
        
        try
        {
            if (object == null) return result;

            if(!object.has(name)) 
                return result;
            
            if(!object.isJsonObject())
                return result;
            
            JsonElement tempe = object.get(name);
            
            if(tempe == null)
                return result;
            
            // Example: {"success":true} gives true; an object value makes getAsBoolean throw
            // inside Gson, and the catch turns that into false.
            result = tempe.getAsBoolean();
            
        }
        catch (Exception e)
        {
            LogDebugUtil.e(TAG, e.getMessage());
        }

        return result;
    }
    
    /**
     * 若对象为null,返回       -3
     * 若键值不存在,则返回   -4
     * 若不是JsonObject,则返回 -5
     * 若键值为null        ,则返回   -6
     * 若发生错误,返回         -2
     */
    public int getNameInt(JsonObject object, String name)
    {
        // Checked before the try, so a null object returns -3 without logging. Example:
        // {"errcode":0} gives 0 and {} gives -4, while {"errcode":"x"} makes getAsInt throw
        // NumberFormatException, giving -2. The sentinels are ordinary negative ints, so a server
        // that sends -4 reads the same as a missing key.
        if(object == null) 
        	return -3;

    	int result;
        
        try
        {
            if(!object.has(name)) 
                return -4;
            
            if(!object.isJsonObject())
                return -5;

            JsonElement tempe = object.get(name);
            
            if(tempe == null)
                return -6;
            
            result = tempe.getAsInt();
            
        }
        catch (Exception e)
        {
            LogDebugUtil.e(TAG, e.getMessage());
            result = -2;
        }

        return result;
    }
    
    /**
     * 若发生错误,返回         空串
     * 若键值不存在,则返回   空串
     * 若键值为null        ,则返回   空串
     */
    public String getNameString(JsonObject object, String name)
    {
    	String result = "";
        
        try
        {
            if (object == null) return result;

            if(!object.has(name)) 
                return result;
            
            if(!object.isJsonObject())
                return result;

            JsonElement tempe = object.get(name);
            
            if(tempe == null)
                return result;
            
            // getAsString also renders numbers as text, so {"message":404} gives "404"; an object
            // value throws and ends as the empty string.
            result = tempe.getAsString();
            
        }
        catch (Exception e)
        {
            LogDebugUtil.e(TAG, e.getMessage());
            result = "";
        }

        return result;
    }
    
    /**
     * 若对象为null,返回       -3
     * 若键值不存在,则返回   -4
     * 若不是JsonObject,则返回 -5
     * 若键值为null        ,则返回   -6
     * 若发生错误,返回         -2
     */
    public long getNameLong(JsonObject object, String name)
    {
    	// Uses the same sentinel codes as getNameInt, but reads through getAsLong so values above
    	// 2147483647 fit.
    	if(object == null)
    		return -3L;

    	long result;
        
        try
        {
            if(!object.has(name)) 
                return -4L;
            
            if(!object.isJsonObject())
                return -5L;

            JsonElement tempe = object.get(name);
            
            if(tempe == null)
                return -6L;
            
            result = tempe.getAsLong();
            
        }
        catch (Exception e)
        {
            LogDebugUtil.e(TAG, e.getMessage());
            result = -2L;
        }

        return result;
    }

    /**
     * 若发生错误,返回         null
     * 若键值不存在,则返回   null
     * 若键值为null        ,则返回   null
     */
    public JsonObject getJsonObject(String name)
    {
        JsonObject result = null;
        try
        {
        	if(this.json == null) return result;
        	if(!this.json.has(name)) return result;
        	// getAsJsonObject casts the member, so a string or array value throws
        	// ClassCastException; the catch leaves result null, and null then means either missing
        	// or mistyped.
        	result = json.getAsJsonObject(name);
        }
        catch (Exception e)
        {
            LogDebugUtil.e(TAG, e.getMessage());
        }
        return result;
    }
    public  JsonArray getBodyArray(String name) {
        JsonArray jsonArray = null;
        try {
            if(json != null && json.has(name)) {
                // As in getJsonObject, a member that is not an array fails the cast and the method
                // returns null.
                jsonArray = json.getAsJsonArray(name);
            }
        }
        catch(Exception e) {
        	LogDebugUtil.e(TAG, e.getMessage());
        }
        return jsonArray;
    }

    /**
     * Lets callers test the member's type before calling getBodyArray; a null wrapper or a missing
     * key gives false.
     */
    public boolean isJsonArray(String name) {
        boolean result = false;
        try
        {
        	if(json != null && json.has(name)) {
        		JsonElement jsonElement = json.get(name);
        		if(jsonElement != null){
        			result = jsonElement.isJsonArray();
        		}
        	}
        }
        catch(Exception e) {
        	LogDebugUtil.e(TAG, e.getMessage());
        }
        return result;
    }
}
