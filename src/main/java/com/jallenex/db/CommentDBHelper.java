/*
 * Serves as the entry point for comment storage through one lazily created shared instance. Each
 * data method builds a new CommentTableDBHelper, opens it for writing, makes one call on it,
 * closes it and returns that call's result. No connection is kept between calls, so callers need
 * no open or close order of their own. The table helper runs the SQL, and this class only limits
 * each connection to a single operation.
 */
package com.jallenex.db;

import com.jallenex.struct.CommentItem;

import java.util.List;

public class CommentDBHelper {
	/**
	 * Created on the first getInstance call. The class keeps no other state, so every caller
	 * shares one stateless instance.
	 */
	private static CommentDBHelper instance = null;

	private CommentDBHelper() {
		
	}

	/**
	 * Synchronized so that two threads calling at once cannot both see null and build separate
	 * instances.
	 */
	public synchronized static CommentDBHelper getInstance() {
		if (instance == null) {
			instance = new CommentDBHelper();
		} 
		return instance;
	}
	
	public   List<CommentItem> select(int startIndex)
	{
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		List<CommentItem> list=db.select(startIndex);
		db.close();
		return list;
	}
	
	public   int SelectCnt(String showid,String pl_fid)
	{
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		int count=db.SelectCnt(showid,pl_fid);
		db.close();
		return count;
	}
	
	public   int SelectPLid(String showid,String pl_fid)
	{
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		int plid=db.SelectPLid(showid,pl_fid);
		db.close();
		return plid;
	}
	public   CommentItem SelectInfo(String showid,String pl_fid,String pl_type)
	{
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		CommentItem pl=db.SelectInfo(showid,pl_fid,pl_type);
		db.close();
		return pl;
	}
	
	public  long Update(String showid,String pl_fid)
	{
		// The -1 preset is overwritten by the table call's return before it is ever read.
		long result=-1;
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		result=db.Update(showid,pl_fid);
		db.close();
		return result;
	}
	
	public  long UpdateRead(String showid)
	{
		long result=-1;
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		result=db.UpdateRead(showid);
		db.close();
		return result;
	}
	
	public   long UpdateAllRead()
	{
		long result=-1;
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		result=db.UpdateAllRead();
		db.close();
		return result;
	}
	
	
	/**
	 * Errors inside the table-level delete roll the transaction back and are thrown on to the
	 * caller.
	 */
	public  void delete(String plinfoid,String plid,String showID)
	{
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		try {
			db.delete(plinfoid,plid ,showID);
		} finally {
			db.close();
		}
	}
	public  void deleteAll()
	{
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		// Empties both comment tables and the product list through three separate deletes.
		db.deleteAll();
		db.close();
	}
	public  long insertInfo(CommentItem infopl)
	{
		long result=-1;
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		result=db.insertInfo(infopl);
		db.close();
		return result;
	}
	
	
	public  long insert(CommentItem pl)
	{
		long result=-1;
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		result=db.insert(pl);
		db.close();
		return result;
	}
	
	
	public  List<CommentItem> selectNewMsg (String maxplid)
	{
		CommentTableDBHelper db = new CommentTableDBHelper();
		db.openWritable();
		List<CommentItem> plinfo=db.selectNewMsg(maxplid);
		db.close();
		return plinfo;
	}
}
