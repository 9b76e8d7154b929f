/*
 * Reads and writes contact rows of MOBLIELIST, keyed by phone number, through the db handle
 * inherited from KKeyeDBHelper. The handle must be opened before any call and closed after, as the
 * AddBookDBHelper facade does. Rows map to AddBookListItem with mobile and nick. Updates and
 * deletes match on PHONENUMBER, so all rows sharing a number change together.
 */
package com.jallenex.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallenex.bases.KKeyeDBHelper;
import com.jallenex.struct.AddBookListItem;

import java.util.ArrayList;
import java.util.List;

public class AddBookTableDBHelper  extends KKeyeDBHelper {
	
    public long insert(AddBookListItem data) {
        ContentValues values = new ContentValues();
        values.put("ID", data.getId());
        values.put("PHONENUMBER", data.getMobile());
        values.put("NICK", data.getNick());

        // Stores the item's ID, mobile and nick; the result is whatever db.insert returns.
        return db.insert("MOBLIELIST", null, values);
    }
    
    // 更新联系人信息
    public long update(AddBookListItem data) {
    	String whereCaluse = "PHONENUMBER =? ";
        String[] whereArgs = {data.getMobile()};
    	
        ContentValues values = new ContentValues();
        // Only NICK changes; the mobile is the match key and stays as it is.
        values.put("NICK", data.getNick());
        return db.update("MOBLIELIST", values , whereCaluse,whereArgs);
    }
     
    //删除所有信息
    public long deleteAll() {
        return db.delete("MOBLIELIST", null, null);
    }

    //删除单个信息
    public long deleteitem(AddBookListItem data) {
    	String whereClause = "PHONENUMBER = ?";
        String[] whereArgs = {data.getMobile()};

        return db.delete("MOBLIELIST", whereClause, whereArgs);
    }
    
    
   
   
    public List<AddBookListItem> select() {
        List<AddBookListItem> l_Mobile = new ArrayList<AddBookListItem>();
        Cursor cursor = null;
        try {
            // Columns are read by position in MOBLIE_LIST_COLUMNS, index 1 as mobile and index 2
            // as nick, so reordering that array changes what is read.
            cursor = db.query("MOBLIELIST", MOBLIE_LIST_COLUMNS, null, null,null, null, null);
            AddBookListItem addBookListItem;
            while (cursor.moveToNext()) {
            	addBookListItem = new AddBookListItem();
            	// The stored ID is not read back; every item gets 0.
            	addBookListItem.setId(0L);
            	addBookListItem.setMobile(cursor.getString(1));
            	addBookListItem.setNick(cursor.getString(2));
            	l_Mobile.add(addBookListItem);
            }
        } catch (Exception ignore) {
            // Any error yields null instead of a partial list; the finally block still closes the
            // cursor.
            return null;
        } finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return l_Mobile;
    }
    
    public List<AddBookListItem> select(String mobile) {
        List<AddBookListItem> l_Mobile = new ArrayList<AddBookListItem>();
        Cursor cursor = null;
        try {
            // String.valueOf turns a null mobile into the text "null", which is then matched
            // literally.
            cursor = db.query("MOBLIELIST", MOBLIE_LIST_COLUMNS, "PHONENUMBER=?", new String[]{String.valueOf(mobile)},null, null, null);
            AddBookListItem addBookListItem;
            while (cursor.moveToNext()) {
            	addBookListItem = new AddBookListItem();
            	addBookListItem.setId(0L);
            	addBookListItem.setMobile(cursor.getString(1));
            	addBookListItem.setNick(cursor.getString(2));
            	l_Mobile.add(addBookListItem);
            }
        } catch (Exception ignore) {
            return null;
        } finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return l_Mobile;
    }
}
