/*
 * Reads and writes friend profiles in the USERCONFIG table through the db handle inherited from
 * KKeyeDBHelper. Rows are keyed by the ONWERID string. The caller opens the helper before calling
 * these methods and closes it afterwards. The select method rebuilds profiles from fixed column
 * positions.
 */
package com.jallenex.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallenex.bases.KKeyeDBHelper;
import com.jallenex.struct.primsgfrienditem;

import java.util.ArrayList;
import java.util.List;

public class UserInfoTableDBHelper extends KKeyeDBHelper {

	public long insert(String uid,String username,String imgurl,int sex,String mobile){
		ContentValues map = new ContentValues();
		map.put("ONWERID",uid);
		map.put("USERNAME",username);
		map.put("IMAGEURL",imgurl);
		map.put("SEX", sex);
		// The mobile number is stored in the TOKEN column, and select reads it back from position
		// 5.
		map.put("TOKEN", mobile);
		return db.insert("USERCONFIG", null, map);
	}
	
	public long delete(String uid){
		String whereClause = "ONWERID=?";
		String[] whereArgs = new String[]{uid};
		// Returns the number of rows removed, which is 0 when the uid has no row.
		return db.delete("USERCONFIG", whereClause, whereArgs);
	}
	
	public void deleteAll(){
		db.delete("USERCONFIG", null, null);
	}
	
	public List<primsgfrienditem> select(){
		Cursor cursor = null;
		List<primsgfrienditem> flist = new ArrayList<primsgfrienditem>();
		try{
			cursor = db.query("USERCONFIG", USER_CONFIG_COLUMNS, null, 
					null, null, null, null);
			while(cursor.moveToNext()){
				primsgfrienditem item = new primsgfrienditem();
				// Positions assumed here: 0 uid, 1 nickname, 2 sex, 4 picture, 5 mobile. Position
				// 3 is not read. All of this depends on the order of USER_CONFIG_COLUMNS.
				item.uid = cursor.getLong(0);
				item.nickname = cursor.getString(1);
				item.setPic(cursor.getString(4));
				item.sex = cursor.getInt(2);
				item.mobile = (cursor.getString(5));
				flist.add(item);
			}
		}catch(Exception e){
			// A failed query gives null rather than an empty or partial list.
			flist = null;
		}
		finally{
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return flist;
	}
}
