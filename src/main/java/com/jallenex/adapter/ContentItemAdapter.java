/*
 * Binds a list of comment items (ContentPlListItem) to list rows, each showing an avatar, a nick,
 * the comment text and a publish time. getView inflates a row only when no recycled view is
 * offered, caches its child views in a ViewHolder stored as the view tag, and hands it to
 * SetViewData to fill. SetViewData resolves names and avatar paths through two shared singletons:
 * ContentFriendList when ispublic is true and it has an entry, otherwise TouXiangList keyed by
 * showid plus a user id. The userid field picks the user whose own comments get a fixed label and
 * whose incoming replies get no prefix; setUserID and setIspublic only affect rows bound after the
 * call.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.struct.ContentFriendList;
import com.jallenex.struct.ContentPlListItem;
import com.jallenex.struct.ContentUserItem;
import com.jallenex.struct.TouXiangList;
import com.jallenex.struct.TouXiangListItem;
import com.jallenex.utils.StringUtils;
import com.jallenex.view.IMImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ContentItemAdapter extends BaseAdapter {
	/**
	 * Backing list in display order; the AddListData overloads append only items that contains
	 * (equals) does not already find, so duplicates are dropped.
	 */
	private List<ContentPlListItem> listViewData = new ArrayList<ContentPlListItem>();
	private Activity act;
	private ImageLoader imgloader;
	private DisplayImageOptions options;
	/**
	 * With this constructor userid stays 0 and ispublic false, so every row takes names and
	 * avatars from TouXiangList until the setters are called.
	 */
	public ContentItemAdapter(Activity act,long showid) {
		this.act = act;
		 this.showid = showid;
		 imgloader = ImageLoader.getInstance();
	        
	        options = new DisplayImageOptions.Builder()
	        .showImageOnLoading(R.drawable.imageloader_default_logo)
	        .showImageOnFail(R.drawable.imageloader_default_fail)
	        .cacheOnDisk(true)
	        .build();

	}
	 
	/**
	 * Combined with a user id as the key for TouXiangList lookups.
	 */
	private long showid;
	/**
	 * Compared with each item's author and addressee ids in SetViewData to choose the nick label
	 * and the reply prefix.
	 */
	private long userid;
	private boolean ispublic;
	
	
	public ContentItemAdapter(Activity act,long showid,long userid,boolean ispublic) {
		this.act = act;
		 this.showid = showid;
		 this.userid = userid;
		 this.ispublic = ispublic;
		 imgloader = ImageLoader.getInstance();
        
        options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.imageloader_default_logo)
        .showImageOnFail(R.drawable.imageloader_default_fail)
        .cacheOnDisk(true)
        .build();
	}
	
	
	public void setUserID(long userid){
		this.userid = userid;
	}
	
	
	public void setIspublic(boolean ispublic) {
		this.ispublic = ispublic;
	}

	public static class ViewHolder {
		public IMImageView iv_pl_touxiang = null;
		public TextView tv_pl_nick = null;
		public TextView tv_pl_content = null;
		public TextView tv_pl_time = null;
	}

	public void clearNetData() {
		listViewData.clear();
	}

	/**
	 * Each incoming item costs a linear contains scan, so adding n items to a list of m is about
	 * n*m equals calls; a null list throws inside the try and is only printed, leaving the data
	 * unchanged.
	 */
	public void AddListData(List<ContentPlListItem> data, int InsertType) {
		try {
			for (ContentPlListItem s : data) {
				if (listViewData.contains(s) == false) {
				
					listViewData.add(s);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void AddListData(ContentPlListItem data, int InsertType) {
		try {
				if (listViewData.contains(data) == false) {
					listViewData.add(data);
				}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private List<ContentPlListItem> removes(List<ContentPlListItem> data) {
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
	public Object getItem(int position) {
		// Positions at or past the end yield null instead of throwing.
		return listViewData.size() > position ? listViewData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever items are inserted ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View cv, ViewGroup parent) {
		// Rows are only inflated here; a recycled row keeps its holder in the tag, so SetViewData
		// must reset every view it touches.
		if (cv == null) {
			ContentItemAdapter.ViewHolder holder = new ContentItemAdapter.ViewHolder();
			cv = this.inflateView(R.layout.homeitempl_item);
			holder.iv_pl_touxiang = (IMImageView) cv
					.findViewById(R.id.iv_homeitem_pl_touxiang);
			holder.tv_pl_nick = (TextView) cv
					.findViewById(R.id.tv_homeitem_pl_nick);
			holder.tv_pl_content = (TextView) cv
					.findViewById(R.id.tv_home_item_pl_content);
			holder.tv_pl_time = (TextView) cv
					.findViewById(R.id.tv_home_item_pl_time);
			cv.setTag(holder);
		}
		SetViewData(position, (ContentItemAdapter.ViewHolder) cv.getTag());
		return cv;
	}

	public int SetViewData(int position, ContentItemAdapter.ViewHolder vh) {
		ContentPlListItem cplt = (ContentPlListItem) listViewData.get(position);
		TouXiangList txl = TouXiangList.getInstance();
		ContentFriendList contentFriendList = ContentFriendList.getInstance();
		ContentUserItem contentUserItem =  contentFriendList.getfriend(cplt.getForuserid());
		
		
		// Reply prefix rule, e.g. author 5 replying to 7 with adapter userid 3: public with 7 in
		// the friend list gives "回复 " plus 7's friend nickname; otherwise 7's nick comes from
		// TouXiangList. A reply to userid 3 or to oneself gets no prefix.
		String stonick = "";
        if(cplt.getForuserid() != cplt.getUserid()){

        	if(cplt.getForuserid() == userid){
        		stonick = "";
        	}else{
            	if(ispublic && contentUserItem != null){
                	stonick =  "回复 "+contentUserItem.getNickname() +":  ";
            	}else{
            		TouXiangListItem toitem = txl.get(showid, cplt.getForuserid());
                	stonick =  "回复 "+toitem.getNick() +":  ";
            	}
        	}
			
        }
        
        String content = cplt.getContent();
		vh.tv_pl_content.setText(stonick+ content);
		
		String headimg = "";
        String sNick = "";
        
        	// The variable is reused, now holding the author's friend entry rather than the
        	// addressee's.
        	contentUserItem =  contentFriendList.getfriend(cplt.getUserid());
     		if(contentUserItem != null && ispublic){
     			   headimg = contentUserItem.getPic();
	        	   sNick = contentUserItem.getNickname();
     		}else{
     			TouXiangListItem txlt = txl.get(showid, cplt.getUserid());
         		headimg = txlt.getImgpath();
            	sNick = txlt.getNick();
     		}
        
        // This overload uses the loader's default display options; only a failed load is handled,
        // by putting the default avatar resource into the view.
        imgloader.displayImage(headimg, vh.iv_pl_touxiang,
		 		new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						((ImageView)view).setImageResource(R.drawable.defalut_touxiang);
					}
					@Override
					public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
					}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
		});
		
        // Comments by the adapter's userid show the fixed label "楼主" instead of the author's nick.
        if(cplt.getUserid() == userid){
        	   vh.tv_pl_nick.setText("楼主");
        }else{
        		vh.tv_pl_nick.setText(sNick);
        }
		
		// The activity must implement View.OnClickListener or the cast throws; the item is the tag
		// the handler reads. The else branch clears both because rows are recycled.
		if(ispublic){
			vh.iv_pl_touxiang.setTag(cplt);
			vh.iv_pl_touxiang.setOnClickListener((View.OnClickListener)act);
		}else{
			vh.iv_pl_touxiang.setTag(null);
			vh.iv_pl_touxiang.setOnClickListener(null);
		}
		
		// pubtimestamp is an offset from a fixed base time
		String sDate =	StringUtils.convertDate(cplt.getPubtimestamp()+StringUtils.convertString("1388505600000")); 
		vh.tv_pl_time.setText(sDate);
		return position;
	}

/**
 * setBounds is needed because setCompoundDrawables draws a drawable at its bounds; the drawable
 * goes to the left of the text at its minimum size.
 */
public void DrawableSharePic(TextView tv,int resid,String sValue){
		Resources res = act.getResources();
		Drawable img_off = res.getDrawable(resid);
		img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
		tv.setCompoundDrawables(img_off, null, null, null);
		tv.setText(sValue);
	}

}
