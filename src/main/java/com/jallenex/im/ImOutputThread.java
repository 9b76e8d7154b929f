/*
 * Sends outgoing private messages on one background thread. Callers queue items with setMsg, and
 * run takes them off the queue in order. For a type-1 message with a local picture, run first
 * uploads the picture through UpYun. It then posts the message with Http.uploadPrimsg and hands
 * the item, marked with a send status, to the listener. The queue and the wait/notify pair share
 * this object's monitor, so setMsg wakes a waiting loop. setMessageListener is to be called before
 * the first message is taken, since run calls the listener directly.
 */
package com.jallenex.im;

import android.graphics.Bitmap;

import com.jallenex.activity.PackageConfig;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.struct.PriMsgListItem;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.StringUtils;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.File;
import java.util.LinkedList;

public class ImOutputThread extends Thread {
	public final static String TAG = "PriMsgIM";
	/**
	 * Checked only in the loop condition, so a thread blocked in wait keeps waiting after
	 * setStart(false) until setMsg or an interrupt wakes it.
	 */
	private volatile boolean isStart = true;
	/**
	 * Pending messages in arrival order, created lazily by setMsg or run and touched only while
	 * holding this object's lock.
	 */
	private LinkedList<PriMsgListItem> recordQueue;
	private static ImOutputThread instance = null;
	private MessageListener messageListener;
	
	/**
	 * Synchronized on the class so two callers can't each create and start a separate thread.
	 */
	public static synchronized ImOutputThread getInstance() {
		// A thread that has ended (stopped with its service) can't start again: a new one takes
		// over the messages still queued, and the next service start starts it.
		if(instance == null || instance.getState() == Thread.State.TERMINATED) {
			ImOutputThread ended = instance;
			instance = new ImOutputThread();
			if(ended != null) {
				instance.recordQueue = ended.recordQueue;
			}
		}
		return instance;
	}
	
	public void setMessageListener(MessageListener messagelistener) {
		this.messageListener = messagelistener;
	}
	
	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}
	
	/**
	 * Each call queues one item, duplicates included, and notify wakes run if it is waiting on an
	 * empty queue.
	 */
	public void setMsg(PriMsgListItem msg) {
		synchronized (this) {
			if (recordQueue == null) {
				recordQueue = new LinkedList<PriMsgListItem>();
			}
			recordQueue.add(msg);
			notify();
		}
	}
	
	@Override
	public void run() 
	{
		PriMsgListItem msg;
		String picPath;
		boolean isUploadImg;
		Http http = new Http(null);
		
		for (; isStart && http != null;) {
			try {
				msg = null;
				synchronized (this) {
					if (recordQueue == null) {
						recordQueue = new LinkedList<PriMsgListItem>();
					}
					// poll gives null on an empty queue, which sends the loop into wait instead of
					// processing.
					msg = recordQueue.poll();
				}
				
				if (msg != null) {
					isUploadImg = true;
					picPath = msg.getMsgInfo();
					// Sending is held back (isUploadImg false) until the upload returns a path; a
					// picture whose info is already a URL is posted as it is.
					if(msg.getMsgType() == 1 && !StringUtils.isUrl(picPath)) { //如果图片为本地 先上传至UPYUN
						isUploadImg = false;
						String sImageUrl = "";
						try{
							String sfile = ImageUtil.getfilename();
							// The picture is rescaled and written to a new file whose name
							// replaces the local path in the message, and status 0 marks it as
							// still in progress.
							Bitmap pBm = ImageUtil.myScaleBitmap(picPath);  
							ImageUtil.saveBitmapToFile(pBm, sfile);
							
							msg.setMsgInfo(sfile);
							msg.setSendstats(0);
							
							File file = new File(sfile);
							if (file == null){
								return;				
							}	
							
							// The form upload needs a policy built from a save key, an expiry and
							// the bucket, signed over the policy joined by '&' to the form key;
							// the path it returns is relative to the bucket.
							String policy = UpYunUtils.makePolicy(StringUtils.getSaveKey(), Uploader.getExpiration(), "sample-bucket");
							String signature = UpYunUtils.signature(policy + "&" + "YOUR_UPYUN_FORM_API_SECRET");						
							sImageUrl =Uploader.upload(policy, signature, "https://v0.api.upyun.com/sample-bucket", file);
						}catch (UpYunException e){
							LogDebugUtil.e(TAG, "UpYunException " + e.getMessage());
						}	
						// An empty result, from a failed or thrown upload, leaves isUploadImg
						// false, so the message is reported as failed without being posted.
						if(sImageUrl.length() > 0) {
							msg.setMsgInfo(PackageConfig.UPLOADHOST + "sample-bucket" + sImageUrl);
							isUploadImg = true;
						}
					}
					
					String pubdate = "";
					boolean flag = false;
					if(isUploadImg) {
						// A null response counts as a failure; on success the server's pubtime
						// becomes the message date.
						HttpJsonResponse jsonResponse = http.uploadPrimsg(msg.getShowID(), msg.getToID(),
							msg.getMsgType(), msg.getMsgInfo());
						if (jsonResponse != null) {
							pubdate = jsonResponse.getNameString(jsonResponse.json,
									"pubtime");
							flag = true;
						}
					}
					
					// Status 1 means sent and 2 failed; the listener gets the same item either way
					// so it can store and show the result.
					if (flag && isUploadImg) {
						msg.setSendstats(1);
						msg.setMsgData(pubdate);
						
					} else {
						msg.setSendstats(2);	//发送失败
					}
					messageListener.Message(msg);
				}else{
					synchronized (this) {
						// Blocks until setMsg notifies; an interrupt lands in the catch below, and
						// the loop then re-checks isStart.
						wait();
					}
				}
			}catch(InterruptedException  e)
			{
				e.printStackTrace();
			}
		} 
	}
}
