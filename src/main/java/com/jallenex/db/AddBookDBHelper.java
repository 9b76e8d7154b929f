/*
 * Singleton facade over the MOBLIELIST table. Each method creates a fresh AddBookTableDBHelper,
 * opens it writable, performs one operation and closes it, so no database handle outlives a call.
 * The instance holds no state, and getInstance is synchronized so that only one instance is
 * created.
 */
package com.jallenex.db;

import com.jallenex.struct.AddBookListItem;

import java.util.List;

public class AddBookDBHelper {
	 private static AddBookDBHelper instance = null;

	    private AddBookDBHelper() {
	    }

	    public static synchronized AddBookDBHelper getInstance() {
	        if (instance == null) {
	            instance = new AddBookDBHelper();
	        }

	        return instance;
	    }

	    public long UpdateBookList(AddBookListItem data) {
	        long l_ret = 0;
	        // Null input returns 0 without opening the database; otherwise the result is whatever
	        // the table helper's update returns.
	        if (data != null) {
	        	AddBookTableDBHelper dbHelper = new AddBookTableDBHelper();
	            dbHelper.openWritable();
	            if (data != null) {
	            	l_ret = dbHelper.update(data);
	            }
	            dbHelper.close();
	        }
	        return  l_ret;
	    }

	    /**
	     * Always returns an empty string; the insert result is discarded.
	     */
	    public String AddBookList(AddBookListItem data) {
	        if (data != null) {
	        	AddBookTableDBHelper dbHelper = new AddBookTableDBHelper();
	            dbHelper.openWritable();
	            if (data != null) {
	            	dbHelper.insert(data);
	            }
	            dbHelper.close();
	        }
	        return "";
	    }
	    
	    public String AddBookList(List<AddBookListItem> data) {
	        if (data != null) {
	        	AddBookTableDBHelper dbHelper = new AddBookTableDBHelper();
	            dbHelper.openWritable();
	            // A null check passes but an empty list still opens and closes the helper while
	            // inserting nothing; each item is inserted separately, in list order.
	            if (data != null&&data.size()>0) {
	            	for(AddBookListItem addBookListItem :data){
	            		dbHelper.insert(addBookListItem);
	            	}
	            	
	            }
	            dbHelper.close();
	        }
	        return "";
	    }
	    //删除所有
	    public long deleteAll() {
	    	AddBookTableDBHelper dbHelper = new AddBookTableDBHelper();
            dbHelper.openWritable();
            long l_ret =dbHelper.deleteAll();
            dbHelper.close();
            return l_ret;
	    }
	    
	    // 删除单个联系人
	    public long DeleteBookListItem(AddBookListItem data) {
	    	AddBookTableDBHelper dbHelper = new AddBookTableDBHelper();
            dbHelper.openWritable();
            long l_ret = dbHelper.deleteitem(data);
            dbHelper.close();
            return l_ret;
	    }
	    //获取联系人信息
	    public List<AddBookListItem> GetAddBook() {
	        
	    	AddBookTableDBHelper dbHelper = new AddBookTableDBHelper();
            dbHelper.openWritable();
            // Null when the query failed, and an empty list when the table has no rows.
            List<AddBookListItem> l_MoblieList = dbHelper.select();
            dbHelper.close();
            return l_MoblieList;
	    }
	     
	    
	    //获取联系人信息
	    public List<AddBookListItem> GetAddBookInfo(String mobile) {
	        
	    	AddBookTableDBHelper dbHelper = new AddBookTableDBHelper();
            dbHelper.openWritable();
            // Only rows whose PHONENUMBER equals mobile exactly; null on a query error.
            List<AddBookListItem> l_MoblieList = dbHelper.select(mobile);
            dbHelper.close();
            return l_MoblieList;
	    }
	    
}
