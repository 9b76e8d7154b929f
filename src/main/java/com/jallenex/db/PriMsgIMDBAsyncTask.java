package com.jallenex.db;

import com.jallenex.bases.KKeyeAsyncTask;
import com.jallenex.struct.OpenPriMsg;
import com.jallenex.struct.PriMsgListItem;

import java.util.ArrayList;
import java.util.List;

public class PriMsgIMDBAsyncTask extends KKeyeAsyncTask<OpenPriMsg, Void, List<PriMsgListItem>> {
	private static String TAG = "PriMsgHomeDBAsyncTask";

	DataDownloadListener dataDownloadListener;

	public void setDataDownloadListener(DataDownloadListener dataDownloadListener) {
		this.dataDownloadListener = dataDownloadListener;
	}

	/**
	 * Reads the message items for the show id and friend id of params[0]. An exception yields
	 * null, so the listener sees failure. A null from getPriMsgItem also
	 * reports failure.
	 */
	@Override
	protected List<PriMsgListItem> doInBackground(OpenPriMsg... params) {
		List<PriMsgListItem> result = new ArrayList<PriMsgListItem>();
		try {
			OpenPriMsg pmHome = params[0];
				PriMsgDBHelper dbHelper =  PriMsgDBHelper.getInstance();
				result = dbHelper.getPriMsgItem(pmHome.getShowid(),pmHome.getFid());
			
		} catch (Exception e) {
			result = null;
			
		}
		return result;
	}

	@Override
	protected void onPostExecute(List<PriMsgListItem> result) {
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
