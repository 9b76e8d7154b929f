package com.jallenex.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 开机完成广播
 *
 */
public class BootCompleteReceiver extends BroadcastReceiver{

	/**
	 * Receives the broadcast but does nothing with it.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
