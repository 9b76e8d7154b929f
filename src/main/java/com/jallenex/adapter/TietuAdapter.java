/*
 * Backs a list of TietuItem entries, each shown as a name and an image. Items are appended without
 * duplicates, and getView recycles rows through a ViewHolder kept in the row's tag before
 * SetViewData binds them. The image comes from the item's file path through the shared ImageLoader
 * when that file exists, and from the item's drawable resource otherwise. A file that fails to
 * load is deleted, so later binds fall back to the resource. Nothing here notifies the list view,
 * so callers refresh it after changing the data.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.struct.GpuItem;
import com.jallenex.struct.TietuItem;
import com.jallenex.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TietuAdapter  extends BaseAdapter {
	private Activity act;
	private DisplayImageOptions options;
	private  List<TietuItem> listViewData = new ArrayList<TietuItem>(); 
	public TietuAdapter(Activity act) {
		this.act = act;
		// Shows a placeholder while decoding and a fail drawable on error; ARGB_8888 keeps full
		// color at four bytes per pixel.
		options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.imageloader_default_logo)
			.showImageOnFail(R.drawable.imageloader_default_fail)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.build();	
	}
	
	public  void clearNetData() {
		listViewData.clear();
	}
	@SuppressWarnings("unused")
	public void  AddListData(List<TietuItem> data,int InsertType){
		try{
			for(TietuItem s:data)
			{ 
				// Skips items already present as judged by contains, that is by TietuItem
				// equality; an exception mid-loop is printed and the items added before it stay.
				if (!listViewData.contains(s))
					listViewData.add(s);
			}
		
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}

	}

	public TietuItem getdata(int pos){
		// No bounds check here: an index outside 0..size-1 throws, unlike getItem.
		return listViewData.get(pos);
	}
	
	@SuppressWarnings("unused")
	public void  AddListData(TietuItem data,int InsertType){
		try{
			if (!listViewData.contains(data))
				listViewData.add(data);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private List<String> removes(List<String> data) {
        return data;
    }
	private  View inflateView(int id){
	      return ((LayoutInflater)MainApplication.getInstance()
       		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(id, null);
	}
	@Override
	public int getCount() {
		return listViewData.size();
	}
	@Override
	public TietuItem getItem(int position) {
		
		// Returns null for positions at or past the end; a negative position still throws.
		return (listViewData .size()   > position 
				? listViewData .get(position)  : null);
	}
	
	
	public boolean getItem(GpuItem data){
		boolean bret = false;
	
		if(listViewData.contains(data))
			bret = true;
		return bret;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View cv, ViewGroup parent) {

			ViewHolder holder = null;
	        // Only a new row inflates and looks up its two child views; recycled rows reuse the
	        // holder from their tag.
	        if (cv == null) {
	            holder = new ViewHolder();
	            cv =  inflateView(R.layout.pushsunstep3tietu_item);
	            
	            holder.iv_step3_img = (ImageView) cv.findViewById(R.id.iv_step3_img);
	            holder.tv_tietu_text = (TextView) cv.findViewById(R.id.tv_tietu_text);

	            cv.setTag(holder);
	        }else {
	            holder = (ViewHolder) cv.getTag();
	        }
	        SetViewData(position,holder);
	        return cv;
	}
	
	public static class ViewHolder{
		public ImageView 	iv_step3_img;
		public TextView 	tv_tietu_text;
	}
	public int  SetViewData(int position,final ViewHolder vh){
	
		final TietuItem tietuItem = listViewData.get(position);
	
		vh.tv_tietu_text.setText(tietuItem.getNAME());
		final String sImageSrc = "file://" + tietuItem.getFPATH();
			
		boolean hasenable = ImageUtil.fileExists(tietuItem.getFPATH());

		// With no file on disk, cancelling any pending load on this recycled ImageView stops an
		// earlier row's image from replacing the resource set next.
		if(!hasenable)
		{
			ImageLoader.getInstance().cancelDisplayTask(vh.iv_step3_img);
			vh.iv_step3_img.setImageResource(tietuItem.getSrcid());
			return position;
		}
		
		final  int   hasposition = position; 
		// The load runs asynchronously, and the listener acts only on failure.
		ImageLoader.getInstance().displayImage(sImageSrc, vh.iv_step3_img, options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String s, View view){}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason){ 
				File file = new File(tietuItem.getFPATH());
				if(file != null)
				{
					// Deleting the unreadable file makes fileExists false on the next bind, so the
					// row shows getSrcid instead of retrying the load.
					file.delete();
				}

			}

			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
			 
			
			}

			@Override
			public void onLoadingCancelled(String s, View view) {
			
			}
		});
			
		
    	return hasposition;
	}
	
	private int selectIndex = 0;
	
	public void setSelectIndex(int i){
		
			selectIndex = i;

	}
	
}
