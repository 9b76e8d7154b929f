/*
 * Singleton front end that saves and loads friend profiles in the USERCONFIG table. Each call uses
 * a short-lived UserInfoTableDBHelper that is opened and closed inside the method.
 */
package com.jallenex.db;

import com.jallenex.struct.primsgfrienditem;
import com.jallenex.utils.StringUtils;

import java.util.List;

public class UserInfoDBHelper {
	private static UserInfoDBHelper instance = null;
	private UserInfoDBHelper()
	{
		
	}
	public synchronized static UserInfoDBHelper getInstance()
	{
		if (instance ==null) {
			instance = new UserInfoDBHelper();
		}
		return instance;
	}
	//添加一个用户信息
			public void additem(primsgfrienditem fitem){
				if(fitem != null){
					UserInfoTableDBHelper ut= new UserInfoTableDBHelper();
					ut.openReadable();
					// The numeric uid becomes the string key. Deleting it before inserting makes a
					// repeated save replace the profile instead of adding a second row.
					String uid = StringUtils.convertNumber(fitem.uid);
					ut.delete(uid);
					ut.insert(uid,fitem.nickname,fitem.pic,(int)fitem.sex,fitem.mobile);
					ut.close();
				}
				
			}
			
			//获得用户所有用户信息
			public List<primsgfrienditem> GetFirendInfo(){
				List<primsgfrienditem> fitem = null;
				UserInfoTableDBHelper ut= new UserInfoTableDBHelper();
					ut.openReadable();
					// Can be null when the table helper's query throws.
					fitem = ut.select();
					ut.close();
				return fitem;
			}
}
