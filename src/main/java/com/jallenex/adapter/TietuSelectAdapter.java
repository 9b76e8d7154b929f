package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.TietuItem;
import com.jallenex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TietuSelectAdapter  extends BaseAdapter {
	
	private  List<TietuItem> listViewData = new ArrayList<TietuItem>();
	 
	private Activity act;
	private int imagew = 0;
	private int imageh = 0;

	/**
	 * Only stored and returned here; nothing in this adapter reads it.
	 */
	private long timestamp = 0;
	private DisplayImageOptions options;
	/**
	 * Optional bitmap cache filled from outside. Keys must be the same "file://" + path string that
	 * SetViewData builds, or lookups miss.
	 */
	public HashMap<String,Bitmap> BitmapC;
	 
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public TietuSelectAdapter(Activity act){
		this(act,0);
	}
	
	@SuppressWarnings("deprecation")
	public TietuSelectAdapter(Activity act,int type) {
		this.act = act; 
		// RGB_565 uses two bytes per pixel instead of four, halving decoded thumbnail memory at
		// the cost of alpha and color depth.
		options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.imageloader_default_logo)
			.showImageOnFail(R.drawable.imageloader_default_fail)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();	
	   
		// One third of the screen width minus a 10 px margin, used for both sides: a 1080 px wide
		// screen gives 1080/3 - 10 = 350 px squares.
		imagew  = imageh = Utils.getScreenWidth(act)/3 - 10 ; 
	}
	
	public void clearDestory() {
		
		clearNetData();	
		// Any later call that touches the list then throws NullPointerException.
		listViewData = null;
	}
   
	public  void clearData() {
		synchronized (this) {
		
			listViewData.clear();	
		}
	}

	@SuppressWarnings("null")
	public  void clearNetData() {
		synchronized (this) {
			for (TietuItem data : listViewData)
			{
			}
			listViewData.clear();	
		}
		// Once the list is empty, the loader's in-memory bitmaps and the cached ones are released,
		// and then a collection is requested.
		ImageLoader.getInstance().clearMemoryCache();
	
		clearBitmap();
		System.gc();
		
	}
	
	public void clearBitmap(){
	   if(BitmapC != null)
	   {
		   // Each non-null bitmap not yet recycled is recycled once; the map is then emptied and
		   // set to null, so a new cache must be assigned before lookups use one again.
		   for(Bitmap bm :BitmapC.values())
		   {
			   if(bm != null && !bm.isRecycled())
			   { 
				   bm.recycle();
			   }
		   }
		   BitmapC.clear();
		   BitmapC = null;
	   }
	}
	@SuppressWarnings("unused")
	public void  AddListData(List<TietuItem> data){
		try{
			synchronized (this) {
				
					for(TietuItem s:data)
					{
						// No duplicate check, unlike TietuAdapter; items are appended in the order
						// given.
						listViewData.add(s);
					}
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
		
	private List<HomeListItem> removes(List<HomeListItem> data) {
        return data;
    }
	
	private  View inflateView(int id){
	      return ((LayoutInflater)MainApplication.getInstance()
       		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(id, null);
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
			return (listViewData .size()   > position 
					? listViewData .get(position)  : null);
		}
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View cv, ViewGroup parent) {

		ViewHolder holder = null;
        if (cv == null) {
            holder = new ViewHolder();
            cv =  inflateView(R.layout.tietuactivity_item);

            //图片
            holder.iv_ShowImage = (ImageView) cv.findViewById(R.id.iv_search_item_image);
            // The image view is sized only when the row is first created; recycled rows keep this
            // size.
            ViewGroup.LayoutParams lp = holder.iv_ShowImage.getLayoutParams();
            lp.height = imageh;
            lp.width = imagew;
            holder.iv_ShowImage.setLayoutParams(lp);
            cv.setTag(holder);

        }else {
            holder = (ViewHolder) cv.getTag();
        }
        SetViewData(position,holder);
        return cv;
	}

	public static class ViewHolder{

		public ImageView 	iv_ShowImage;
	}
	
	 
	public int  SetViewData(int position,final ViewHolder vh){
	
		TietuItem searchItem =null;
		synchronized (this) {
			 searchItem = listViewData.get(position);
		}
		
		// A null entry leaves the recycled view showing whatever it last held and returns 0.
		if(searchItem == null)
			return 0;
	
		final String sImageSrc = "file://" + searchItem.getFPATH(); 
		Bitmap bm = null;
		boolean isfirstload = true;
		if(BitmapC != null)
		{
			bm = BitmapC.get(sImageSrc);
			// A cache hit cancels any pending load for this recycled view, so that load cannot
			// overwrite the cached bitmap.
			if(bm != null)
			{ 
				ImageLoader.getInstance().cancelDisplayTask(vh.iv_ShowImage);
				vh.iv_ShowImage.setImageBitmap(bm);
				isfirstload = false;
			}
		}

		if(isfirstload)
		{   
			ImageLoader.getInstance().displayImage(sImageSrc, vh.iv_ShowImage, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) { 
					
				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {
					
					// A failed load removes the click listener set below, so the image stops
					// responding once the failure arrives; the next bind of the view sets it
					// again.
					view.setOnClickListener(null);
				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					
				}

				@Override
				public void onLoadingCancelled(String s, View view) {
					
				}
			});
		}
	
		// The activity must implement View.OnClickListener, or this cast throws
		// ClassCastException; the tag lets the handler find the clicked item.
		vh.iv_ShowImage.setOnClickListener((View.OnClickListener)act);
		vh.iv_ShowImage.setTag(searchItem);
		return position;
	}
	  
}
