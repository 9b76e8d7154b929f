/*
 * Publishes drafts saved as ".pushsun" JSON files in the image directory. uploadpushsun scans the
 * directory and parses each file into a Step4PushItem, which it passes to uploadHomeItem.
 * uploadHomeItem uploads the local image and each type-1 voice file to UpYun, rewriting the draft
 * file after each upload, then posts the show with Http.uploadshowinfo. Progress reaches the
 * Handler from setHandler as the PUSH_ASYNC_* codes, and messages are skipped when no handler is
 * set. Drafts that succeed or fail to parse are deleted, and failed uploads are kept for a later
 * pass.
 */
package com.jallenex.module;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jallenex.BiaoQianClass.BiaoQianPoint;
import com.jallenex.activity.PackageConfig;
import com.jallenex.bases.KKeyeAsyncTask;
import com.jallenex.db.HomeItemDBHelper;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.Step4PushItem;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.StringUtils;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

//发布跫音model
public class PushResultAsyncTask extends KKeyeAsyncTask<Void, Void, HomeListItem> {
	private static String TAG = "PushResultAsyncTask";
	/**
	 * PUSH_ASYNC_S and PUSH_ASYNC_E bracket a whole run with an empty bundle. START, FINISH and
	 * FAIL carry the HomeListItem under "DATA", and PROGRESS carries a status text.
	 */
	public static final int PUSH_ASYNC_START = 1; 	
	public static final int PUSH_ASYNC_PROGRESS = 2 ;
	public static final int PUSH_ASYNC_FINISH = 3;
	public static final int PUSH_ASYNC_FAIL = 4;
	public static final int PUSH_ASYNC_S = 5;
	public static final int PUSH_ASYNC_E = 6;
	private Handler handler;
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	//开始
	private void SendStart() {	
		if (handler != null) {
			Message msg = new Message();
			msg.what = PUSH_ASYNC_S;
			Bundle bundle = new Bundle();		
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	//结束
	private void SendEnd() {	
		if (handler != null) {
			Message msg = new Message();
			msg.what = PUSH_ASYNC_E;
			Bundle bundle = new Bundle();		
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	
	//状态发送msg
	private void SendMsg(String sText) {	
		if (handler != null) {
			Message msg = new Message();
			msg.what = PUSH_ASYNC_PROGRESS;
			Bundle bundle = new Bundle();
			bundle.putString("DATA", sText);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	
	private void SendMsg(HomeListItem hlt) {	
		if (handler != null) {
			Message msg = new Message();
			msg.what = PUSH_ASYNC_START;
			Bundle bundle = new Bundle();
			bundle.putParcelable("DATA", hlt);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	private void SendFinish(HomeListItem hlt) {	
		if (handler != null) {
			Message msg = new Message();
			msg.what = PUSH_ASYNC_FINISH;
			Bundle bundle = new Bundle();
			bundle.putParcelable("DATA", hlt);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	private void SendFail(HomeListItem hlt) {	
		if (handler != null) {
			Message msg = new Message();
			msg.what = PUSH_ASYNC_FAIL;
			Bundle bundle = new Bundle();
			bundle.putParcelable("DATA", hlt);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	@Override
	protected HomeListItem doInBackground(Void... args) {
		
		 // Stays null. Callers get results only through the handler messages.
		 HomeListItem result = null;
		 try{
			 uploadpushsun();
		 }catch(Exception ex){
			 String ss = ex.toString();
			 LogDebugUtil.i(TAG, ss);
			 // An exception anywhere in the scan still sends PUSH_ASYNC_E, so the listener sees
			 // the run end.
			 SendEnd();
		 }
		return result;
	}

	@Override
	protected void onPostExecute(HomeListItem result) {

	}

	public void uploadpushsun(){
		SendStart();
		// The directory is rescanned as long as the previous pass saw any ".pushsun" name, so
		// drafts kept after a failure are tried again.
		boolean istworun = true;
		while(istworun){
		istworun = false;
		String spath = ImageUtil.getSelfDir();
		if(spath != null){
			byte []bufferin = new byte[1024];
			File file = new File(spath);
			if (file != null) {
				String[] templist = file.list();
				if (templist.length >= 1) {
			

					List<HomeListItem> arrhli = new ArrayList<HomeListItem>();
					for (int i = 0; i < templist.length; i++) {
						// This matches the text anywhere in the name, so "a.pushsun.bak" matches
						// too.
						if (templist[i].contains(".pushsun")) {
							istworun = true;
							// The name is joined without a separator, so getSelfDir's path must
							// end with one.
							String jsonfile = spath + templist[i];
							File file1 = new File(jsonfile);
							if (file1.exists()) {
								StringBuilder sbjson = new StringBuilder();
								try {
									FileInputStream fis = new FileInputStream(file1);
									int bytes;
									while ((bytes = fis.read(bufferin)) != -1) {
										// Each chunk of up to 1024 bytes is decoded separately
										// with the default charset.
										sbjson.append(new String(bufferin, 0, bytes));
									}
									fis.close();
								} catch (Exception e) {

									LogDebugUtil.e(TAG, "pushsun json while writing file..." + e);
								}
								Step4PushItem spi = null;
								sbjson.toString();
								try {
									 // If the file cannot be read or parsed, spi stays null and
									 // the file is deleted below.
									 spi = new Gson().fromJson(sbjson.toString(), new TypeToken<Step4PushItem>() {
									}.getType());
								} catch (JsonParseException e) {
									
								}		
								if(spi != null){
									// The draft is written back with ispush true before any upload
									// starts.
									spi.setIspush(true);
									//更新模式
									ImageUtil.WritePushInfo(jsonfile, spi);
									HomeListItem hlt = uploadHomeItem(jsonfile, spi);
									if (hlt != null) {
										if (file1 != null) {
											// A successful draft is removed and the thread waits
											// 10 s. With the 2 s pause below, that is 12 s between
											// successful drafts.
											file1.delete();
											try{
												//停留10秒
												Thread.sleep(10000);
											}catch(Exception exx){
												
											}
										}
									} else {
										//失败，但不删除，下次尝试
										spi.setIspush(false);
										ImageUtil.WritePushInfo(jsonfile, spi);
									}
								}else{
									// An unparseable draft is dropped for good.
									if (file1 != null) {
										file1.delete();											
									}
								}
								try{
									Thread.sleep(2000);
								}catch(Exception exx){
									
								}
							}
						}
					}
				}
			}
		}
		}
		SendEnd();
	}
	
	public void Send(){
		
	}
	
	/**
	 * Returns null when an upload or the server call fails. If a local file is missing, it returns
	 * the item with suntype 100, and the caller then deletes the draft as if it had succeeded.
	 */
	public HomeListItem uploadHomeItem(String filename,Step4PushItem spi) {

		HomeListItem result = null;

		String sImageUrl = "";
		if (spi != null) {
			result = new HomeListItem();
			String spath = spi.getImgPath();
			result.setImgsrc(spath);
			SendMsg(result);
			// Only a non-empty local path is uploaded. A URL, such as one written back by an
			// earlier attempt, skips the upload.
			if (StringUtils.isNotEmpty(spath) && !StringUtils.isUrl(spath)) {
				
				File file = new File(spath);
				if(!file.exists()){
					//如果删除
					SendFail(result);
					result.setSuntype(100);
					return result;
				}
				// Up to three attempts. The break after the first success keeps i below 3, for
				// example fail then succeed gives i=1. Three UpYunExceptions leave i at 3.
				int i = 0;
				for (; i < 3; i++) {	
					try {
						String policy = UpYunUtils.makePolicy(StringUtils.getSaveKey(), Uploader.getExpiration(),"image-bucket");
						String signature = UpYunUtils.signature(policy + "&YOUR_UPYUN_IMAGE_SECRET");
						sImageUrl = Uploader.upload(policy, signature, "https://v0.api.upyun.com/image-bucket",file);
					
					} catch (UpYunException e) {
						LogDebugUtil.e(TAG,
								"UpYunException " + e.getMessage());
						continue;
					}
					break;
				}

				if (i >= 3) {
					//如果失败
					SendFail(result);
					return null;
				} else {
					LogDebugUtil.i(TAG, "ImageUrl" + sImageUrl);

				}
				// The remote address is UPLOADHOST, then the bucket name, then the path returned
				// by the upload. It is saved to the draft at once.
				spi.setImgPath(PackageConfig.UPLOADHOST + "image-bucket" + sImageUrl);

				//更新模式
				ImageUtil.WritePushInfo(filename, spi);
			}
			SendMsg("上传图片成功,正在上传语音...");
			//如果有语音文件
			String VodieUrl = "";
			List<BiaoQianPoint> biaoQianPoints = spi.getAddPointList();
			if(biaoQianPoints != null){
				for(BiaoQianPoint biaoQianPoint:biaoQianPoints ){
					// Only points with itype 1 carry a voice file.
					if(biaoQianPoint.getItype() == 1){
						String sVideoFile = biaoQianPoint.getVideoStr();
						if (StringUtils.isNotEmpty(sVideoFile) && !StringUtils.isUrl(sVideoFile)) {							
							File file = new File(sVideoFile);
							if(!file.exists()){
								//如果删除
								SendFail(result);
								result.setSuntype(100);
								return result;
							}
							int i = 0;
							for (; i < 3; i++) {	
								try {
									 String policy = UpYunUtils.makePolicy(StringUtils.getSaveVideoKey(), Uploader.getExpiration(),"voice-bucket");
									 String signature = UpYunUtils.signature(policy + "&YOUR_UPYUN_VOICE_SECRET");
									 VodieUrl = Uploader.upload(policy, signature, "https://v0.api.upyun.com/voice-bucket",file);
								
								} catch (UpYunException e) {
									LogDebugUtil.e(TAG,
											"UpYunException " + e.getMessage());
									continue;
								}
								break;
								
							}
							
							if (i >= 3) {
								//如果失败
								SendFail(result);
								return null;
							} else {
								LogDebugUtil.i(TAG, "ImageUrl" + VodieUrl);

							}
							biaoQianPoint.setVideoStr(PackageConfig.UPLOADHOST + "voice-bucket" + VodieUrl);

							// Each voice URL is saved before the local file is deleted, so a retry
							// after a later failure skips voices already uploaded.
							ImageUtil.WritePushInfo(filename, spi);
							if(file != null){
								file.delete();
							}
						}
						
					}
						
				}
			}
			SendMsg("上传语音成功,发布晒晒中...");
			Http http = new Http(null);

			HttpJsonResponse jsonResponse = http.uploadshowinfo(
					spi.getContent(), spi.getImgPath(),
					spi.getLabelJson(), spi.getAccptemsg(),
					spi.getIssave(), spi.getShowtype(), spi.getGoodsid(),
					spi.getFitchina(), spi.getReadbooks(), spi.getReadtime());
			// On success the display item is built from spi and the stored user values, not from
			// the server reply.
			if (jsonResponse.isOk()) {
				long showid = jsonResponse.getNameLong(jsonResponse.json, "showid");
			
				KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
				String Userid = sp.getString("userid", "");
				int sex = sp.getInt("USEX", 0);					
				result.setOnwerid(Userid);
				result.setSuntype(2);
				result.setCantalk(0);
				result.setPraisecount("0");
				result.setDpcount("0");
				result.setContent(spi.getContent());
				result.setImgsrc(spi.getImgPath());
				result.setOnwersex(sex);						
				result.setShowid(StringUtils.convertNumber(showid));
				result.setSundate(String.valueOf(System.currentTimeMillis()));
				result.setLabel(spi.getLabelJson());						
				result.ispublic = spi.getIssave();
				result.img = sp.getString("USERIMAG",""); 
				result.nickname = sp.getString("NICK", "");
				result.latitude = 0;
				result.longitude = 0;
				result.setType(spi.getShowtype());
				result.setGoodsid(spi.getGoodsid());
				result.setReadtime(spi.getReadtime());
				result.setReadbooks(spi.getReadbooks());
				result.setReaddays("1");
				// 成功
				// 保存软件路径
				KKeyeSharedPreferences.getInstance().putString(
						"savepath", spath);
				
				// FINISH is sent before the local database save, which happens only when issave is
				// 1. The "savepath" stored above is the local image path read at the start, not
				// the uploaded URL.
				SendFinish(result);
				//保存到本地数据库
				if (spi.getIssave() == 1) {
					try {
						HomeItemDBHelper dbHelper = HomeItemDBHelper.getInstance();
						dbHelper.addHomeListItem(result);
					} catch (Exception ex) {
						LogDebugUtil.e(TAG, ex.getMessage());

					}
				}
			} else {
				// The server rejected the post. Returning null keeps the draft with ispush false.
				SendFail(result);
				result = null;
			}

		}
		return result;

	}
	
}
