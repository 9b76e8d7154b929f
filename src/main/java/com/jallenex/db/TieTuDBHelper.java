/*
 * Process-wide singleton front end for the TIETUCLASS table. Each public method creates a new
 * TieTuTableDBHelper, opens it writable, runs one operation on it and closes it, so no database
 * handle is kept between calls. The read methods pass on whatever the table helper returns, and
 * that can be null when its query throws.
 */
package com.jallenex.db;

import com.jallenex.struct.TietuItem;

import java.util.List;

public class TieTuDBHelper {
	
	private static TieTuDBHelper instance = null;
	private TieTuDBHelper()
	{
		
	}
	/**
	 * Synchronized so that two threads calling at the same time cannot each create their own
	 * instance.
	 */
	public synchronized static TieTuDBHelper getInstance()
	{
		if(instance ==null)
		{
			instance = new TieTuDBHelper();
		}
		return instance;
	}
	//查询贴图
	public List<TietuItem> select(String levels,String fid){
		TieTuTableDBHelper ttdb = new TieTuTableDBHelper();
		ttdb.openWritable();
		List<TietuItem> list = ttdb.select(levels,fid);
		ttdb.close();
		return list;
	}
	//查询所有
	public List<TietuItem> selectAll(){
		TieTuTableDBHelper ttdb = new TieTuTableDBHelper();
		ttdb.openWritable();
		List<TietuItem> list = ttdb.selectAll();
		ttdb.close();
		return list;
	}
	//删除所有表情
	public void deleteAll(){
		TieTuTableDBHelper ttdb = new TieTuTableDBHelper();
		ttdb.openWritable();
		ttdb.deleteAll();
		ttdb.close();
	}
	//插入单条表情
	public long insert(TietuItem tt){
		TieTuTableDBHelper ttdb = new TieTuTableDBHelper();
		ttdb.openWritable();
		long iret = ttdb.insert(tt);
		ttdb.close();
		return iret;
	}
	//插入表情列表
	public long insertList(List<TietuItem> tlist){
		TieTuTableDBHelper ttdb = new TieTuTableDBHelper();
		ttdb.openWritable();
		// The handle is closed in the finally block, so it is released on the error path too.
		try{
			if(tlist!=null && tlist.size()>0)
			{
				for(int i=0; i<tlist.size(); i++)
				{
					ttdb.insert(tlist.get(i));
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Returns -1 only when an insert throws. Rows inserted before the failing item stay in
			// the table.
			return -1;
		}
		finally{
			ttdb.close();
		}
		// A null or empty list also ends here and returns 1, without any insert.
		return 1;
	}
}
