/*
 * Thread that every 30 seconds asks the Baidu PushManager whether push is enabled and, when that
 * returns true, calls startWork with the api_key meta-data value. setStart(false) ends the loop at
 * its next check.
 */
package com.jallenex.im;

import com.baidu.android.pushservice.PushManager;
import com.jallenex.MainApplication;
import com.jallenex.baidupush.Utils;
import com.jallenex.utils.LogDebugUtil;

public class ImWorkerThread extends Thread{
	
	public final static String TAG = "PriMsgIM";
	private volatile boolean isStart = true;
	private boolean isinChat = false;
	private MessageListener messageListener;
	
	public void setMessageListener(MessageListener messagelistener) {
		this.messageListener = messagelistener;
	}
	
	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}
	
	public void setIsinChat(boolean isinChat) {
		this.isinChat = isinChat;
	}
	
	public void setMsg() {
		synchronized (this) {
			notify();
		}
	}
	
	public void run() 
	{
		for (; isStart;) {
			try{
				boolean isstop = PushManager.isPushEnabled(MainApplication.getInstance().getApplicationContext());
				LogDebugUtil.e(TAG,"pushmanager isstop " + isstop);
				if(isstop) {
					PushManager.startWork(MainApplication.getInstance().getApplicationContext(),
					                0, 
					                Utils.getMetaValue(MainApplication.getInstance().getApplicationContext(), "api_key"));
				}
				// Any exception, an interrupt during the sleep included, is logged and the loop
				// goes on, so setStart(false) is what stops it.
				Thread.sleep(30000L);
			}catch(Exception e)
			{
				LogDebugUtil.i(TAG, e.getMessage());
			}
		} 
	}
}
