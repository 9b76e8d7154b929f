/*
 * Looks up one private message home row off the main thread and reports it to a listener. The
 * query runs only when params[0] is "1", using params[1] and params[2]. Any other value, a missing
 * row or an exception leaves the result null, which onPostExecute reports as failure. The listener
 * must be set before execute.
 */
package com.jallenex.db;

import com.jallenex.bases.KKeyeAsyncTask;
import com.jallenex.struct.PriMsgHomeListItem;

public class PriMsgHomeStateTask extends KKeyeAsyncTask<String, Void, PriMsgHomeListItem> {
	private static String TAG = PriMsgHomeStateTask.class.getSimpleName();

	DataDownloadListener dataDownloadListener;

	public void setDataDownloadListener(DataDownloadListener dataDownloadListener) {
		this.dataDownloadListener = dataDownloadListener;
	}

	@Override
	protected PriMsgHomeListItem doInBackground(String... params) {
		PriMsgHomeListItem result = null;
		try {
			if( params[0].equals("1") )
			{
				PriMsgDBHelper priMsgDBHelper =  PriMsgDBHelper.getInstance();
				result = priMsgDBHelper.select(params[1].toString(), params[2].toString());
			}
		} catch (Exception e) {
			
		}
		
		return result;
	}

	@Override
	protected void onPostExecute(PriMsgHomeListItem result) {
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
