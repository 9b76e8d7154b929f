/*
 * Runs an address book flush on a background thread and reports the outcome to a listener on the
 * main thread. The listener must be set before execute, because onPostExecute calls it without a
 * null check.
 */
package com.jallenex.db;

import com.jallenex.MainApplication;
import com.jallenex.bases.KKeyeAsyncTask;
import com.jallenex.module.AddressBookTool;
import com.jallenex.utils.LogDebugUtil;

public class AddBookAsyncTask  extends KKeyeAsyncTask<Integer, Void, Integer> {
    DataDownloadListener dataDownloadListener;

    public void setDataDownloadListener(
            DataDownloadListener dataDownloadListener) {
        this.dataDownloadListener = dataDownloadListener;
    }

    @Override
    protected Integer doInBackground(Integer... args) {
        // Stays 0 on success; null if the flush throws, which selects the failure callback.
        Integer ret = 0;
        try {
        	final AddressBookTool addressBookTool = new AddressBookTool(MainApplication.getInstance()); 
			// args[0] is passed on to flushAddBook; calling execute with no argument throws here
			// and is reported as a failure.
			addressBookTool.flushAddBook(args[0]);
        } catch (Exception e) {
            LogDebugUtil.e("", e.getMessage());
            ret = null;
        }
        return ret;
    }


    protected void onPostExecute(Integer result) {
        if (result == null) {
            dataDownloadListener.dataDownloadFailed();
            return;
        }
        // The data passed on success is always 0.
        dataDownloadListener.dataDownloadedSuccessfully(result);
    }

    public interface DataDownloadListener {
        void dataDownloadFailed();
        void dataDownloadedSuccessfully(Object data);
    }
}
