/*
 * Builds a shared pool of avatar entries from app assets and hands one out per friend id. init
 * pairs each file in the "touxiang" asset folder with a nickname from the "touxiangjson" asset, in
 * order. get looks in mFMap first, then marks a free item as used and records it for that friend.
 * clearuse resets every flag and the map, so avatars can be handed out again.
 */
package com.jallenex.struct;

import android.content.res.AssetManager;

import com.jallenex.MainApplication;
import com.jallenex.utils.LogDebugUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TouXiangList {

	private static TouXiangList instance = null;
	private List<TouXiangListItem> items = new ArrayList<TouXiangListItem>();
	/**
	 * Friend id to assigned avatar; it is what makes repeat get calls for one friend return the
	 * same entry.
	 */
	private final HashMap<Integer, TouXiangListItem> mFMap = new HashMap<Integer, TouXiangListItem>();
	
	private static synchronized void syncInit() {
		if (instance == null) {
			instance = new TouXiangList();
            instance.init();

		}
	}

	public static TouXiangList getInstance() {
		if (instance == null) {
			syncInit();
		}
		return instance;
	}
	
	public List<TouXiangListItem> items() {
		return items;	
	}
	
	public void items_$eq(List<TouXiangListItem> items) {
		this.items = items;
	}
	
	// Picks an avatar for the friend id, preferring the hashed slot and then the next unused one.
	public TouXiangListItem get(long showid,long sfid){
		// Both ids are cast to int, so values beyond int range wrap before hashing and lookup.
		int sid = (int)showid;
		int fid = (int)sfid;
		TouXiangListItem txlt = mFMap.get(fid);
		int num;
		TouXiangListItem temp;
		if(txlt==null){
			  // Start slot, e.g. size 10, sid 5, fid 7 gives 12 % 9 = 3. The last index is only
			  // reached by the scan. A negative sum makes get throw, and so does a list of one
			  // item (divisor zero).
			  num = (sid+fid)%(items.size()-1);
			  temp = items.get(num);
			if(temp==null||temp.isuse){
				// Scans forward from the slot after the start, then wraps to index 0 in the loop
				// below, stopping just before the start slot.
				for(int i=num+1;i<items.size();i++){
					temp=items.get(i);
					if(temp!=null&&!temp.isuse){
						temp.isuse=true;
						mFMap.put(fid, temp);
						return temp;
					  }
				   }	
				for(int i=0;i<num;i++){
					temp=items.get(i);
					if(temp!=null&&!temp.isuse){
						temp.isuse=true;
						mFMap.put(fid, temp);
						return temp;
					  }
				   }	
				// Every item is in use: the fallback entry is new on each call and goes into
				// neither the map nor the pool.
				TouXiangListItem txlt1 = new TouXiangListItem();
				txlt1.setImgPath("touxiang1.png");
			    txlt1.setNick("王小明");
			    return txlt1;
			}else{
				temp.isuse = true;
				mFMap.put(fid,temp);
				return temp;
			}
		}else{
			return txlt;
		}
	}
	
   /**
    * Stops when nicknames run out, so extra files get no entry; extra nicknames stay unused. mFMap
    * is not cleared here.
    */
   public void init(){
	    items.clear();
	    String sjson=getJson("touxiangjson");
	    List<String> slist =getNick(sjson);
	    int ipos=0;
	    int ilen =slist.size();
	    AssetManager assets = MainApplication.getInstance().getAssets();
		try {
			String[] files = assets.list("touxiang");
		    for (String file : files) {
		    	if(ipos>=ilen){
		    		return;
		    	}
			    TouXiangListItem txlt = new TouXiangListItem();
			    txlt.setNick(slist.get(ipos));
			    txlt.setImgPath("assets://touxiang/"+file);
			    txlt.isuse = false;
			    items.add(txlt);
			    ipos++;
		    } 
		} catch (IOException e) {
		   LogDebugUtil.e("tag", e.getMessage());
		}   
   }

   public void clearuse(){
	   Iterator<TouXiangListItem> iterator =items.iterator();
	   while(iterator.hasNext()){
		   iterator.next().isuse=false;
	   }
	   mFMap.clear();
   }
	/**
	 * Joins lines with no separator; a read failure returns whatever was read so far, possibly an
	 * empty string.
	 */
	private String getJson(String fileName) {
		StringBuilder stringBuilder = new StringBuilder();
		BufferedReader bf = null;
		try {
			bf = new BufferedReader(new InputStreamReader(
					MainApplication.getInstance().getAssets().open(fileName)));
			String line;
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bf != null) {
				try {
					bf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return stringBuilder.toString();
	}
	
	/**
	 * Each array element must be an object with a "nick" string; on the first JSON error the names
	 * collected so far are returned.
	 */
	private List<String> getNick(String json){
		List<String> slist = new ArrayList<String>() ;
		try {
			JSONArray array = new JSONArray(json);
			int len = array.length();
			for(int i=0;i<len;i++){
				JSONObject obj =array.getJSONObject(i);
	    		String nick = obj.getString("nick");
	    		slist.add(nick);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}  		
	  return slist;
	}
}
