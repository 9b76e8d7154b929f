/*
 * Stores a url per show id in the SHOWINFO table, with insert, bulk delete and lookup by show id.
 */
package com.jallenex.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallenex.bases.KKeyeDBHelper;

public class ShowInfoTableDBHelper extends KKeyeDBHelper{

	public long insert(String showid , String url) {
		ContentValues values = new ContentValues();
		values.put("showid", showid);
		values.put("url", url);
		return db.insert("SHOWINFO", null, values);
	}
	public long delete( String showid )
	{
		// The comparison is "less than", so every row whose showid sorts below the given value is
		// removed, not just an equal one.
		String whereClause = "showid<?";
		String[] whereArgs = new String[] { showid };
		return db.delete("SHOWINFO", whereClause, whereArgs);
	}
	
	public void deleteAll(){
		 db.delete( "SHOWINFO", null, null);
	}
	
	/**
	 * Returns column 1 of the last matching row, "" when none matches, and null on an exception.
	 */
	public String select( String showid )
	{
		String res =  "";
		String[] whereArgs = new String[] { showid };
		String wheres = "showid=?";
		Cursor cursor = null;
		try {
			cursor = db.query("SHOWINFO", SHOW_INFO_COLUMNS, 
					wheres, whereArgs, null, null, null);
			while (cursor.moveToNext()) {
				res = cursor.getString(1);
			}
		} catch (Exception e) {
			res = null;
		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return res;
	}

}
