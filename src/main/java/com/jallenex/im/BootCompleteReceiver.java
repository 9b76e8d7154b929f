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
	 * Starts the message service after the phone has booted.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, ImService.class));
	}

}
