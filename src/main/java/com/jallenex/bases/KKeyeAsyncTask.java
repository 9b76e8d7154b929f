package com.jallenex.bases;

import android.os.AsyncTask;

/**
 * Base of the app's background tasks.
 */
public abstract class KKeyeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
