/*
 * Keeps one shared list of private-message friends, loaded from UserInfoDBHelper the first time
 * getInstance is called. add puts a friend at the end of the list, replacing any entry with the
 * same uid, and getfriend finds an entry by uid.
 */
package com.jallenex.struct;

import com.jallenex.db.UserInfoDBHelper;

import java.util.ArrayList;
import java.util.List;

public class primsgfirendlist{
	private static volatile primsgfirendlist instance = null;
	private List<primsgfrienditem> items = new ArrayList<primsgfrienditem>();
	
	private static synchronized void syncInit() {
		if (instance == null) {
			// The list is filled before the instance is published, so the volatile read in
			// getInstance never returns a half-built object.
			primsgfirendlist created = new primsgfirendlist();
			UserInfoDBHelper dbHelper = UserInfoDBHelper.getInstance();
			List<primsgfrienditem> temp=dbHelper.GetFirendInfo();
			created.items_$eq(temp);
			instance = created;
		}	
	}
	
    public static primsgfirendlist getInstance() {
		if (instance == null) {
			syncInit();
		}
		return instance;
	}
	
	public List<primsgfrienditem> items() {
		return items;
	}
	
	public void items_$eq(List<primsgfrienditem> items) {
		this.items = items;
	}
	
	public void add(primsgfrienditem fitem){
		if(fitem!=null){
		// contains and remove match by uid through primsgfrienditem.equals, so the new object
		// replaces the old one and moves to the end.
		if(items.contains(fitem)){
				items.remove(fitem);
				items.add(fitem);
		  }else{
		  	items.add(fitem);
		  }
		}
	}
	
	/**
	 * Linear search by uid; returns the first match, or null if none.
	 */
	public primsgfrienditem getfriend(long fid){
		for(primsgfrienditem temp:items){
			if(temp.getUid()==fid){
				return temp;
			 }
		}
		return null;
	}
	
	
}
