/*
 * Static helpers shared across the app: a GBK byte-length check, two broadcasts, typed getters and
 * setters over the KKeyeSharedPreferences singleton, date formatting, HTTP image fetching and
 * saving as PNG, recursive file deletion, and the "tietu" image sync. TieTuLogic drives the sync
 * on a background thread. It asks the server for a version and stores it as "tietusver". If it
 * matches the nonzero local "tietulver", it only repairs missing or damaged files listed in
 * TieTuDBHelper. Otherwise it refetches the full list, rewrites the table, saves the new local
 * version and calls DownLoadTieTu. Every value kept between calls lives in preferences, the
 * database or files.
 */
package com.jallenex.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallenex.db.TieTuDBHelper;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.struct.TietuItem;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JalleNexTool {
	
	
	/**
	 * Compares the GBK-encoded byte count, not the character count: "ab中" is 1+1+2 = 4 bytes, so
	 * it passes with limitLength 4 and fails with 3. A null string throws NullPointerException
	 * from getBytes, and an unsupported GBK charset yields false.
	 */
	public static boolean validateStrByLength(String strParameter, int limitLength) {
        boolean result = false;
        byte[] bytes;
        try {
            bytes = strParameter.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            return result;
        }
        if (bytes.length <= limitLength) {
            result = true;
        }
        return result;
    }
	
	/**
	 * Sends the "com.jallenex.type" broadcast with IMSERVERKEY 10 through the given context;
	 * nothing is returned or awaited.
	 */
	public static void getMsg(Context context)
	{
		LogDebugUtil.e("getMSG","accept setFlags(32) getMsg");
		Intent broadCast = new Intent();
		broadCast.setAction("com.jallenex.type");
		// Receivers of "com.jallenex.type" tell the messages apart by IMSERVERKEY: 10 here and 101
		// in getMsgComment.
		broadCast.putExtra("IMSERVERKEY", 10);
        broadCast.setFlags(32); 
		context.sendBroadcast(broadCast); //发广播
		
	}
	
	/**
	 * Same broadcast as getMsg but with IMSERVERKEY 101; the log text is identical, so the log
	 * line alone does not show which of the two ran.
	 */
	public static void getMsgComment(Context context)
	{
		LogDebugUtil.e("getMSG","accept setFlags(32) getMsg");
		Intent broadCast = new Intent();
		broadCast.setAction("com.jallenex.type");
		broadCast.putExtra("IMSERVERKEY", 101);
        broadCast.setFlags(32); 
		context.sendBroadcast(broadCast); //发广播
		
	}
	
	public static String GetUserID()
	{
		 // Returns "" when no "userid" has been stored.
		 return KKeyeSharedPreferences.getInstance().getString("userid", "");
	}
	
	public static long GetPrShowID()
	{
		 return KKeyeSharedPreferences.getInstance().getLong("PRSHOWID",0);
	}
	
	public static void SetPrShowID(long showid)
	{
		KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		sysp.putLong("PRSHOWID", showid);		
	}
	
	/**
	 * GetPrCnt/SetPrCnt and GetPLCnt/SetPLCnt read and write the same "PRCNT" key, so setting
	 * either pair changes what both getters return.
	 */
	public static int GetPrCnt()
	{
		 return KKeyeSharedPreferences.getInstance().getInt("PRCNT",0);
	}
	
	public static void SetPrCnt(int cnt)
	{
		KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		sysp.putInt("PRCNT", cnt);		
	}
	
	public static long GetPRFID()
	{
		 return KKeyeSharedPreferences.getInstance().getLong("PRFID",0);
	}
	
	public static void SetPRFID(long fid)
	{
		KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		sysp.putLong("PRFID", fid);		
	}
	
	 /**
	  * Latitude and longitude are kept as strings under KEY_LAT/KEY_LNG; no getter for them is
	  * defined here.
	  */
	 public static void SetAmap(String la,String lo)
	 {
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();  
		 sysp.putString("KEY_LAT", la);
		 sysp.putString("KEY_LNG", lo);
	 }
	 
	 public static void SetCity(String province,String city)
	 {
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();  
		 sysp.putString("KEY_PROVINCE", province);
		 sysp.putString("KEY_CITY", city);
	 }
	 
	 /**
	  * City and province default to "" when SetCity has never run.
	  */
	 public static String GetCity()
	 {
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();  
		 return  KKeyeSharedPreferences.getInstance().getString("KEY_CITY", "");
	 }
	 
	 public static String GetProvince()
	 {
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();  
		 return  KKeyeSharedPreferences.getInstance().getString("KEY_PROVINCE", "");
	 }
	
	 public static void SetMYSUNSHOWID(long maxshowid)
	 {
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();     
		 sysp.putLong("MYSUNSHOWID", maxshowid);
	 }
	 
	 public static long GetMYSUNSHOWID()
	 {
		return KKeyeSharedPreferences.getInstance().getLong("MYSUNSHOWID", 0);
	 }
	 
	 public static int GetPLCnt()
	 {
		 return KKeyeSharedPreferences.getInstance().getInt("PRCNT",0);
	 }
	 
	 public static void SetPLCnt(int cnt)
	 {
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		 sysp.putInt("PRCNT", cnt);		
	 }
	 
	 public static long GetPUSHPAGE()
	 {
		 return KKeyeSharedPreferences.getInstance().getLong("PUSHPAGE",0);
	 }
	 
	 public static void SetPUSHPAGE(long fid)
	 {
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		 sysp.putLong("PUSHPAGE", fid);		
	 }
	 
	 public static long GetDongTaiType()
	 {
		 return KKeyeSharedPreferences.getInstance().getLong("DONGTAITYPE",0);
	 }
	 
	 public static void SetDongTaiType(long type)
	 {
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		 sysp.putLong("DONGTAITYPE", type);		
	 }
	 
	 /**
	  * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
	  * threads; an invalid pattern in f throws IllegalArgumentException.
	  */
	 public static String Format(Date dt,String f)
	 {
		 SimpleDateFormat format = new SimpleDateFormat(f);
		    // 对象转成字符串
	    
	     String t1 = format.format(dt);
		 return t1; 
	 }
	 
	 /**
	  * "tietulver" holds the version whose list was last written to the local table; TieTuLogic
	  * compares it with the server value.
	  */
	 public static void SetTIETUVERL(int ver)
	 {
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		 sysp.putInt("tietulver",ver);		 		
	 }
	  
	 
	 public static int GetTIETUVERL()
	 {
		 return KKeyeSharedPreferences.getInstance().getInt("tietulver", 0);
	 }
	 
	 
	 /**
	  * "tietusver" holds the version most recently reported by the server, stored before any
	  * comparison.
	  */
	 public static void SetTIETUVERS(int ver)
	 {
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		 sysp.putInt("tietusver",ver);		 		
	 }
	 
	 public static int GetTIETUVERS()
	 {
		 return KKeyeSharedPreferences.getInstance().getInt("tietusver", 0);
	 }
	 
	 /**
	  * Fire-and-forget download on a new thread: callers get no result and cannot wait for it, and
	  * any exception is only printed.
	  */
	 public static void DownImage(final String url,final String fname)
	 {
		 new Thread()
			{
				public void run()  { 

				     try {					     
						    byte[] data = getImage(url);
							if(data!=null)
							{
								 Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);				
								 saveFile(bitmap,fname);
								 if(!bitmap.isRecycled())
									 bitmap.recycle();
							}
						    					    
					} catch (Exception e) {
						e.printStackTrace();
					}

				  }
			}.start();
	 }
	 
	 public static byte[] getImage(String path) throws Exception {
		    URL url = new URL(path);
		    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		    // Only the connect timeout is set to 5 seconds; reading the body has no timeout here.
		    conn.setConnectTimeout(5 * 1000);
		    conn.setRequestMethod("GET");
		    InputStream inStream = conn.getInputStream();
		    // Returns the whole body for status 200 and null for any other status.
		    if (conn.getResponseCode() == 200) {
		        return readStream(inStream);
		    }
		    return null;
		}

		/**
		 * Get image from network
		 * @param path The path of image
		 * @return InputStream
		 * @throws Exception
		 */
		public static InputStream getImageStream(String path) throws Exception{
		    URL url = new URL(path);
		    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		    conn.setConnectTimeout(5 * 1000);
		    conn.setRequestMethod("GET");
		    if (conn.getResponseCode() == 200) {
		        return conn.getInputStream();
		    }
		    return null;
		}

		/**
		 * Get data from stream
		 * @throws Exception
		 */
		public static byte[] readStream(InputStream inStream) throws Exception {
		    // Copies in 1024-byte chunks until read returns -1, then closes the input stream, so
		    // the caller cannot read from it again.
		    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		    byte[] buffer = new byte[1024];
		    int len = 0;
		    while ((len = inStream.read(buffer)) != -1) {
		        outStream.write(buffer, 0, len);
		    }
		    outStream.close();
		    inStream.close();
		    return outStream.toByteArray();
		}
	 
	 public static void saveFile(Bitmap bm, String fileName) throws IOException {
         
    	    File myCaptureFile = new File(fileName);
    	    // If the parent directory is missing and mkdirs fails, the method returns without
    	    // writing anything and without reporting an error.
    	    if(!myCaptureFile.getParentFile().exists()) {
                if(myCaptureFile.getParentFile().mkdirs()){
                    // 创建文件夹成功
                }else{
                    // 创建文件夹失败
                	return ;
                }
            }
    	    
    	    //设置输出流
    	    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));

    	    // PNG is lossless, so the quality value 100 does not affect the output; an existing
    	    // file at fileName is overwritten.
    	    bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
    	    bos.flush();
    	    bos.close();
		
    	  }
	 
	 public static Bitmap GetFileIMG(String fname)
	 {
		 // fname is appended to the storage path with no separator, so it must start with "/";
		 // decodeFile returns null for a missing or undecodable file.
		 return BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+fname);
	 }
	 
	 /**
	  * Deletes depth-first because File.delete cannot remove a non-empty directory. A null
	  * listFiles result is treated as empty, and delete results are ignored, so some entries may
	  * remain.
	  */
	 public static void RecursionDeleteFile(File file){
	        if(file.isFile()){
	            file.delete();
	            return;
	        }
	        if(file.isDirectory()){
	            File[] childFile = file.listFiles();
	            if(childFile == null || childFile.length == 0){
	                file.delete();
	                return;
	            }
	            for(File f : childFile){
	            	RecursionDeleteFile(f);
	            }
	            file.delete();
	        }
	    }
	 
    public static boolean ISExistesFile(String filepath)
    {
    	// True only when the path is non-null and names an existing file or directory.
    	boolean iret = false;
    	if(filepath!=null&&filepath!="")
    	{
    		File file = new File(filepath);
    		if(file.exists())
    		{
    			iret = true;
    		}
    	}
    	return iret;
    }
    
	 /**
	  * The try/catch only covers creating and starting the thread; exceptions thrown inside run
	  * are not caught by it.
	  */
	 public static void TieTuLogic()
	 {
		 try {
			    new Thread()
				{
					public void run() {

					   HttpJsonResponse jsonRes;
					   Http ht = new Http(null);					   
					   // Request "0" is read only for its "ver" field.
					   jsonRes = ht.GetTieTu("0");
					   if(jsonRes!=null&&jsonRes.isOk()){						 
						 int ver = jsonRes.getNameInt(jsonRes.json, "ver");						 
						 SetTIETUVERS(ver);						 
						 // A stored local version of 0 means no list has been saved yet, so it
						 // always takes the full-refetch branch.
						 if(GetTIETUVERL()!=0&&GetTIETUVERL()==ver)
						 {
							 String tietupath = ImageUtil.getTietuDir();
						     if(tietupath == null){
						         LogDebugUtil.e("ERROR","没有扩展内存不能使用贴图");
						     }else
						     {
						    	 List<TietuItem> queList =TieTuDBHelper.getInstance().selectAll();
						    	 if(queList!=null&&queList.size()>0)
						    	 {
						    		 for(int i=0;i<queList.size();i++)
						    		 {
						    			 boolean isexfile = ISExistesFile(queList.get(i).getFPATH());						    			
						    			 if(!isexfile)
						    				 DownImage(queList.get(i).getLOGOURL(),queList.get(i).getFPATH());
						    			 else{
						    				 File file = new File(queList.get(i).getFPATH());
						    				 if(file!=null)
						    				 {
						    						  //小于2k重新下载图片
						    					    if(file.length()<1024*2)
						    					    {
						    					    	DownImage(queList.get(i).getLOGOURL(),queList.get(i).getFPATH());
						    					    }else
						    					    {
						    					    	//小于10k且无法解码时重新下载图片
						    					    	if(file.length()<1024*10)
						    					    	{
						    					    		Bitmap bitmap = ImageUtil.getSmallBitmap(queList.get(i).getFPATH());
						    					    		if(bitmap==null){
						    					    			DownImage(queList.get(i).getLOGOURL(),queList.get(i).getFPATH());
						    					    		}else
						    					    		{
						    					    			if(!bitmap.isRecycled())
						    								    	  bitmap.recycle();
						    					    		}
						    					    	}
						    					    }
						    					  
						    				 }
						    			 }
						    		 }
						    		
						    	 }
						    	 
						     }
						 }else{
							   // Request "1" returns the full list under "data".
							   jsonRes = ht.GetTieTu("1");
							   if(jsonRes!=null&&jsonRes.isOk())
							   { 
							     
								 String tietupath = ImageUtil.getTietuDir();
							     if(tietupath == null){
							         LogDebugUtil.e("ERROR","没有扩展内存不能使用贴图");
							     }else
							     {
								     if(jsonRes.isJsonArray("data")) 
								     {
									    JsonArray jsonArray = jsonRes.getBodyArray("data");
									    if(jsonArray.size()>0)
									    {
									    	// Old rows are cleared only when the new array is
									    	// non-empty, so an empty "data" array leaves the
									    	// previous rows in place.
									    	TieTuDBHelper.getInstance().deleteAll();
									    }
										for(int i = 0; i < jsonArray.size(); i++)
							    	    {
							    		     JsonElement jsonElement = jsonArray.get(i);
							    		     JsonObject json = jsonElement.getAsJsonObject();	
							    		     int classid = jsonRes.getNameInt(json, "classid");
							    		     String classname = jsonRes.getNameString(json, "classname");
							    		     String logo = jsonRes.getNameString(json, "logo");
							    		     TietuItem classF =  new TietuItem();
							    		     // Level-1 rows are classes: FID 0 marks a top-level
							    		     // entry and IDREAL holds the server classid.
							    		     classF.setFID(0);
							    		     classF.setIDREAL(classid);
							    		     classF.setLEVELS(1);
							    		     classF.setLOGOURL(logo);
							    		     classF.setNAME(classname);
							    		     // The local file name is the last URL segment plus
							    		     // "mimi" inside the tietu directory: a logo ending in
							    		     // "/b.png" is saved as tietuDir + "b.pngmimi".
							    		     String fname = logo.substring(logo.lastIndexOf('/')+1);
							    		     String ftietuname = ImageUtil.getTietuDir()+fname+"mimi";
							    		     classF.setFPATH(ftietuname);
							    		     TieTuDBHelper.getInstance().insert(classF);							    		    
							    		     JsonArray jsonArrayImgs = json.getAsJsonArray("imgs");
							    		     if(jsonArrayImgs!=null)
							    		     {
							    		    	List<TietuItem> tlist = new ArrayList<TietuItem>();
							    		    	if(jsonArrayImgs.size()>0)
							    		    	{
								    		     for(int j=0;j<jsonArrayImgs.size();j++)
								    		     {	
								    		    	 JsonElement jsonimg = jsonArrayImgs.get(j);
								    		    	 String imgurl = jsonimg.getAsString();
								    		    	 TietuItem class2 =  new TietuItem();
								    		     	 // Level-2 rows point to their class through FID =
								    		     	 // classid and use the index within "imgs" as IDREAL,
								    		     	 // so IDs restart at 0 for each class.
								    		     	 class2.setFID(classid);
								    		     	 class2.setIDREAL(j);
								    		     	 class2.setLEVELS(2);
								    		     	 class2.setLOGOURL(imgurl);
								    		     	 class2.setNAME(classname);								    		     	 
								    		     	 String fname2 = imgurl.substring(imgurl.lastIndexOf('/')+1);
									    		     String ftietuname2 = ImageUtil.getTietuDir()+fname2+"mimi";
								    		     	 class2.setFPATH(ftietuname2);
								    		     	 tlist.add(class2);
								    		     							    		     	 
								    		     }
								    		     // Each class's images are inserted with one
								    		     // insertList call, after the class row itself.
								    		     TieTuDBHelper.getInstance().insertList(tlist);	  
							    		    	}
							    		     }
								    		 
							    	    }									
								     }
								     
								     // The local version is saved before any image is downloaded,
								     // so a failed download does not trigger a refetch next time;
								     // only the repair pass in the matching-version branch fetches
								     // it again.
								     SetTIETUVERL(ver);
								     // DownLoadTieTu runs synchronously on this background thread
								     // and fetches every row, not just the missing ones.
								     DownLoadTieTu();
							     }
							   }
						 }
						
					  }		
					}
				}.start();					

				} catch (Exception e) {
					LogDebugUtil.i("TieTuTool",e.getMessage());
				}
	 }
		
	public static void SetGuanzhuCnt(int guanzhucnt)
	{
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		 // The follow and fan counts are stored under GUANZHUCNT and FENSICNT and default to 0.
		 sysp.putInt("GUANZHUCNT",guanzhucnt);		 
	}
	
	public static int GetGuanzhuCnt(){
		return KKeyeSharedPreferences.getInstance().getInt("GUANZHUCNT",0);
	}
	
	public static void SetFenSiCnt(int guanzhucnt)
	{
		 KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		 sysp.putInt("FENSICNT",guanzhucnt);		 
	}
	
	public static int GetFenSiCnt(){
		return KKeyeSharedPreferences.getInstance().getInt("FENSICNT",0);
	}
	
	 /**
	  * Downloads every stored row one after another on the calling thread, so it must not run on
	  * the main thread. A failure on one row is printed and the loop continues with the next.
	  */
	 public static void DownLoadTieTu()
	 {
		String tietupath = ImageUtil.getTietuDir();
	    if(tietupath == null){
	        LogDebugUtil.e("ERROR","没有扩展内存不能使用贴图");
	    }else
	    {
	    	List<TietuItem> queList =TieTuDBHelper.getInstance().selectAll();
	    	if(queList!=null&&queList.size()>0)
	    	{
	    		
	    		for(int i=0;i<queList.size();i++)
	    		{
	    			try{
	    				byte[] data = getImage(queList.get(i).getLOGOURL());
	   				   if(data!=null)
	   				   { 	   				    					    
	   					 Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);				
	   					 saveFile(bitmap,queList.get(i).getFPATH());
	   					 if(!bitmap.isRecycled())
	   						 bitmap.recycle();
	   					}						   				 
	    			}catch (Exception e) {
					     e.printStackTrace();
				   }
	    		}		    		
	    	}
	    	
	    }
	 }
}
