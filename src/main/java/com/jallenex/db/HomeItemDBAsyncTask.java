/*
 * Runs one home-item database action in the background and reports the outcome to a listener.
 * params[0] selects the action from the code constants, and params[1] and params[2] carry its
 * arguments. Update and delete actions return an empty list, so they still count as success. A
 * lookup that finds nothing, or any exception, yields null.
 */
package com.jallenex.db;

import com.jallenex.bases.KKeyeAsyncTask;
import com.jallenex.struct.HomeListItem;
import com.jallenex.utils.LogDebugUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeItemDBAsyncTask extends
		KKeyeAsyncTask<Integer, Integer, List<HomeListItem>> {
	/**
	 * Action codes for params[0]. Codes 0, 1 and 2, and any unlisted value, all fall through to
	 * getAllSelfCreateItem with the code itself as the type.
	 */
	public static final int GET_DB_DATA = 0;
	public static final int GET_DB_FDATA = 1;
	public static final int GET_DB_HOTDATA = 2;
	public static final int GET_DB_MEDATA = 3;
	public static final int GET_DB_DATAINFO = 4;
	public static final int Delete_DB_DATA = 11;
	public static final int Update_DB_ZAN_JIA = 21;
	public static final int Update_DB_ZAN_JIAN = 22;
	public static final int Update_DB_ZAN_PL = 23;

	DataDownloadListener dataDownloadListener;

	public static interface DataDownloadListener {

		public void dataDownloadedSuccessfully(Object data);

		public void dataDownloadFailed();
	}

	public void setDataDownloadListener(
			DataDownloadListener dataDownloadListener) {
		this.dataDownloadListener = dataDownloadListener;
	}

	@Override
	protected List<HomeListItem> doInBackground(Integer... params) {
		HomeItemDBHelper db;

		List<HomeListItem> listItems = new ArrayList<HomeListItem>();
		try {

			db = HomeItemDBHelper.getInstance();

			if (params[0] == Update_DB_ZAN_JIA) {
				db.updateSunInfo(Update_DB_ZAN_JIA, params[1].toString(),
						params[2].toString());
			} else if (params[0] == Update_DB_ZAN_JIAN) {
				db.updateSunInfo(Update_DB_ZAN_JIAN, params[1].toString(),
						params[2].toString());
			} else if (params[0] == Update_DB_ZAN_PL) {
				db.updateSunInfo(Update_DB_ZAN_PL, params[1].toString(),
						params[2].toString());
			} else if (params[0] == GET_DB_DATAINFO) {
				listItems = db.getSunInfo(params[1]);
			} else if (params[0] == Delete_DB_DATA) {
				// Clears home items of type 3, then all private messages, then every comment and
				// product-list row.
				db.delAllHomeItem(3);
				PriMsgDBHelper pl_db = PriMsgDBHelper.getInstance();
				pl_db.deleteAll();
				CommentDBHelper comm = CommentDBHelper.getInstance();
				comm.deleteAll();
			} else if (params[0] == GET_DB_MEDATA) {
				// params[0] is 3 here, so the page query runs with type 3 and with params[1] as
				// the start index.
				listItems = db.getAllSelfCreateItemOnPage(params[0], params[1]);
			} else
				listItems = db.getAllSelfCreateItem(params[0]);

		} catch (Exception e) {
			LogDebugUtil.e("", e.getMessage());
			// A missing params[1] or params[2] also ends up here as an index exception and returns
			// null.
			listItems = null;
		}
		return listItems;
	}

	@Override
	protected void onPostExecute(List<HomeListItem> result) {

		// Only a null result, for example from getSunInfo when nothing is found, counts as
		// failure. An exception also returns null and counts as failure.
		if (result != null) {
			dataDownloadListener.dataDownloadedSuccessfully(result);
		} else
			dataDownloadListener.dataDownloadFailed();
	}
}
