/*
 * Maps TietuItem objects to and from rows of the TIETUCLASS table through the db handle inherited
 * from KKeyeDBHelper, which the caller opens before any call and closes afterwards. Both readers
 * run a DISTINCT query over TIETUCLASS_COLUMNS and rebuild each item by column position. When
 * anything throws, they return null rather than a partial list.
 */
package com.jallenex.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallenex.bases.KKeyeDBHelper;
import com.jallenex.struct.TietuItem;

import java.util.ArrayList;
import java.util.List;

public class TieTuTableDBHelper extends KKeyeDBHelper {

	public long insert(TietuItem tt){
		ContentValues key = new ContentValues();
		key.put("TID", tt.getIDREAL());
		key.put("TLOGOURL", tt.getLOGOURL());
		// The item's FPATH value is written to the column named TFTATH. The readers take it back
		// from position 2.
		key.put("TFTATH", tt.getFPATH());
		key.put("TFID", tt.getFID());
		key.put("TLEVELS", tt.getLEVELS());
		key.put("TNAME", tt.getNAME());
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return db.insert("TIETUCLASS", null, key);
	}
	
	public void deleteAll(){
		db.delete("TIETUCLASS", null, null);
	}
	
	public List<TietuItem> select(String level,String fid){
		List<TietuItem> tlist = new ArrayList<TietuItem>();
		Cursor cursor = null;
		try{
			String selection = "TFID=? and TLEVELS=?";
			// The array order follows the placeholders in the selection (TFID first, then
			// TLEVELS), even though the method takes level first.
			String[] selectionArgs = new String[]{fid,level};
			// The first argument true makes the query DISTINCT, so duplicate rows come back once.
			cursor = db.query(true, "TIETUCLASS", TIETUCLASS_COLUMNS, selection, 
					selectionArgs, null, null, null, null);
			while(cursor.moveToNext()){
				TietuItem item = new TietuItem();
				// These positions assume TIETUCLASS_COLUMNS lists id, logo URL, path, fid, levels
				// and name in that order. Reordering that array breaks the mapping.
				item.setIDREAL(cursor.getInt(0));
				item.setLOGOURL(cursor.getString(1));
				item.setLEVELS(cursor.getInt(4));
				item.setFID(cursor.getInt(3));
				item.setNAME(cursor.getString(5));
				item.setFPATH(cursor.getString(2));
				tlist.add(item);
			}
		}
		catch(Exception e){
			// Callers must tell null (query failed) apart from an empty list (no matching rows).
			tlist = null;
		}
		finally{
			// The cursor is closed on both the normal path and the exception path.
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return tlist;
	}
	
	public List<TietuItem> selectAll(){
		List<TietuItem> tlist = new ArrayList<TietuItem>();
		Cursor cursor = null;
		try{
			cursor = db.query(true, "TIETUCLASS", TIETUCLASS_COLUMNS,
					null, null, null, null, null, null);
			while(cursor.moveToNext()){
				TietuItem item = new TietuItem();
				item.setIDREAL(cursor.getInt(0));
				item.setLOGOURL(cursor.getString(1));
				item.setLEVELS(cursor.getInt(4));
				item.setFID(cursor.getInt(3));
				item.setNAME(cursor.getString(5));
				item.setFPATH(cursor.getString(2));
				tlist.add(item);
			}
		}
		catch(Exception e){
			tlist = null;
		}
		finally{
			if (cursor!=null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return tlist;
	}
}
