/*
 * Provides one shared entry point for home list items and their show image records. Each method
 * opens a fresh table helper and closes it before returning. addHomeListItem writes to both the
 * home item table and the show info table, while the other methods use one of the two. The two
 * list queries are synchronized on the shared instance, so they never run at the same time as each
 * other.
 */
package com.jallenex.db;

import com.jallenex.struct.HomeListItem;

import java.util.ArrayList;
import java.util.List;

public class HomeItemDBHelper
{
	private static HomeItemDBHelper instance = null;

	private HomeItemDBHelper()
	{

	}

	public synchronized static HomeItemDBHelper getInstance()
	{
		if (instance == null)
		{
			instance = new HomeItemDBHelper();
		}
		return instance;

	}
	
	/**
	 * A null item writes nothing. The home row is written before the show row, and the return is
	 * always an empty string.
	 */
	public String addHomeListItem(HomeListItem lit)
	{
		if (lit != null)
		{
			HomeItemTableDBHelper db = new HomeItemTableDBHelper();
			db.openWritable();
			db.insert(lit);
			db.close();
			
			ShowInfoTableDBHelper showdb = new ShowInfoTableDBHelper();
			showdb.openWritable();
			showdb.insert(lit.getShowid(), lit.getImgsrc());
			showdb.close();
		}
		return "";
	}
	
	public synchronized List<HomeListItem> getAllSelfCreateItem(long ltype)
	{
		// The new list is replaced by the table query's result, so the method returns whatever
		// select gives.
		List<HomeListItem> lit = new ArrayList<HomeListItem>();
		HomeItemTableDBHelper db = new HomeItemTableDBHelper();
		db.openReadable();
		lit = db.select(ltype);
		db.close();
		return lit;
	}

	public synchronized List<HomeListItem> getAllSelfCreateItemOnPage(
			long ltype, int startIndex)
	{
		List<HomeListItem> lit = new ArrayList<HomeListItem>();
		HomeItemTableDBHelper db = new HomeItemTableDBHelper();
		db.openReadable();
		lit = db.selectMySun(ltype, startIndex);
		db.close();
		return lit;
	}
	
	
	public long delSelfHomeItem(HomeListItem sci)
	{
		long result;
		HomeItemTableDBHelper db = new HomeItemTableDBHelper();
		db.openWritable();
		result = db.delete(sci);
		db.close();
		return result;
	}
	
	public void delAllHomeItem(int type)
	{
		HomeItemTableDBHelper db = new HomeItemTableDBHelper();
		db.openWritable();
		db.deleteAll(type);
		db.close();
	}
	
	public String getshowUrl(String showid)
	{
		ShowInfoTableDBHelper showdb = new ShowInfoTableDBHelper();
		showdb.openWritable();
		String str = showdb.select(showid);
		showdb.close();
		return str;
	}
	
	public HomeListItem getShowInfo(String showID)
	{
		HomeListItem hli = null;
		// A showID that does not parse leaves the value at -1, and the lookup then runs with -1.
		int i_ShowID = -1;
		try
		{
			i_ShowID = Integer.parseInt(showID);
		}
		catch (Exception ex)
		{

		}
		HomeItemTableDBHelper db = new HomeItemTableDBHelper();
		db.openReadable();
		hli = db.getSunInfo(i_ShowID);
		db.close();
		return hli;
	}
	
	public List<HomeListItem> getSunInfo(int showid)
	{
		List<HomeListItem> lit = new ArrayList<HomeListItem>();
		HomeItemTableDBHelper db = new HomeItemTableDBHelper();
		db.openReadable();
		HomeListItem hli = db.getSunInfo(showid);
		db.close();
		// A missing row becomes null instead of an empty list, and HomeItemDBAsyncTask reports
		// that null as a failure.
		if (hli == null)
		{
			lit = null;
		}
		else
		{
			lit.add(hli);
		}
		return lit;
	}
	
	public void updateSunInfo(int type, String showid, String cancommint)
	{
		HomeItemTableDBHelper db = new HomeItemTableDBHelper();
		db.openWritable();
		db.UpdateSunInfo(type, showid, cancommint);
		db.close();
	}
	
	public void UpdateSuninfoCnt(String showid, String liike, String plcnt,
			String cancommint)
	{
		HomeItemTableDBHelper db = new HomeItemTableDBHelper();
		db.openWritable();
		db.UpdateSuninfoCnt(showid, liike, plcnt, cancommint);
		db.close();
	}
	
	public HomeListItem getPLShowInfo(String showID)
	{
		HomeListItem hli = null;
		// As in getShowInfo, a non-numeric id is looked up as -1.
		int i_ShowID = -1;
		try
		{
			i_ShowID = Integer.parseInt(showID);
		}
		catch (Exception ex)
		{

		}
		HomeItemTableDBHelper db = new HomeItemTableDBHelper();
		db.openReadable();
		hli = db.getPLSunInfo(i_ShowID);
		db.close();
		return hli;
	}
}
