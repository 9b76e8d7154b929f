/*
 * Uploads one local image to the UpYun image bucket in the background and hands the resulting
 * address to a DataDownloadListener in onPostExecute. A null result calls dataDownloadFailed, and
 * any other result calls dataDownloadedSuccessfully. setDataDownloadListener must be called before
 * execute, because onPostExecute uses the listener without checking it.
 */
package com.jallenex.module;

import com.jallenex.activity.PackageConfig;
import com.jallenex.bases.KKeyeAsyncTask;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.StringUtils;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.File;

public class uploadImageAsyncTask extends KKeyeAsyncTask<String, Void, String> {
	private static String TAG = "uploadimageAsyncTask";
	
	DataDownloadListener dataDownloadListener;
	public void setDataDownloadListener(DataDownloadListener dataDownloadListener) {
		this.dataDownloadListener = dataDownloadListener;
	}
	
	@Override
	protected String doInBackground(String... args) {
		 // Only null counts as failure. An empty argument returns ""
		 // and reaches the success callback.
		 String result = "";
		 try{
			 String sImageUrl = "";
			 sImageUrl = args[0];
			 if(!sImageUrl.equals("")){
				 String spath = sImageUrl;
				 File file = new File(spath);
				 try {
					 String policy = UpYunUtils.makePolicy(StringUtils.getSaveKey(), Uploader.getExpiration(),"image-bucket");
					 String signature = UpYunUtils.signature(policy + "&YOUR_UPYUN_IMAGE_SECRET");
					 // A single attempt, with no retry. An UpYunException returns null and so
					 // reaches the failure callback.
					 sImageUrl = Uploader.upload(policy, signature, "https://v0.api.upyun.com/image-bucket",file);
				 
				 } catch (UpYunException e) {
					 LogDebugUtil.e(TAG,
							 "UpYunException " + e.getMessage());
					 //如果失败
					 return null;
				 }
				 LogDebugUtil.i(TAG, "ImageUrl" + sImageUrl);
				 // Built the same way as in the push task: UPLOADHOST, then the bucket name, then
				 // the returned path.
				 result =  PackageConfig.UPLOADHOST + "image-bucket" + sImageUrl;
			 }
		 }catch(Exception ex){
			 String ss = ex.toString();
			 LogDebugUtil.i(TAG, ss);
			 result = null;
		 }
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		if(result != null){
			dataDownloadListener.dataDownloadedSuccessfully(result);
		}else{
			dataDownloadListener.dataDownloadFailed();
		}
	}
	
	/**
	 * The success callback receives the address String as an Object.
	 */
	public static interface DataDownloadListener {  
	      public void dataDownloadedSuccessfully(Object data);  
	      public void dataDownloadFailed();    
	}  
	
}
