/*
 * Loads the add-book list through AddBookDBHelper in the background and reports the outcome to a
 * listener. doInBackground reads only params[1], as the lookup key. An exception there sets
 * downloadFailed, and onPostExecute checks that flag to choose the failure callback or the success
 * callback.
 */
package com.jallenex.db;

import com.jallenex.bases.KKeyeAsyncTask;
import com.jallenex.struct.AddBookListItem;
import com.jallenex.utils.LogDebugUtil;

import java.util.List;

public class GetBookAsyncTask extends
		KKeyeAsyncTask<String, Void, List<AddBookListItem>> {

	DataDownloadListener dataDownloadListener;

	/**
	 * Only an exception sets this flag, so a null list from the lookup is still reported as
	 * success.
	 */
	private boolean downloadFailed;

	public static interface DataDownloadListener {

		public void dataDownloadedSuccessfully(Object data);

		public void dataDownloadFailed();
	}

	/**
	 * Must be set before the task finishes, because onPostExecute calls the listener without a
	 * null check.
	 */
	public void setDataDownloadListener(
			DataDownloadListener dataDownloadListener) {
		this.dataDownloadListener = dataDownloadListener;
	}

	@Override
	protected List<AddBookListItem> doInBackground(String... params) {
		AddBookDBHelper db;
		List<AddBookListItem> listItems = null;

		try {
			db = AddBookDBHelper.getInstance();
			listItems = db.GetAddBookInfo(params[1]);
		} catch (Exception e) {
			LogDebugUtil.e("", e.getMessage());
			downloadFailed = true;
		}
		return listItems;
	}

	@Override
	protected void onPostExecute(List<AddBookListItem> result) {
		if (downloadFailed) {
			dataDownloadListener.dataDownloadFailed();
		} else {
			dataDownloadListener.dataDownloadedSuccessfully(result);
		}
	}
}
