/*
 * Stores and reads feed entries in the PRODUCTINFOLIST table through the inherited db handle,
 * turning HomeListItem fields into columns on insert and back into items on each read. Rows are
 * keyed by SHOWID and grouped by SUNTYPE, and for types 0 to 2 the listing and bulk-delete methods
 * use the same type-to-SUNTYPE sets, so a group listed by one can be cleared by the other. Every
 * read maps cursor positions 0 to 19 of SUN_PRODUCT_COLUMNS onto the item in the same way, returns
 * null on any exception and closes its cursor in finally. Boolean flags are written as "1"/"0" and
 * read back as numbers.
 */
package com.jallenex.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallenex.bases.KKeyeDBHelper;
import com.jallenex.struct.HomeListItem;

import java.util.ArrayList;
import java.util.List;

public class HomeItemTableDBHelper extends KKeyeDBHelper {
	/**
	 * Bound-parameter filter on SHOWID shared by delete and the single-row select; the id travels
	 * as an argument, not inside the SQL text.
	 */
	private static String whereClause = "SHOWID=?";

	/**
	 * Writes one row from the item and returns SQLite's new row id, or -1 if the insert fails. No
	 * conflict handling is requested, so whether a repeated SHOWID adds a second row or fails
	 * depends on the table's constraints; changing an existing entry goes through the Update
	 * methods instead.
	 */
	public long insert(HomeListItem sci) {
		ContentValues values = new ContentValues();
		values.put("SHOWID", sci.getShowid());
		values.put("CONTENT", sci.getContent());
		values.put("IMGURL", sci.getImgsrc());
		values.put("SEX", sci.getOnwersex());
		values.put("SUNDATE", sci.getSundate());
		values.put("DIANPINCOUNT", sci.getDpcount());
		values.put("PRAISECOUNT", sci.getPraisecount());
		values.put("SUNTYPE", sci.getSuntype());
		values.put("CANTALK", sci.getCantalk());
		values.put("FID", sci.getOnwerid());
		values.put("LABEL", sci.getLabel());
		values.put("CANTALREAL", sci.getCantalkReal());
		// Booleans become "1"/"0" text here; the read methods turn them back into numbers with
		// getLong, which SQLite converts from that text.
		values.put("ISPUBLIC", sci.getispublic()?"1":"0");
		values.put("HEADIMG", sci.getHeadImg());
		values.put("NICKNAME", sci.getNickname());
		values.put("LATITUDE", sci.getLatitude());
		values.put("LONGITUDE", sci.getLongitude());
		values.put("TYPE", sci.getType());
		values.put("GOODSID", sci.getGoodsid());
		if(sci.liked){
			values.put("LIKED", "1");
		}else{
			values.put("LIKED", "0");
		}
		
		return db.insert("PRODUCTINFOLIST", null, values);
	}
    public long delete(HomeListItem sci) {
        // The id is made a string to fill the ? of whereClause; every row with that SHOWID is
        // removed and the count of removed rows is returned.
        String[] whereArgs = { "" + sci.getShowid() };
        return db.delete("PRODUCTINFOLIST", whereClause, whereArgs);
}

	/**
	 * Clears one feed group: type 1 removes SUNTYPE 1, -1 and 2, type 2 removes 4, and type 0
	 * removes 3. Any other type leaves where null, and SQLiteDatabase.delete with a null where
	 * clause removes every row in the table.
	 */
	public void deleteAll(int type) {
		String where=null;
		if(type==1)
		{
			where="SUNTYPE in (1,-1,2)";
		}else if(type==2)
		{
			where="SUNTYPE in (4)";
		}else if(type==0)
		{
			where="SUNTYPE in (3)";
		}
		db.delete("PRODUCTINFOLIST", where, null);
	}

	/**
	 * Looks up one entry by SHOWID. The loop overwrites res on each row, so if several rows share
	 * the id the last one returned by the cursor wins; no match gives null, as does any exception
	 * during the query or the reads.
	 */
	public HomeListItem select(String showid) {
		HomeListItem res = null;
		String[] args = {showid};
		String wheres = whereClause;
		Cursor cursor = null;

		try {
			cursor = db.query("PRODUCTINFOLIST", SUN_PRODUCT_COLUMNS, wheres, args, null, null, null);
			while (cursor.moveToNext()) {
				res = new HomeListItem();
				// Positions follow SUN_PRODUCT_COLUMNS, not the insert order: index 3 is read as
				// the owner sex and 10 as the liked flag, so reordering that column array means
				// changing every mapping like this one in the class.
				res.showid = cursor.getString(0);
				res.content = cursor.getString(1);
				res.imgsrc = cursor.getString(2);
				res.sundate = cursor.getString(4);
				res.dpcount = cursor.getString(5);
				res.praisecount = cursor.getString(6);
				res.suntype = cursor.getLong(7);
				res.onwerid = cursor.getString(9);
				res.onwersex = cursor.getLong(3);
				res.cantalk = cursor.getLong(8);
				res.setLiked(cursor.getLong(10));
				res.setLabel(cursor.getString(11));
				res.cantalkreal = cursor.getLong(12);
				res.ispublic = cursor.getLong(13);
				res.img = cursor.getString(14);
				res.nickname = cursor.getString(15);
				res.latitude = cursor.getDouble(16);
				res.longitude = cursor.getDouble(17);
				res.type = cursor.getLong(18);
				res.goodsid = cursor.getString(19);
				}
		} catch (Exception e) {
			res = null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
				}
		}
		return res;
	}
	/**
	 * 首页删选条件，最多返回6条
	 * */
	public List<HomeListItem> select(long ltype) {
		List<HomeListItem> res = new ArrayList<HomeListItem>();
		String[] args = null;
		String wheres=null;
		Cursor cursor = null;
		// Rows come newest SUNDATE first, so the six rows kept below are the latest ones in that
		// order.
		String Oderby="SUNDATE desc";
		// Same sets as deleteAll for types 0 to 2, plus type 3 for SUNTYPE 0; any other ltype
		// leaves wheres null and reads from all rows.
		if(ltype==0)
		{
			wheres="SUNTYPE in (3)";
		}else if(ltype==1)
		{
			wheres="SUNTYPE in (1,-1,2)";
		}else if(ltype==2)
		{
			wheres="SUNTYPE in (4)";
		}else if(ltype==3)
		{
			wheres="SUNTYPE in (0)";
		}

		int ipos=0;
		try {
			cursor = db.query("PRODUCTINFOLIST", SUN_PRODUCT_COLUMNS, wheres, args, null, null, Oderby);
			while (cursor.moveToNext()) {
				HomeListItem sci = new HomeListItem();
				sci.showid = cursor.getString(0);
				sci.content = cursor.getString(1);
				sci.imgsrc = cursor.getString(2);
				sci.sundate = cursor.getString(4);
				sci.dpcount = cursor.getString(5);
				sci.praisecount = cursor.getString(6);
				sci.suntype = cursor.getLong(7);
				sci.onwerid = cursor.getString(9);
				sci.onwersex = cursor.getLong(3);
				sci.cantalk = cursor.getLong(8);
				sci.setLiked(cursor.getLong(10));
				sci.setLabel(cursor.getString(11));
				sci.cantalkreal = cursor.getLong(12);
				sci.ispublic = cursor.getLong(13);
				sci.img = cursor.getString(14);
				sci.nickname = cursor.getString(15);
				sci.latitude = cursor.getDouble(16);
				sci.longitude = cursor.getDouble(17);
				sci.type = cursor.getLong(18);
				sci.goodsid = cursor.getString(19);
				res.add(sci);
				ipos++;
				// Stops after the sixth row: with 10 matching rows only the first 6 in SUNDATE
				// order are returned, while 4 matches are all returned.
				if(ipos==6)
				{
					break;
				}
				
				
				}
		} catch (Exception e) {
			// On error the caller gets null, not an empty or partial list.
			res = null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
				}
		}
		return res;
	}
	/**
	 * Pages through one entry group twenty rows at a time, highest SHOWID first. Unlike
	 * select(long), type 1 covers only SUNTYPE 1 and 2, and type 2 maps to SUNTYPE 3.
	 */
	public List<HomeListItem> selectMySun(long ltype,int page) {
		List<HomeListItem> res = new ArrayList<HomeListItem>();
		String[] args = null;
		String wheres=null;
		Cursor cursor = null;
		// ORDER BY and LIMIT are appended to the selection text; with no order or limit arguments,
		// query puts the selection last after WHERE, so they end the statement. page is a row
		// offset, not a page number: page 40 yields rows 41 to 60. The cast makes SHOWID sort as a
		// number, so 100 comes before 99.
		String pagelimit=" order by  CAST(SHOWID AS INTEGER ) desc  limit " + page + ",20";
		// If ltype is not 1 to 3, wheres stays null, so there is no filter, ordering or limit, and
		// every row is returned.
		if(ltype==1)
		{
			wheres="SUNTYPE in (1,2) "+pagelimit;
		}else if(ltype==2)
		{
			wheres="SUNTYPE in (3)"+pagelimit;
		}else if(ltype==3)
		{
			wheres="SUNTYPE in (0)"+pagelimit;
		}
		
		try {
			cursor = db.query("PRODUCTINFOLIST", SUN_PRODUCT_COLUMNS, wheres, args, null, null, null);
			while (cursor.moveToNext()) {
				HomeListItem sci = new HomeListItem();
				sci.showid = cursor.getString(0);
				sci.content = cursor.getString(1);
				sci.imgsrc = cursor.getString(2);
				sci.sundate = cursor.getString(4);
				sci.dpcount = cursor.getString(5);
				sci.praisecount = cursor.getString(6);
				sci.suntype = cursor.getLong(7);
				sci.onwerid = cursor.getString(9);
				sci.onwersex = cursor.getLong(3);
				sci.cantalk = cursor.getLong(8);
				sci.cantalkreal=cursor.getLong(12);
				sci.setLiked(cursor.getLong(10));
				sci.setLabel(cursor.getString(11));
				sci.ispublic = cursor.getLong(13);
				sci.img=cursor.getString(14);
				sci.nickname=cursor.getString(15);
				sci.latitude = cursor.getDouble(16);
				sci.longitude = cursor.getDouble(17);
				sci.type = cursor.getLong(18);
				sci.goodsid = cursor.getString(19);
				res.add(sci);
				}
		} catch (Exception e) {
			res = null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
				}
		}
		return res;
	}

	/**
	 * Loads one entry by id but excludes rows whose SUNTYPE is 0; such rows give null, as a
	 * missing id does. The int id is concatenated into the SQL, not bound.
	 */
	public HomeListItem getSunInfo(int showid) {
		HomeListItem res = null;
		String[] args = null;
		Cursor cursor = null;
		String wheres="SUNTYPE!=0 and SHOWID= "+ showid;
		try {
			cursor = db.query("PRODUCTINFOLIST", SUN_PRODUCT_COLUMNS, wheres, args, null, null, null);
			while (cursor.moveToNext()) {
				res = new HomeListItem();
				res.showid = cursor.getString(0);
				res.content = cursor.getString(1);
				res.imgsrc = cursor.getString(2);
				res.sundate = cursor.getString(4);
				res.dpcount = cursor.getString(5);
				res.praisecount = cursor.getString(6);
				res.suntype = cursor.getLong(7);
				res.onwerid = cursor.getString(9);
				res.onwersex = cursor.getLong(3);
				res.cantalk = cursor.getLong(8);
				res.setLiked(cursor.getLong(10));
				res.setLabel(cursor.getString(11));
				res.cantalkreal = cursor.getLong(12);
				res.ispublic = cursor.getLong(13);
				res.img = cursor.getString(14);
				res.nickname = cursor.getString(15);
				res.latitude = cursor.getDouble(16);
				res.longitude = cursor.getDouble(17);
				res.type = cursor.getLong(18);
				res.goodsid = cursor.getString(19);
				}
		} catch (Exception e) {
			res = null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
				}
		}
		return res;
	}
	
/**
 * Changes counters of a stored entry: type 21 stores the given praise count and sets LIKED to 1,
 * 22 stores it and sets LIKED to 0, and 23 sets DIANPINCOUNT only. value is the full new count,
 * not an increment.
 */
public void UpdateSunInfo(int type,String showid,String value) {
	ContentValues values = new ContentValues();
	if(type==21)
	{
		values.put("PRAISECOUNT", value);
		// LIKED is written as a number here but as text in insert; getLong in the readers gives
		// the same result for both.
		values.put("LIKED", 1);
	}
	else if(type==22)
	{
		values.put("PRAISECOUNT", value);
		values.put("LIKED", 0);
	}
	else if(type==23)
	{
		values.put("DIANPINCOUNT", value);
	}
	String[] whereArgs = { showid };
	String where = "SHOWID=? ";
	db.update("PRODUCTINFOLIST", values, where, whereArgs);

}

/**
 * Overwrites both counters and the liked flag in a single update, storing the strings as received;
 * an unknown showid matches no row and changes nothing.
 */
public void UpdateSuninfoCnt(String showid, String liked, String zancnt, String dpcnt) {
	ContentValues values = new ContentValues();
	values.put("PRAISECOUNT", zancnt);
	values.put("LIKED", liked);
	values.put("DIANPINCOUNT", dpcnt);
	String[] whereArgs = { showid };
	String where = "SHOWID=? ";
	db.update("PRODUCTINFOLIST", values, where, whereArgs);
}
/**
 * Works like getSunInfo but matches only rows whose SUNTYPE, cast to an integer, is above 99: a
 * row with 100 is found, while one with 4 gives null.
 */
public HomeListItem getPLSunInfo(int showid) {
	HomeListItem res = null;
	String[] args = null;
	Cursor cursor = null;
	String wheres=" CAST(SUNTYPE AS INTEGER) >99 and SHOWID= "+ showid;
	try {
		cursor = db.query("PRODUCTINFOLIST", SUN_PRODUCT_COLUMNS, wheres, args, null, null, null);
		while (cursor.moveToNext()) {
			res = new HomeListItem();
			res.showid = cursor.getString(0);
			res.content = cursor.getString(1);
			res.imgsrc = cursor.getString(2);
			res.sundate = cursor.getString(4);
			res.dpcount = cursor.getString(5);
			res.praisecount = cursor.getString(6);
			res.suntype = cursor.getLong(7);
			res.onwerid = cursor.getString(9);
			res.onwersex = cursor.getLong(3);
			res.cantalk = cursor.getLong(8);
			res.setLiked(cursor.getLong(10));
			res.setLabel(cursor.getString(11));
			res.cantalkreal = cursor.getLong(12);
			res.ispublic = cursor.getLong(13);
			res.img = cursor.getString(14);
			res.nickname = cursor.getString(15);
			res.latitude = cursor.getDouble(16);
			res.longitude = cursor.getDouble(17);
			res.type = cursor.getLong(18);
			res.goodsid = cursor.getString(19);
			}
	} catch (Exception e) {
		res = null;
	} finally {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
			}
	}
	return res;
}
}
