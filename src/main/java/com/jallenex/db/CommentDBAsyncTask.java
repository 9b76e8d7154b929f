package com.jallenex.db;

import com.jallenex.bases.KKeyeAsyncTask;
import com.jallenex.struct.CommentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment database work chosen by args[0]: 0 select, 1 delete, 2 mark one read, 3 mark all read, 4
 * select new messages.
 */
public class CommentDBAsyncTask extends KKeyeAsyncTask<String, Void, List<CommentItem>> {

	private static  String  TAG = "CommentDBAsyncTask";

	DataDownloadListener dataDownloadListener;

	public void setDataDownloadListener(
			DataDownloadListener dataDownloadListener) {
		this.dataDownloadListener = dataDownloadListener;
	}

	@Override
	protected List<CommentItem> doInBackground(String... args) {
		// Starts as an empty list, so delete, update and unknown codes report success with no
		// items; errors report failure.
		List<CommentItem> result = new ArrayList<CommentItem>();
		try {
			// Codes 0, 2 and 4 need args[1], code 1 needs args[1] to args[3]. A missing argument
			// throws and is reported as a failure.
			Integer cnt = Integer.parseInt(args[0]);
			if(cnt == 0)//查
			{
				result = CommentDBHelper.getInstance().select(Integer.parseInt(args[1]));
			} 
			else if(cnt == 1)//del
			{
				CommentDBHelper.getInstance().delete(args[1],args[2],args[3]);
			}
			else if(cnt == 2)//update one
			{
				CommentDBHelper.getInstance().UpdateRead(args[1]); 
			}
			else if(cnt == 3)//update all
			{
				CommentDBHelper.getInstance().UpdateAllRead();
			}
			else if(cnt == 4)//selectnewmsg
			{
				result = CommentDBHelper.getInstance().selectNewMsg(args[1]);
			}
			
		} catch (Exception ignore) {
			result = null;
		}
		return result;
	}


	protected void onPostExecute(List<CommentItem> result) {
		// Failure is reported when select returned null or the work threw.
		if (result != null) {
			dataDownloadListener.dataDownloadedSuccessfully(result);
		} else {
			dataDownloadListener.dataDownloadFailed();
		}
	}

	public interface DataDownloadListener {
		void dataDownloadFailed();
		void dataDownloadedSuccessfully(Object data);
	}
}
