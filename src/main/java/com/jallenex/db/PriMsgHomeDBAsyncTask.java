/*
 * Loads the private message home list off the main thread and hands it to a listener on
 * completion. doInBackground picks the query by params[0]: 0 looks rows up by the two id strings
 * in params[1] and params[2], and any other value is passed to getPriMsgHome as is. In either
 * branch, if the shared primsgfirendlist singleton holds no items, it is then built from the user
 * info helper's friend list plus an entry for the current user taken from shared preferences.
 * onPostExecute passes the list, or failure on null, to the listener.
 */
package com.jallenex.db;

import com.jallenex.bases.KKeyeAsyncTask;
import com.jallenex.struct.PriMsgHomeListItem;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgfrienditem;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PriMsgHomeDBAsyncTask extends KKeyeAsyncTask<Integer, Void, List<PriMsgHomeListItem>> {
	private static String TAG = PriMsgHomeDBAsyncTask.class.getSimpleName();

	DataDownloadListener dataDownloadListener;

	public void setDataDownloadListener(DataDownloadListener dataDownloadListener) {
		this.dataDownloadListener = dataDownloadListener;
	}

	@Override
	protected List<PriMsgHomeListItem> doInBackground(Integer... params) {
		// Starts as an empty list. An exception (including a missing params entry) sets it to
		// null, so the listener is told of failure.
		List<PriMsgHomeListItem> result = new ArrayList<PriMsgHomeListItem>();
		try {
			// params[0] is unboxed here, so a null first argument throws and ends in the catch
			// with a null result.
			int m = params[0];
			if (m == 0) {
				PriMsgDBHelper dbHelper =  PriMsgDBHelper.getInstance();
				result = dbHelper.getPriMsgHomeBySFid(params[1].toString(), params[2].toString());
				primsgfirendlist flist=primsgfirendlist.getInstance();
				// The friend cache is filled only while it is empty, so later runs reuse whatever
				// list is already set.
				if(flist.items().size()<=0)
				{
					UserInfoDBHelper udbHelper = UserInfoDBHelper.getInstance();
					List<primsgfrienditem> temp=udbHelper.GetFirendInfo();
					primsgfrienditem pit=new primsgfrienditem();
					// The current user's own entry is built from preference keys, and missing keys
					// fall back to the defaults given here: empty strings and sex 0.
					pit.uid=StringUtils.convertString(KKeyeSharedPreferences.getInstance().getString("userid", ""));
					pit.setPic(KKeyeSharedPreferences.getInstance().getString("USERIMAG", ""));
					pit.nickname=KKeyeSharedPreferences.getInstance().getString("NICK", "");
					pit.mobile=KKeyeSharedPreferences.getInstance().getString("mobile", "");
					pit.sex=KKeyeSharedPreferences.getInstance().getInt("USEX",0);
					if(temp!=null){
					    // The current user is appended to the helper's friend list, and that list
					    // becomes the shared singleton's items.
					    temp.add(pit);
					    flist.items_$eq(temp);
					}
					else
					{
						temp=new ArrayList<primsgfrienditem>();
						temp.add(pit);
					}
				}
			} else {
				PriMsgDBHelper dbHelper =  PriMsgDBHelper.getInstance();
				// A nonzero params[0] is passed straight to getPriMsgHome as its argument.
				result = dbHelper.getPriMsgHome(m);
				primsgfirendlist flist=primsgfirendlist.getInstance();
				if(flist.items().size()<=0)
				{
					UserInfoDBHelper udbHelper = UserInfoDBHelper.getInstance();
					List<primsgfrienditem> temp=udbHelper.GetFirendInfo();
					primsgfrienditem pit=new primsgfrienditem();
					pit.uid=StringUtils.convertString(KKeyeSharedPreferences.getInstance().getString("userid", ""));
					pit.setPic(KKeyeSharedPreferences.getInstance().getString("USERIMAG", ""));
					pit.nickname=KKeyeSharedPreferences.getInstance().getString("NICK", "");
					pit.mobile=KKeyeSharedPreferences.getInstance().getString("mobile", "");
					pit.sex=KKeyeSharedPreferences.getInstance().getInt("USEX",0);
					if(temp!=null){
					    temp.add(pit);
					    flist.items_$eq(temp);
					}
					else
					{
						temp=new ArrayList<primsgfrienditem>();
						temp.add(pit);
					}
				}
			}
			
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	@Override
	protected void onPostExecute(List<PriMsgHomeListItem> result) {
		// The listener must be set before execute, because it is called unconditionally. Result is
		// null if the helper query itself returned null or the load threw an exception.
		if (result != null) {
			dataDownloadListener.dataDownloadedSuccessfully(result);
		} else {
			dataDownloadListener.dataDownloadFailed();
		}
	}

	public interface DataDownloadListener {
		void dataDownloadedSuccessfully(Object result);

		void dataDownloadFailed();
	}

}
