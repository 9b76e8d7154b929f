/*
 * Shows filter choices (GpuItem) as rows with a name and an image, highlighting the row whose
 * position equals selectIndex. Rows are inflated once, their views cached in a ViewHolder tag, and
 * colored and filled by SetViewData on every bind. setSelectIndex only stores the index, so
 * visible rows keep their old colors until the list rebinds them, for example after
 * notifyDataSetChanged.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.struct.GpuItem;

import java.util.ArrayList;
import java.util.List;

public class GpuImageAdapter extends BaseAdapter {
	private List<GpuItem> listViewData = new ArrayList<GpuItem>();
	private Activity act;

	/**
	 * Starts at 0, so the first row is highlighted; no bounds check, so an index outside the list
	 * highlights nothing.
	 */
	private int selectIndex = 0;
	public GpuImageAdapter(Activity act) {
		this.act = act;
	}

	public static class ViewHolder {
		public TextView tv_gpu_text = null;
		public ImageView iv_gpu_image = null;
	}

	public void clearNetData() {
		listViewData.clear();
	}

	public void AddListData(List<GpuItem> data, int InsertType) {
		try {
			for (GpuItem s : data) {
				if (listViewData.contains(s) == false) {
				
					listViewData.add(s);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Unlike getItem, an out-of-range position throws IndexOutOfBoundsException.
	 */
	public GpuItem getdata(int pos){
		return listViewData.get(pos);
	}
	

	/**
	 * Appends only when contains (equals) finds no match, so the list keeps one copy of each item.
	 */
	public void AddListData(GpuItem data, int InsertType) {
		try {
				if (listViewData.contains(data) == false) {
					listViewData.add(data);
				}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private List<String> removes(List<String> data) {
		return data;
	}

	private View inflateView(int id) {
		return ((LayoutInflater) MainApplication.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(id,
				null);
	}

	@Override
	public int getCount() {
		return listViewData.size();
	}

	@Override
	public GpuItem getItem(int position) {
		return listViewData.size() > position ? listViewData.get(position)
				: null;
	}
	
	/**
	 * Membership test by equals; true when the adapter already holds an equal item.
	 */
	public boolean getItem(GpuItem data){
		boolean ret = false;
		if (listViewData.contains(data) == true){
			ret = true;
		}
		return ret;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View cv, ViewGroup parent) {
		if (cv == null) {
			GpuImageAdapter.ViewHolder holder = new GpuImageAdapter.ViewHolder();
			cv = this.inflateView(R.layout.pushsunstep3gpu_item);
			holder.tv_gpu_text = (TextView) cv.findViewById(R.id.pushsun_step3_iv_ok);
			holder.iv_gpu_image = (ImageView) cv.findViewById(R.id.iv_step3_img);
			cv.setTag(holder);
		}
		SetViewData(position, (GpuImageAdapter.ViewHolder) cv.getTag());
		return cv;
	}

	public int SetViewData(int position, GpuImageAdapter.ViewHolder vh) {
		GpuItem gpuItem = (GpuItem) listViewData.get(position);
		
		// Both branches set background and text color so a recycled row never keeps the highlight
		// of its previous position.
		if(this.selectIndex == position){
			  vh.tv_gpu_text.setBackgroundColor(act.getResources().getColor(R.color.step3_gpu_text_bk));
			  vh.tv_gpu_text.setTextColor(act.getResources().getColor(R.color.white));
		}else{
			  vh.tv_gpu_text.setBackgroundColor(act.getResources().getColor(R.color.white));
			  vh.tv_gpu_text.setTextColor(act.getResources().getColor(R.color.step3_gpu_text));
		}
		
		vh.tv_gpu_text.setText(gpuItem.getFiltername());
		vh.iv_gpu_image.setImageResource(gpuItem.getResID());
		return position;
	}
	

	public void setSelectIndex(int index){
		this.selectIndex = index;
	}
	
}
