/*
 * Provides SQLite access to two tables: PRIVATEMESAGEHOME, a summary row per show and friend, and
 * PRIVATEMESSAGE, the individual messages. Its methods map PriMsgHomeListItem and PriMsgListItem
 * fields to columns and back, using the db handle and column arrays inherited from KKeyeDBHelper.
 * Home rows are matched by SHOWID and FOWNERID, and message rows by PRODUCTID, FOWNERID and
 * PRIMESSID. The list queries close their cursor in finally and return null on any exception, so
 * callers must tell null (an error) apart from an empty list.
 */
package com.jallenex.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallenex.bases.KKeyeDBHelper;
import com.jallenex.struct.PriMsgHomeListItem;
import com.jallenex.struct.PriMsgListItem;
import com.jallenex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PriMsgTableDBHelper extends KKeyeDBHelper{
	
	/**
	 * Matches a home row by show id and friend id. It is shared by delete(PriMsgHomeListItem),
	 * update, updatehomegongkai, updatemsgnum, select(String,String) and updatehomeisRighttt.
	 */
	private static String whereClauseHome = "SHOWID=? and FOWNERID=?";
	/**
	 * Message rows hold the show id in the PRODUCTID column, matched against getShowID(), and the
	 * friend as sender (FOWNERID) or receiver (TOID).
	 */
	private static String whereClause = "PRODUCTID=? and (FOWNERID=? or TOID=?)";
	/**
	 * Identifies one message by show, sender and message id. It is used by delete(PriMsgListItem),
	 * updateitem and selectitem.
	 */
	private static String whereClauseDel = "PRODUCTID=? and FOWNERID=? and PRIMESSID=?";
	
	
	/**
	 * Deletes this show's home row for this friend, then the show's messages this friend sent or
	 * received. Only the count from the second delete is returned.
	 */
	public long delete( PriMsgHomeListItem pmlt )
	{
		String[] whereArgs = new String[] { pmlt.getShowID() , pmlt.getFOnwerID() };
		String[] whereArgs2 = new String[] { pmlt.getShowID() , pmlt.getFOnwerID() , pmlt.getFOnwerID() };
		long l =  db.delete("PRIVATEMESAGEHOME", whereClauseHome, whereArgs);
		l = db.delete( "PRIVATEMESSAGE", whereClause, whereArgs2 );
		return l;
	}
	
	public long delete( PriMsgListItem pmlt )
	{
		// The item's sender (getFromID) fills the FOWNERID slot, so a message is matched only
		// under the id of the user who sent it.
		String[] whereArgs = new String[] { pmlt.getShowID() , pmlt.getFromID() , pmlt.getPriMsgID() };
		return db.delete("PRIVATEMESSAGE", whereClauseDel, whereArgs);
	}
	public void deleteAll(){
		 // Both deletes pass null where clauses, which removes every row of each table, and their
		 // counts are discarded.
		 db.delete( "PRIVATEMESAGEHOME", null, null);
		 db.delete( "PRIVATEMESSAGE", null, null);
	}
	
	public long insert(PriMsgHomeListItem pmlt) {
		ContentValues values = new ContentValues();
		values.put("SHOWID", pmlt.getShowID());
		values.put("FOWNERID", pmlt.getFOnwerID());
		values.put("MSGLASTINFO", pmlt.getMsgInfo());
		values.put("IMGURL", pmlt.getImageUrl());
		values.put("ISLEFTTT", pmlt.getIsLeftTongguo());
		values.put("ISLEFTMSG", pmlt.getIsLeftPriMsg());
		values.put("FOWNERTYPE", pmlt.getFtype());
		// The date is stored as a number in MSGLASTDATA, the column that select(long) and
		// selectBySTid sort on.
		values.put("MSGLASTDATA", Long.valueOf(pmlt.getMsgData()));
		values.put("ISGONGKAI", pmlt.getIsGongKai());
		values.put("FURL", pmlt.getIspublic());
		values.put("NOREADMSGNUM", pmlt.getTipNum());
		values.put("ISRIGHTTT", pmlt.getRightTongguo());
		values.put("ISRIGHTTTIMET", pmlt.getRightTime());
		
		// Returns db.insert's result, the new row id on success.
		return db.insert("PRIVATEMESAGEHOME", null, values);

	}
	public long insert(PriMsgListItem pmlt) {
		ContentValues values = new ContentValues();
		values.put("PRIMESSID", pmlt.getPriMsgID());
		values.put("PRODUCTID", pmlt.getShowID());
		values.put("FOWNERID", pmlt.getFromID());
		values.put("MSGINFO", pmlt.getMsgInfo());
		values.put("TOID", pmlt.getToID());
		values.put("MSGTYPE", pmlt.getMsgType());
		values.put("SENDSTATS", pmlt.getSendstats());
		// PMSGDATE holds the message date as a Long, which updateitem later rewrites.
		values.put("PMSGDATE", Long.valueOf(pmlt.getMsgData()) );
		values.put("FIMGURL", pmlt.getIspublic() );
		
		return db.insert("PRIVATEMESSAGE", null, values);

	}
	
	/**
	 * The ISLEFTTT, ISLEFTMSG and ISGONGKAI flags are written only when the item holds 1, and FURL
	 * only when getIspublic is positive. This update can therefore set them but never reset them
	 * to 0. For example, an item with isLeftPriMsg 0 leaves a stored 1 in place. MSGLASTINFO,
	 * MSGLASTDATA and NOREADMSGNUM are always overwritten. The method returns the number of rows
	 * changed.
	 */
	public long update(PriMsgHomeListItem pmlt) {

		String[] whereArgs = new String[] {pmlt.getShowID() , pmlt.getFOnwerID()  };
		ContentValues values = new ContentValues();
		values.put("MSGLASTINFO", pmlt.getMsgInfo());
		if(pmlt.getIsLeftTongguo()==1)
			values.put("ISLEFTTT", pmlt.getIsLeftTongguo());
		if(pmlt.getIsLeftPriMsg()==1)
			values.put("ISLEFTMSG", pmlt.getIsLeftPriMsg());
		values.put("MSGLASTDATA", Long.valueOf(pmlt.getMsgData()));
		if(pmlt.getIsGongKai()==1)
		values.put("ISGONGKAI", pmlt.getIsGongKai());
		if(pmlt.getIspublic()>0)
		values.put("FURL", pmlt.getIspublic());
		values.put("NOREADMSGNUM", pmlt.getTipNum());
		return db.update("PRIVATEMESAGEHOME", values, whereClauseHome, whereArgs);
	}
	
	/**
	 * Sets ISGONGKAI to 1 on the home row for this show and friend and returns the number of rows
	 * changed, 0 when no row matches.
	 */
	public long updatehomegongkai(String showid , String fid ){
		String[] whereArgs = new String[] {showid , fid   };
		ContentValues values = new ContentValues();
		values.put("ISGONGKAI", 1);
		return db.update("PRIVATEMESAGEHOME", values, whereClauseHome, whereArgs);
	}
	
	/**
	 * Resets the unread count NOREADMSGNUM of one home row to "0".
	 */
	public long updatemsgnum(String showid , String fid ){
		String[] whereArgs = new String[] {showid , fid   };
		ContentValues values = new ContentValues();
		values.put("NOREADMSGNUM", "0");
		return db.update("PRIVATEMESAGEHOME", values, whereClauseHome, whereArgs);
	}
	
	/**
	 * Lists every message of a show that fID sent or received, with the same filter as
	 * whereClause. No ORDER BY is given, so rows come back in the order SQLite returns them.
	 */
	public List<PriMsgListItem> select( String ShowID ,String fID , String PriMsgID, long number , long lType ) 
	{
		String where = "PRODUCTID=? and (FOWNERID=? or TOID=?)";
		String[] whereArgs = new String[] {  ShowID , fID , fID  };
		List<PriMsgListItem> result = new ArrayList<PriMsgListItem>();
		Cursor cursor = null;
		try {
			cursor = db.query("PRIVATEMESSAGE", PRIVATE_MESSAGE_COLUMNS, where, whereArgs, null, null, null, null);
			while (cursor.moveToNext()) {
				PriMsgListItem pmlt = new PriMsgListItem();
				// Values are read by position in PRIVATE_MESSAGE_COLUMNS, so these indexes must
				// follow that array's order.
				pmlt.setPriMsgID( cursor.getString(0) );
				pmlt.setShowID( cursor.getString(1) );
				pmlt.setFromID( cursor.getString(2) );
				pmlt.setMsgInfo( cursor.getString(3) );
				pmlt.setToID( cursor.getString(4) );
				pmlt.setMsgType( cursor.getLong(6) );
				pmlt.setSendstats( cursor.getLong(7) );
				pmlt.setMsgData( cursor.getString(8) );
				pmlt.setIspublic( cursor.getLong(9) );
				result.add(pmlt);
				
			}
		} catch (Exception e) {
			result = null;
		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return result;
	}
	
	public List<PriMsgHomeListItem> select( long Number ) 
	{
		List<PriMsgHomeListItem> result = new ArrayList<PriMsgHomeListItem>();
		// Only home rows with ISLEFTMSG or ISLEFTTT set are listed, newest MSGLASTDATA first.
		String where = "ISLEFTMSG=1 or ISLEFTTT=1";
		Cursor cursor = null;
		String Oderby = "MSGLASTDATA desc";
		try {
			cursor = db.query("PRIVATEMESAGEHOME", PRIVATE_MESSAGE_HOME_COLUMNS, where, null, null, null, Oderby);
			int iPos = 0;
			while (cursor.moveToNext()) {
				PriMsgHomeListItem pmlt = new PriMsgHomeListItem();
				// Indexes 0 to 12 follow the order of PRIVATE_MESSAGE_HOME_COLUMNS; the same
				// mapping is repeated in selectBySTid and select(String,String).
				pmlt.setShowID( cursor.getString(0) );
				pmlt.setFOnwerID( cursor.getString(1) );
				pmlt.setMsgInfo( cursor.getString(2) );
				pmlt.setImageUrl( cursor.getString(3) );
				pmlt.setIsLeftTongguo( cursor.getLong(4) );
				pmlt.setIsLeftPriMsg( cursor.getLong(5) );
				pmlt.setFtype( cursor.getLong(6) );
				pmlt.setMsgData( cursor.getString(7) );
				pmlt.setIsGongKai( cursor.getLong(8) );
				pmlt.setIspublic( cursor.getLong(9) );
				pmlt.setTipNum( cursor.getString(10) );
				pmlt.setRightTongguo( cursor.getLong(11) );
				pmlt.settRightTime(cursor.getLong(12));
				result.add(pmlt);
				++iPos;
				// The check runs after the row is added, so up to Number + 1 rows are returned.
				// For example, Number 10 yields 11 rows and Number 0 yields 1.
				if ( iPos > Number )
				{
					break;
				}
			}
		} catch (Exception e) {
			result = null;
		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return result;
	}
	
	public List<PriMsgHomeListItem> selectBySTid( String ShowID , String Fid )
	{
		List<PriMsgHomeListItem> result = new ArrayList<PriMsgHomeListItem>();
		// Uses the same flag filter and order as select(long), narrowed to one show and friend,
		// with no row cap.
		String where = "SHOWID=? and FOWNERID=? and (ISLEFTMSG=1 or ISLEFTTT=1 )";
		String[] whereArgs = new String[] { ShowID , Fid };
		Cursor cursor = null;
		String Oderby = "MSGLASTDATA desc";
		try {
			cursor = db.query("PRIVATEMESAGEHOME", PRIVATE_MESSAGE_HOME_COLUMNS, where, whereArgs, null, null, Oderby);
			while (cursor.moveToNext()) {
				PriMsgHomeListItem pmlt = new PriMsgHomeListItem();
				pmlt.setShowID( cursor.getString(0) );
				pmlt.setFOnwerID( cursor.getString(1) );
				pmlt.setMsgInfo( cursor.getString(2) );
				pmlt.setImageUrl( cursor.getString(3) );
				pmlt.setIsLeftTongguo( cursor.getLong(4) );
				pmlt.setIsLeftPriMsg( cursor.getLong(5) );
				pmlt.setFtype( cursor.getLong(6) );
				pmlt.setMsgData( cursor.getString(7) );
				pmlt.setIsGongKai( cursor.getLong(8) );
				pmlt.setIspublic( cursor.getLong(9) );
				pmlt.setTipNum( cursor.getString(10) );
				pmlt.setRightTongguo( cursor.getLong(11) );
				pmlt.settRightTime(cursor.getLong(12));
				result.add(pmlt);
			}
		} catch (Exception e) {
			result = null;
		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return result;
	}
	
	public long updateitem( PriMsgListItem pmlt)
	{
		String[] whereArgs = new String[] {pmlt.getShowID() , pmlt.getFromID() , pmlt.getPriMsgID()};
		ContentValues values = new ContentValues();
		// Only PMSGDATE and SENDSTATS change, on the row matched by show, sender and message id.
		values.put("PMSGDATE", StringUtils.convertNumber( pmlt.getMsgData() ));
		values.put("SENDSTATS", pmlt.getSendstats());
		return db.update("PRIVATEMESSAGE", values, whereClauseDel, whereArgs);
	}
	
	/**
	 * Returns 1 if at least one message matches show, sender and message id, and 0 otherwise. A
	 * query exception also yields 0, unlike the list queries, which return null.
	 */
	public int selectitem( PriMsgListItem pmlt)
	{
		int ret =  0;
		Cursor cursor = null;
		String[] whereArgs = new String[] {pmlt.getShowID() , pmlt.getFromID() , pmlt.getPriMsgID()};
		try {
			cursor = db.query("PRIVATEMESSAGE", PRIVATE_MESSAGE_COLUMNS, whereClauseDel, whereArgs, null, null, null);
			while (cursor.moveToNext()) {
				ret = 1;
			}
		} catch (Exception e) {
		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return ret;
	}
	
	public PriMsgHomeListItem select( String ShowID ,String fID )
	{
		PriMsgHomeListItem pmlt = null;
		Cursor cursor = null;
		String[] whereArgs = new String[] {  ShowID , fID  };
		try {
			cursor = db.query("PRIVATEMESAGEHOME", PRIVATE_MESSAGE_HOME_COLUMNS, whereClauseHome, whereArgs, null, null, null);
			// If several rows match, the loop keeps the last one. No match returns null, the same
			// as an exception.
			while (cursor.moveToNext()) {
				pmlt = new PriMsgHomeListItem();
				pmlt.setShowID( cursor.getString(0) );
				pmlt.setFOnwerID( cursor.getString(1) );
				pmlt.setMsgInfo( cursor.getString(2) );
				pmlt.setImageUrl( cursor.getString(3) );
				pmlt.setIsLeftTongguo( cursor.getLong(4) );
				pmlt.setIsLeftPriMsg( cursor.getLong(5) );
				pmlt.setFtype( cursor.getLong(6) );
				pmlt.setMsgData( cursor.getString(7) );
				pmlt.setIsGongKai( cursor.getLong(8) );
				pmlt.setIspublic( cursor.getLong(9) );
				pmlt.setTipNum( cursor.getString(10) );
				pmlt.setRightTongguo( cursor.getLong(11) );
				pmlt.settRightTime(cursor.getLong(12));
			}
		}catch (Exception e) {
			pmlt = null;
		} finally {
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return pmlt;
	}
	
	public long updatehomeisRighttt( String showid , String fid )
	{
		String[] whereArgs = new String[] {showid , fid   };
		ContentValues values = new ContentValues();
		values.put("ISRIGHTTT", 1);
		// ISRIGHTTTIMET gets the current time in milliseconds since the epoch, from Date.getTime.
		values.put("ISRIGHTTTIMET", new Date().getTime());
		return db.update("PRIVATEMESAGEHOME", values, whereClauseHome, whereArgs);
	}
	
	public long updateIsLeftPriMsg( String showid )
	{
		// This local clause hides the static one and matches on show only, so ISLEFTMSG becomes 1
		// on the home rows of every friend in that show.
		String whereClauseHome = "SHOWID=?";
		String[] whereArgs = new String[] {showid };
		ContentValues values = new ContentValues();
		values.put("ISLEFTMSG", 1);
		return db.update("PRIVATEMESAGEHOME", values, whereClauseHome, whereArgs);
	}
	
	
}
