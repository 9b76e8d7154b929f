/*
 * Loads every saved tag text on a background thread and passes the list to a listener on the main
 * thread. The integer arguments are not read, and the listener must be set before execute.
 */
package com.jallenex.db;

import com.jallenex.bases.KKeyeAsyncTask;
import com.jallenex.utils.LogDebugUtil;

import java.util.List;

public class BiaoQianAsyncTask extends KKeyeAsyncTask<Integer, Void, List<String>> {
    DataDownloadListener dataDownloadListener;

    public void setDataDownloadListener(
            DataDownloadListener dataDownloadListener) {
        this.dataDownloadListener = dataDownloadListener;
    }

    @Override
    protected List<String> doInBackground(Integer... args) {
        List<String> result = null;
        try {
        	result = BiaoQianDBHelper.getInstance().GetAddBook(); 
        } catch (Exception e) {
            LogDebugUtil.e("", e.getMessage());
        }
        return result;
    }


    protected void onPostExecute(List<String> result) {
        // Null, from a thrown exception or from a failed query, selects the failure callback; an
        // empty list still counts as success.
        if (result == null) {
            dataDownloadListener.dataDownloadFailed();
        } else {
            dataDownloadListener.dataDownloadedSuccessfully(result);
        }
    }

    public interface DataDownloadListener {
        void dataDownloadFailed();
        void dataDownloadedSuccessfully(Object data);
    }
}
