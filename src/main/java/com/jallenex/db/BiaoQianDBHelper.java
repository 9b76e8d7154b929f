/*
 * Singleton facade over the BIAOQIAN tag table that opens a fresh BiaoQianTableDbHelper for each
 * call, runs one operation and closes it. Tags are plain strings.
 */
package com.jallenex.db;

import java.util.List;

public class BiaoQianDBHelper {
	 private static BiaoQianDBHelper instance = null;

	    private BiaoQianDBHelper() {
	    }
 
	    public static synchronized BiaoQianDBHelper getInstance() {
	        if (instance == null) {
	            instance = new BiaoQianDBHelper();
	        }

	        return instance;
	    }
  
	    public String AddBQ(String data) {
	        // A null tag is ignored, and the result is always an empty string.
	        if (data != null) {
	        	BiaoQianTableDbHelper dbHelper = new BiaoQianTableDbHelper();
	            dbHelper.openWritable();
	            if (data != null) {
	            	dbHelper.insert(data);
	            } 
	            dbHelper.close();
	        }
	        return "";
	    }
	     
	    //删除所有
	    public long deleteAll() {
	    	BiaoQianTableDbHelper dbHelper = new BiaoQianTableDbHelper();
            dbHelper.openWritable();
            long l_ret =dbHelper.deleteAll();
            dbHelper.close();
            return l_ret;
	    }
	    
	   
	    //获取所有标签
	    public List<String> GetAddBook() {
	        
	    	BiaoQianTableDbHelper dbHelper = new BiaoQianTableDbHelper();
            dbHelper.openWritable();
            // Null when the query failed.
            List<String> BqTextList = dbHelper.select();
            dbHelper.close();
            return BqTextList;
	    } 
	    
}
