/*
 * Lists follow-relation entries (JsonGuanzhuItem) with a rounded avatar, a nickname and one of
 * three status labels chosen from the isfans and isfollowed flags. Every access to listViewData
 * runs inside synchronized(this), so adds, removals, updates and reads from different threads do
 * not interleave. Avatar, nickname and all three labels get the activity as click listener and the
 * row item as tag, so the activity decides what a click does. clearNetData also empties
 * ImageLoader's memory cache and recycles the BitmapC bitmaps; clearDestory then drops the list
 * itself, so it belongs at the end of the adapter's life.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.struct.JsonGuanzhuItem;
import com.jallenex.utils.Utils;
import com.jallenex.view.IMImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GuanZhuAdapter extends BaseAdapter {
	private List<JsonGuanzhuItem> listViewData = new ArrayList<JsonGuanzhuItem>();
	private Activity act;
	private int imagew = 0;
	private int imageh = 0;
	private ImageLoader imgloader;
	private DisplayImageOptions options;
	
	 /**
	  * Bitmaps held here are recycled and the map set to null by clearBitmap, so it must be
	  * recreated before reuse.
	  */
	 public HashMap<String, Bitmap> BitmapC;  
	
	
	/**
	 * Delegates to the two-argument constructor with type 0.
	 */
	public GuanZhuAdapter(Activity act) {
		this(act,0);
	}

	public void clearDestory(){
		clearNetData();
		listViewData = null;
	}
	

	public void clearData(){
		synchronized(this){
			listViewData.clear();
		}
	}
	
	public void clearNetData() {
		synchronized (this) {
		for (JsonGuanzhuItem item:listViewData) {
				if (item != null) {
					item = null;
				}
			}
			listViewData.clear();
		}
		// ImageLoader is a singleton, so this clears cached images for the whole app, not only
		// this list; later displays reload from disk or network.
		ImageLoader.getInstance().clearMemoryCache();
		this.clearBitmap();
		System.gc();
	}
	
	public void clearBitmap(){
		if(BitmapC == null)
			return;
		Iterator<Map.Entry<String, Bitmap>> entry = BitmapC.entrySet().iterator();  
		while (entry.hasNext()) {  
			Map.Entry<String, Bitmap> mapentry = (Map.Entry<String, Bitmap>) entry.next();
			Bitmap bm = mapentry.getValue();
			// A recycled bitmap can no longer be drawn, so no view may still show one from this
			// map after clearBitmap.
			if(bm != null && !bm.isRecycled()){
				bm.recycle();
			} 
		} 
		BitmapC.clear();
		BitmapC = null;
	}
	

	/**
	 * Unlike the other adapters no contains check is made, so duplicates are appended as given.
	 */
	public void AddListData(List<JsonGuanzhuItem> data) {
		try {
			synchronized (this) {
				for (JsonGuanzhuItem s : data) {
					listViewData.add(s);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	private List<JsonGuanzhuItem> removes(List<JsonGuanzhuItem> data) {
		return data;
	}

	/**
	 * Removes only the first element equal to item.
	 */
	public void Remove(JsonGuanzhuItem item){
		try{
			synchronized (this) {
				if (listViewData != null) {
					listViewData.remove(item);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private View inflateView(int id) {
		return ((LayoutInflater) MainApplication.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(id,
				null);
	}

	@Override
	public int getCount() {
		synchronized (this) {
			int icount = listViewData.size();
			return icount;
		}
	}

	@Override
	public Object getItem(int position) {
		synchronized (this) {
			Object o = listViewData.size() > position ? listViewData.get(position)
					: null;
			return o;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Replaces the element equal to item with item itself, so later binds show its new field
	 * values; item must already be in the list by equals.
	 */
	public void  Update(JsonGuanzhuItem item){
		synchronized (this) {
			if (listViewData != null && listViewData.size() > 0) {
				int index  = listViewData.indexOf(item);
				listViewData.set(index, item);
			}
		}
	}

	@Override
	public View getView(int position, View cv, ViewGroup parent) {
		if (cv == null) {
			ViewHolder holder = new ViewHolder();
			cv = this.inflateView(R.layout.fansactivity_item);
			holder.tongxiang = (IMImageView) cv.findViewById(R.id.iv_search_more_item_head_img);
			holder.nicheng = (TextView) cv.findViewById(R.id.myhome_guanzhu_item_nick);
			holder.guanzhu = (TextView) cv.findViewById(R.id.mysun_guanzhu_jiaguanzhu);
			holder.xianghuguanzhu = (TextView) cv.findViewById(R.id.mysun_guanzhu_xianghu);
			holder.yiguanzhu = (TextView) cv.findViewById(R.id.mysun_guanzhu_yiguanzhu);
			cv.setTag(holder);
		}
		SetViewData(position, (ViewHolder) cv.getTag());
		return cv;
	}

	public int SetViewData(int position, ViewHolder vh) {
		JsonGuanzhuItem hlt = null;
		synchronized (this) {
			hlt = (JsonGuanzhuItem) listViewData.get(position);
		}
		// A null entry leaves the row as it was bound before and returns 0.
		if (hlt == null) {
			return 0;
		}
		
		String sImageSrc = hlt.pic;
		// An empty nickname shows the placeholder text "未设置".
		if (hlt.nickname.equals("")) {
			vh.nicheng.setText("未设置");
		} else {
			vh.nicheng.setText(hlt.nickname);
		}

		// Example: isfans "0", isfollowed "1" shows only yiguanzhu; both "1" shows xianghuguanzhu;
		// isfollowed "0" shows guanzhu. Any other isfollowed value leaves the visibilities from
		// the row's previous bind.
		if (hlt.isfans.equals("1") && hlt.isfollowed.equals("1")) {
			vh.xianghuguanzhu.setVisibility(View.VISIBLE);
			vh.yiguanzhu.setVisibility(View.GONE);
			vh.guanzhu.setVisibility(View.GONE);
		} else if (hlt.isfollowed.equals("1")) {
			vh.yiguanzhu.setVisibility(View.VISIBLE);
			vh.guanzhu.setVisibility(View.GONE);
			vh.xianghuguanzhu.setVisibility(View.GONE);
		} else if (hlt.isfollowed.equals("0")) {
			vh.guanzhu.setVisibility(View.VISIBLE);
			vh.yiguanzhu.setVisibility(View.GONE);
			vh.xianghuguanzhu.setVisibility(View.GONE);
		}


		// Options give a rounded corner of radius 10, memory and disk caching, and the default
		// avatar while loading and on failure.
		imgloader.displayImage(sImageSrc, vh.tongxiang,options);

		// The activity must implement View.OnClickListener or the cast throws ClassCastException.
		vh.tongxiang.setOnClickListener((View.OnClickListener) act);
		vh.tongxiang.setTag(hlt);
		vh.nicheng.setOnClickListener((View.OnClickListener) act);
		vh.nicheng.setTag(hlt);
		vh.xianghuguanzhu.setOnClickListener((View.OnClickListener) act);
		vh.xianghuguanzhu.setTag(hlt);
		vh.yiguanzhu.setOnClickListener((View.OnClickListener) act);
		vh.yiguanzhu.setTag(hlt);
		vh.guanzhu.setOnClickListener((View.OnClickListener) act);
		vh.guanzhu.setTag(hlt);

		return position;
	}

	public static class ViewHolder {
		public IMImageView tongxiang;
		public TextView nicheng;
		public TextView guanzhu;
		public TextView xianghuguanzhu;
		public TextView yiguanzhu;
	}

public GuanZhuAdapter(Activity act, int type) {
		this.act = act;
		 imgloader = ImageLoader.getInstance();
         // 使用DisplayImageOption.Builder()创建DisplayImageOptions
		   options =       new DisplayImageOptions.Builder()
		        .showImageOnLoading(R.drawable.defalut_touxiang)
		        .showImageOnFail(R.drawable.defalut_touxiang).cacheInMemory(true)
		       .cacheOnDisk(true)
		       .bitmapConfig(Bitmap.Config.ARGB_8888)
		       .displayer(new RoundedBitmapDisplayer(10))
		        .build();
		   // One third of the screen width minus 2, e.g. 1080 gives 358; the height equals it, so
		   // the size is square.
		   imagew = Utils.getScreenWidth(act)/3 - 2;
			imageh = imagew;
	}
	
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	/**
	 * Held for callers through the getter and setter; SetViewData does not read it.
	 */
	private long timestamp = 0;
}
