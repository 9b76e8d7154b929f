/*
 * Runs the SQL for comment threads and their messages through the inherited db handle. Thread rows
 * live in SHOWUPCOMMENT, are identified by PLID and are looked up by show id plus PLFID. Message
 * rows live in SHOWUPCOMMENTINFO and point at their thread through PLINFOPLID. The list queries
 * join the two tables and copy both sets of columns into one CommentItem per message, while
 * SelectInfo copies thread columns only. The caller opens the helper before any call and closes it
 * afterwards, as CommentDBHelper does.
 */
package com.jallenex.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallenex.bases.KKeyeDBHelper;
import com.jallenex.struct.CommentItem;
import com.jallenex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentTableDBHelper extends KKeyeDBHelper {

	public CommentTableDBHelper() {
		super();
	}

	/**
	 * Writes the ten thread columns from the item, and PLID is not set here. Returns the new row
	 * id, or -1 when the insert fails, as the database insert reports it.
	 */
	public long insert(CommentItem pl) {
		ContentValues values = new ContentValues();
		values.put("PLSHOWID", pl.getPL_SHOWID());
		values.put("PLUID", pl.getPL_UID());
		values.put("PLSHOWURL", pl.getPL_SHOWURL());
		values.put("PLTYPE", pl.getPL_TYPE());
		values.put("PLCANTALK", pl.getPL_CANTALK());
		values.put("PLGONGKAI", pl.getPL_GONGKAI());
		values.put("PLSHOWUID", pl.getPL_SHOWUID());
		values.put("PLFID", pl.getPL_FID());
		values.put("PLISPUBLIC", pl.getPL_ISPUBLIC());
		values.put("PLCOMMENTTYPE", pl.getPL_COMMENTTYPE());
		long result = db.insert("SHOWUPCOMMENT", null, values);
		return result;
	}

	public long insertInfo(CommentItem infopl) {
		ContentValues values = new ContentValues();
		values.put("PLINFOPLID", infopl.getPLINFO_PLID());
		values.put("PLINFOMSG", infopl.getPLINFO_MSG());
		values.put("PLINFOTYPE", infopl.getPLINFO_TYPE());
		values.put("PLINFOTIME", infopl.getPLINFO_TIME());
		// The read flag is always stored as 1, whatever the item holds. UpdateRead and
		// UpdateAllRead are the calls that change it to 0.
		values.put("PLINFOREAD", 1);

		long result = db.insert("SHOWUPCOMMENTINFO", null, values);
		return result;
	}

	public void deleteAll() {
		// A null where clause removes every row of each table. The three deletes run one after
		// another, outside any transaction.
		db.delete("SHOWUPCOMMENT", null, null);
		db.delete("SHOWUPCOMMENTINFO", null, null);
		db.delete("PRODUCTINFOLIST", null, null);
	}

	public void delete(String plinfoid, String plid, String showID) {
		// Everything before setTransactionSuccessful is one transaction, so the count, the message
		// delete and the thread cleanup commit or roll back together.
		db.beginTransaction();
		try {
			// The count is taken before the message is removed, so it includes the message being
			// deleted. A thread with 1 message gives cnt 1 and takes the cleanup branch, while a
			// thread with 3 gives cnt 3 and only the message is removed.
			Cursor cursor = db.rawQuery(
					"select count(0) cnt  from SHOWUPCOMMENTINFO where PLINFOPLID=?",
					new String[] { String.valueOf(plid) });
			cursor.moveToFirst();
			int cnt = StringUtils.StringToInt(cursor.getString(0));
			cursor.close();
			db.delete("SHOWUPCOMMENTINFO", "PLINFOID=?", new String[] { plinfoid });
			// the last message of a comment thread also removes the thread and its show entry
			if (cnt <= 1) {
				db.delete("SHOWUPCOMMENT", "PLID=?", new String[] { plid });
				// CAST makes the SUNTYPE test numeric, so a stored '100' matches while '99' or '5'
				// does not. Only such rows for the given show are removed.
				String sql_showdel=" CAST(SUNTYPE AS INTEGER) >99 "+ " and SHOWID = ?";
				db.delete("PRODUCTINFOLIST", sql_showdel, new String[] { showID });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// Rethrowing skips setTransactionSuccessful, so the endTransaction call below undoes
			// the count-based deletes as well as the message delete.
			throw new RuntimeException(e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Sets PLGONGKAI to 1 on every thread that matches both show id and PLFID. Returns how many
	 * rows changed, which is 0 when none match.
	 */
	public long Update(String showid, String pl_fid) {
		String whereClauseHome = "PLSHOWID=? and " + "PLFID=? ";
		String[] whereArgs = new String[] { showid, pl_fid };

		ContentValues values = new ContentValues();
		values.put("PLGONGKAI", 1);
		return db.update("SHOWUPCOMMENT", values, whereClauseHome, whereArgs);
	}
	public long UpdateRead(String showid) {
		long result = 0;
		// The subquery selects every thread of the show, and all messages of those threads get
		// read flag 0. execSQL returns nothing, so result stays 0 however many rows change.
		db.execSQL("update SHOWUPCOMMENTINFO set PLINFOREAD=0 where PLINFOPLID in( select PLID from SHOWUPCOMMENT where  PLSHOWID=? )",
				new Object[] { showid });
		return result;
	}
	public long UpdateAllRead() {

		ContentValues values = new ContentValues();
		values.put("PLINFOREAD", 0);
		// A null where clause sets flag 0 on every message row. The return is the number of rows
		// updated.
		return db.update("SHOWUPCOMMENTINFO", values, null, null);
	}

	public List<CommentItem> select(int startIndex) {
		List<CommentItem> list = null;
		// LIMIT offset,count pages the newest-first join ten rows at a time, so startIndex 20
		// yields rows 21 to 30. startIndex is an int and is concatenated into the SQL rather than
		// bound.
		String sql = "select * from SHOWUPCOMMENTINFO a,SHOWUPCOMMENT b where a.PLINFOPLID=b.PLID order by a.PLINFOTIME desc limit "
				+ startIndex + ",10";

		Cursor cursor = db.rawQuery(sql, new String[] {});

		// The list is created only when rows came back, so an empty page returns null rather than
		// an empty list, and callers must check for null.
		if (cursor.getCount() > 0)
		{
			list = new ArrayList<CommentItem>();
		}

		while (cursor.moveToNext())
		{
			CommentItem pl = new CommentItem();

			// Columns are found by name in the joined row, so the thread and message column names
			// must stay distinct for each lookup to reach the intended table.
			pl.setPL_ID(cursor.getString(cursor.getColumnIndex("PLID")));
			pl.setPL_SHOWID(cursor.getString(cursor.getColumnIndex("PLSHOWID")));
			pl.setPL_UID(cursor.getString(cursor.getColumnIndex("PLUID")));
			pl.setPL_SHOWURL(cursor.getString(cursor
					.getColumnIndex("PLSHOWURL")));
			pl.setPL_TYPE(cursor.getString(cursor.getColumnIndex("PLTYPE")));
			pl.setPL_CANTALK(cursor.getString(cursor.getColumnIndex("PLCANTALK")));
			pl.setPL_GONGKAI(cursor.getString(cursor.getColumnIndex("PLGONGKAI")));
			pl.setPL_SHOWUID(cursor.getString(cursor.getColumnIndex("PLSHOWUID")));
			pl.setPL_FID(cursor.getString(cursor.getColumnIndex("PLFID")));
			pl.setPL_ISPUBLIC(cursor.getInt(cursor.getColumnIndex("PLISPUBLIC")));
			pl.setPL_COMMENTTYPE(cursor.getInt(cursor
					.getColumnIndex("PLCOMMENTTYPE")));

			pl.setPLINFO_ID(cursor.getString(cursor.getColumnIndex("PLINFOID")));
			pl.setPLINFO_PLID(cursor.getString(cursor
					.getColumnIndex("PLINFOPLID")));
			pl.setPLINFO_MSG(cursor.getString(cursor.getColumnIndex("PLINFOMSG")));
			pl.setPLINFO_TYPE(cursor
					.getString(cursor.getColumnIndex("PLINFOTYPE")));
			pl.setPLINFO_TIME(cursor
					.getString(cursor.getColumnIndex("PLINFOTIME")));
			pl.setPLINFO_READ(cursor
					.getString(cursor.getColumnIndex("PLINFOREAD")));

			list.add(pl);
		}

		cursor.close();
		return list;
	}

	public int SelectCnt(String showid, String pl_fid) {
		String sql = "select count(0) cnt  from SHOWUPCOMMENT where PLSHOWID =?"
				+ " and PLFID=?";

		// Counts the threads for one show and PLFID pair. String.valueOf turns a null id into the
		// text "null", which is then matched literally.
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(showid), String.valueOf(pl_fid) });
		cursor.moveToFirst();
		int count = StringUtils.StringToInt(cursor.getString(0));
		cursor.close();

		return count;
	}
	/**
	 * Returns the PLID of the first matching thread, or 0 when no thread matches. Any further
	 * matches are ignored.
	 */
	public int SelectPLid(String showid, String pl_fid) {
		String sql = "select plid  from SHOWUPCOMMENT where PLSHOWID =?"
				+ " and PLFID=?";

		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(showid), String.valueOf(pl_fid) });
		int plid = 0;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			plid = StringUtils.StringToInt(cursor.getString(0));
			cursor.close();
		} else {
			cursor.close();
		}



		return plid;
	}
	public CommentItem SelectInfo(String showid, String pl_fid,String pltype) {
		CommentItem pl = null;
		String sql = "select  *  from SHOWUPCOMMENT where PLSHOWID =?"
				+ " and PLFID=?";

		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(showid), String.valueOf(pl_fid) });


		// Copies only thread columns, from the first matching row. Returns null when nothing
		// matches.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			pl = new CommentItem();
			pl.setPL_ID(cursor.getString(cursor.getColumnIndex("PLID")));

			pl.setPL_SHOWID(cursor.getString(cursor.getColumnIndex("PLSHOWID")));
			pl.setPL_UID(cursor.getString(cursor.getColumnIndex("PLUID")));
			pl.setPL_SHOWURL(cursor.getString(cursor
					.getColumnIndex("PLSHOWURL")));
			pl.setPL_TYPE(cursor.getString(cursor.getColumnIndex("PLTYPE")));
			pl.setPL_CANTALK(cursor.getString(cursor.getColumnIndex("PLCANTALK")));
			pl.setPL_GONGKAI(cursor.getString(cursor.getColumnIndex("PLGONGKAI")));
			pl.setPL_SHOWUID(cursor.getString(cursor.getColumnIndex("PLSHOWUID")));
			pl.setPL_FID(cursor.getString(cursor.getColumnIndex("PLFID")));
			pl.setPL_ISPUBLIC(cursor.getInt(cursor.getColumnIndex("PLISPUBLIC")));
			pl.setPL_COMMENTTYPE(cursor.getInt(cursor
					.getColumnIndex("PLCOMMENTTYPE")));

			cursor.close();
		} else {
			cursor.close();
			pl = null;
		}

		return pl;
	}
	/**
	 * Returns every message whose PLINFOID is above maxplid, joined with its thread and ordered
	 * newest first, with no page limit. Like select, it returns null rather than an empty list
	 * when nothing matches.
	 */
	public List<CommentItem> selectNewMsg(String maxplid) {
		List<CommentItem> list = null;
		String sql = "select * from SHOWUPCOMMENTINFO a,SHOWUPCOMMENT b where a.PLINFOPLID=b.PLID and a.PLINFOID> ?"
				+ "  order by a.PLINFOTIME desc";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(maxplid) });
		if (cursor.getCount() > 0)
		{
			list = new ArrayList<CommentItem>();
		}
		while (cursor.moveToNext())
		{
			CommentItem pl = new CommentItem();
			pl.setPL_ID(cursor.getString(cursor.getColumnIndex("PLID")));
			pl.setPL_SHOWID(cursor.getString(cursor.getColumnIndex("PLSHOWID")));
			pl.setPL_UID(cursor.getString(cursor.getColumnIndex("PLUID")));
			pl.setPL_SHOWURL(cursor.getString(cursor
					.getColumnIndex("PLSHOWURL")));
			pl.setPL_TYPE(cursor.getString(cursor.getColumnIndex("PLTYPE")));
			pl.setPL_CANTALK(cursor.getString(cursor.getColumnIndex("PLCANTALK")));
			pl.setPL_GONGKAI(cursor.getString(cursor.getColumnIndex("PLGONGKAI")));
			pl.setPL_SHOWUID(cursor.getString(cursor.getColumnIndex("PLSHOWUID")));
			pl.setPL_FID(cursor.getString(cursor.getColumnIndex("PLFID")));
			pl.setPL_ISPUBLIC(cursor.getInt(cursor.getColumnIndex("PLISPUBLIC")));
			pl.setPL_COMMENTTYPE(cursor.getInt(cursor
					.getColumnIndex("PLCOMMENTTYPE")));

			pl.setPLINFO_ID(cursor.getString(cursor.getColumnIndex("PLINFOID")));
			pl.setPLINFO_PLID(cursor.getString(cursor
					.getColumnIndex("PLINFOPLID")));
			pl.setPLINFO_MSG(cursor.getString(cursor.getColumnIndex("PLINFOMSG")));
			pl.setPLINFO_TYPE(cursor
					.getString(cursor.getColumnIndex("PLINFOTYPE")));
			pl.setPLINFO_TIME(cursor
					.getString(cursor.getColumnIndex("PLINFOTIME")));
			pl.setPLINFO_READ(cursor
					.getString(cursor.getColumnIndex("PLINFOREAD")));

			list.add(pl);
		}

		cursor.close();
		return list;
	}
}
