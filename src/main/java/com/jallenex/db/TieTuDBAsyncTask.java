/*
 * Reads TietuItem lists off the main thread for a listener. The query runs only when params[0]
 * parses to 0, using params[1] and params[2]. Exceptions are swallowed, so the listener sees
 * failure only when the helper itself returns null.
 */
package com.jallenex.db;

import com.jallenex.bases.KKeyeAsyncTask;
import com.jallenex.struct.TietuItem;

import java.util.ArrayList;
import java.util.List;

public class TieTuDBAsyncTask extends KKeyeAsyncTask<String, Void, List<TietuItem>> {
	private static String TAG = TieTuDBAsyncTask.class.getSimpleName();

	DataDownloadListener dataDownloadListener;

	public void setDataDownloadListener(
			DataDownloadListener dataDownloadListener) {
		this.dataDownloadListener = dataDownloadListener;
	}

	@Override
	protected List<TietuItem> doInBackground(String... params) {
		List<TietuItem> result = new ArrayList<TietuItem>();
		try {
			// A non-numeric params[0] throws here and is caught, leaving the empty list, which is
			// reported as success.
			int m = Integer.parseInt( params[0] );
			if (m == 0) {
				TieTuDBHelper dbHelper =  TieTuDBHelper.getInstance();
				result = dbHelper.select(params[1],params[2]);
			}
		} catch (Exception e) {
			
		}
		return result;
	}

	@Override
	protected void onPostExecute(List<TietuItem> result) {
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
