/*
 * Runs app-wide setup when the process starts and keeps a static reference to the application.
 * onCreate may replace the server host with an online parameter, then sets up update, crash, audio
 * and image loading. While isRunService is false it also starts the IM service, location lookup,
 * an address-book task and TieTuLogic; LocalHttpService starts only under one package name. A
 * preference flag, "mimiruning", is read by isRunning and cleared by exitActivity.
 */
package com.jallenex;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;

import com.baidu.frontia.FrontiaApplication;
import com.jallenex.amap.NetLocationAmap;
import com.jallenex.db.AddBookAsyncTask;
import com.jallenex.im.ImService;
import com.jallenex.im.LocalHttpService;
import com.jallenex.net.UrlConfig;
import com.jallenex.share.shareAppKeyUtils;
import com.jallenex.utils.CrashHandler;
import com.jallenex.utils.DeviceUtil;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexTool;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.speex.encode.AudioLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainApplication extends FrontiaApplication {
	public static final String TAG = "JalleNex";
	private static final long FREQUENCY = 5 * 1000;
	/**
	 * Set by the constructor when the system creates the application. getInstance constructs an
	 * instance itself if this is still null.
	 */
	public static MainApplication INSTANCE;
	/**
	 * Starts false in each new process; the service block in onCreate checks it.
	 */
	public boolean isRunService = false;

	public MainApplication() {
		INSTANCE = this;
	}
	
	public boolean getRunService() {
		return isRunService;
	}
	
	public void setRunService(boolean isRunService) {
		this.isRunService = isRunService;
	}
	

	/**
	 * An instance made here is a plain object, not the application that the system created and
	 * attached to a context.
	 */
	public static MainApplication getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new MainApplication();
		}
		return INSTANCE;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		KKeyeSharedPreferences SysPreferences = KKeyeSharedPreferences.getInstance();
		MobclickAgent.updateOnlineConfig(this);
		// A non-empty online value for "host" replaces UrlConfig.HOST; an empty value keeps the
		// built-in host.
		String newhost = MobclickAgent.getConfigParams(this, "host");
		if (!newhost.equals("")){
			UrlConfig.HOST = newhost;
		}
		
		shareAppKeyUtils.CheckValue();
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		DeviceUtil.getDeviceInfo(this);

		// Resets the "gohome" preference to false on every process start.
		SysPreferences.putBoolean("gohome",false);
		initErrorHandler();
		// 初始化音频加载
		AudioLoader.init(getApplicationContext(), null);
		initImageLoader(); // 初始化universalImageLoader
		ImageUtil.delAllFile(ImageUtil.getDir());
		// Reads the flag through the static instance, which the constructor set to this object.
		if (!MainApplication.getInstance().getRunService()) {
			Intent intent = new Intent(this, ImService.class);
			LogDebugUtil.i(TAG, "startservice mainapplication");
			startService(intent);
			// 定位信息
			new NetLocationAmap(this);
			AddBookAsyncTask addbook=new AddBookAsyncTask();
			addbook.setDataDownloadListener(new AddBookAsyncTask.DataDownloadListener(){
				@Override
				public void dataDownloadedSuccessfully(Object data) {
				}
				@Override
				public void dataDownloadFailed() {
				}
				});
			// The task runs with argument 0, and both of its callbacks do nothing.
			addbook.execute(0);
			JalleNexTool.TieTuLogic();
		}
		String currentProcName = getPackageName();
		// LocalHttpService starts only when the package name is exactly "com.jallenex".
		if ("com.jallenex".equals(currentProcName)) {
			Intent it = new Intent(this,LocalHttpService.class);
			startService(it);
		}
	}

	private void initImageLoader() {
		// Three loader threads, a 5 MB frequency-limited memory cache holding images decoded to at
		// most 100 by 100, one size per image in memory, and a disk cache of up to 1000 files or
		// 50 MB.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCacheExtraOptions(100, 100)
				.threadPoolSize(3)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(
						new UsingFreqLimitedMemoryCache(5 * 1024 * 1024))
				.memoryCacheSize(5 * 1024 * 1024)
				.diskCacheFileCount(1000) // 缓存文件个数
				.diskCacheSize(50 * 1024 * 1024) // 总文件大小
				.denyCacheImageMultipleSizesInMemory()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initErrorHandler() {
		//  错误信息记录
		CrashHandler handler = CrashHandler.getInstance();
		handler.init(this);

	}
	
    /**
     * Clears the "mimiruning" preference. isRunning reads it and gives false when it was never
     * stored.
     */
    public void exitActivity() {
    	KKeyeSharedPreferences.getInstance().putBoolean("mimiruning", false);
    }
    
    public boolean isRunning() {
    	return  KKeyeSharedPreferences.getInstance().getBoolean("mimiruning",false);
    }
}
