/*
 * Stores tag texts in the BIAOQIAN table through the inherited db handle, which the caller opens
 * before each use and closes after.
 */
package com.jallenex.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallenex.bases.KKeyeDBHelper;

import java.util.ArrayList;
import java.util.List;

public class BiaoQianTableDbHelper  extends KKeyeDBHelper {
	
    public long insert(String data) {
        ContentValues values = new ContentValues();
        values.put("BQTEXT", data);
        
        // Only the BQTEXT column is set; the result is whatever db.insert returns.
        return db.insert("BIAOQIAN", null, values);
    }
    
   
    //删除所有信息
    public long deleteAll() {
        return db.delete("BIAOQIAN", null, null);
    }

    //删除单个信息
    public long deleteitem(String data) {
    	// Matches the exact text, so every row holding that text is removed.
    	String whereClause = "BQTEXT = ?";
        String[] whereArgs = {data};

        return db.delete("BIAOQIAN", whereClause, whereArgs);
    }
    
    
   
   
    public List<String> select() {
    	List<String> BqTextList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = db.query("BIAOQIAN", BIAOQIAN_COLUMNS, null, null,null, null, null);
            while (cursor.moveToNext()) {
              // Reads position 1 of BIAOQIAN_COLUMNS as the text, so that array's order must keep
              // it there.
              String stext  = cursor.getString(1);
              BqTextList.add(stext);
            }
        } catch (Exception ignore) {
            // Any error returns null rather than a partial list, and the finally block still
            // closes the cursor.
            return null;
        } finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return BqTextList;
    }
     
}
