/*
 * Backs a chat ListView with a list of PriMsgListItem messages, and picks a right or left bubble
 * layout by whether each sender id matches the user id read from preferences. The two AddListData
 * overloads append or update messages and store each one's time gap to the previous message.
 * SetViewData later uses that gap to decide whether to show a timestamp. getView inflates or
 * reuses a row, caches its views in a ViewHolder, then lets SetViewData fill the content, avatar,
 * name and status. The Activity passed in is cast to both click listener types and receives every
 * row event.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.db.AddBookDBHelper;
import com.jallenex.db.PriMsgDBHelper;
import com.jallenex.struct.AddBookListItem;
import com.jallenex.struct.PriMsgListItem;
import com.jallenex.struct.TouXiangList;
import com.jallenex.struct.TouXiangListItem;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgfrienditem;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.StringUtils;
import com.jallenex.view.IMImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PriMsgImAdapter extends BaseAdapter {

	/**
	 * Rows in display order; getCount, getItem and getView all index into it, and both AddListData
	 * overloads only ever append at the end.
	 */
	private List<PriMsgListItem> listViewData = new ArrayList<PriMsgListItem>();
	private ImageLoader imgloader;
	private DisplayImageOptions options;
	/**
	 * Set to 1 by AddListData when an added message has getIsgongkai() above 0. SetViewData reads
	 * it only when ispublic is 0, to choose the friend-list lookup for avatar and name.
	 */
	private int iskonggai = 0;

	public void setIspublic(long ispublic) {
		this.ispublic = ispublic;
	}

	public long getIspublic() {
		return ispublic;
	}

	public void setIskonggai(int iskonggai) {
		this.iskonggai = iskonggai;
	}

	public int getIskonggai() {
		return iskonggai;
	}

	/**
	 * When above 0, SetViewData looks up names through the friend list, and this check takes
	 * precedence over iskonggai.
	 */
	private long ispublic = 0;
	/**
	 * Current user's id, read once in the one-argument constructor; getItemViewType compares each
	 * message's FromID against it.
	 */
	private String Userid;
	private Activity act;

	/**
	 * Delegates to the two-argument constructor to store the Activity, then sets up the image
	 * loader, the default-avatar loading and failure options, and the current user id.
	 */
	public PriMsgImAdapter(Activity roomtype) {
		this(roomtype, 0);
		imgloader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defalut_touxiang)
				.showImageOnFail(R.drawable.defalut_touxiang).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		Userid = KKeyeSharedPreferences.getInstance().getString("userid","");
	}

	public PriMsgImAdapter(Activity roomtype, int roomid) {

		this.act = roomtype;
	}

	/**
	 * Appends each item that List.contains (equals) does not already find. Its timesnap is set to
	 * the absolute gap in milliseconds from the last stored message, or from now when the list is
	 * empty. Example: last at 1,000,000 and new at 1,400,000 gives 400,000. InsertType is not
	 * read, and a thrown exception is printed, leaving items before it added.
	 */
	public void AddListData(List<PriMsgListItem> data, int InsertType) {
		try {
			for (PriMsgListItem sdata : data) {
				if (listViewData.contains(sdata))
					continue;
				// Items added earlier in the same call count as the last message, so gaps chain
				// through the batch in order.
				if(listViewData.size() <= 0)
				{
					sdata.setTimesnap(Math.abs(sdata.getMsgData() - System.currentTimeMillis()));
				}else{
					PriMsgListItem tmp = listViewData.get(listViewData.size() - 1);
					sdata.setTimesnap(Math.abs(sdata.getMsgData() - tmp.getMsgData()));
				}
					
				listViewData.add(sdata);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Removes the item from both the list and the message database; no notifyDataSetChanged call
	 * is made here.
	 */
	public void delete(PriMsgListItem data){
		listViewData.remove(data);
		PriMsgDBHelper.getInstance().delPriMsgItem(data);
	}

	/**
	 * Upserts by PriMsgID. A stored message with the same id gets the new send status and time,
	 * and its gap is recomputed from the row before it. Otherwise data is appended with a gap
	 * computed as in the batch overload.
	 */
	public void AddListData(PriMsgListItem data, int InsertType) {
		try {
			boolean flag = true;
			PriMsgListItem last = null;
			for(PriMsgListItem s : listViewData)
			{
				// last trails one row behind the match, so it stays null when the first row
				// matches and that row keeps its old timesnap.
				if(!data.getPriMsgID().equals(s.getPriMsgID())){
					last = s;
					continue;
				}
				s.setSendstats(data.getSendstats());
				s.setMsgData(data.getMsgData());
				if(last != null)
				{
					s.setTimesnap(Math.abs(data.getMsgData() - last.getMsgData()));
				}
				flag = false;
				break;
			}
			
			if(flag){
				if(listViewData.size() <= 0)
				{
					data.setTimesnap(Math.abs(data.getMsgData() - System.currentTimeMillis()));
				}else{
					PriMsgListItem tmp = listViewData.get(listViewData.size() - 1);
					data.setTimesnap(Math.abs(data.getMsgData() - tmp.getMsgData()));
				}
				if (data.getIsgongkai() > 0)
					iskonggai = 1;
				listViewData.add(data);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Clears the rows and only the image loader's memory cache.
	 */
	public void clearNetData() {

		listViewData.clear();
		imgloader.clearMemoryCache();
	}

	private List<PriMsgListItem> removes(List<PriMsgListItem> data) {
		return data;
	}

	/**
	 * Inflates with a null parent, so the layout root's params are not resolved against the
	 * ListView.
	 */
	private View inflateView(int layoutid) {
		return ((LayoutInflater) MainApplication.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				layoutid, null);
	}

	@Override
	public int getCount() {
		return listViewData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than throwing for a position past the end.
		return listViewData.size() > position ? listViewData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public interface IMsgViewType {
		final public static int IMVT_ME_MSG = 0; // 自己发出的消息
		final public static int IMVT_TO_MSG = 1; // 发向自己的消息
	}

	/**
	 * Matches the status numbers SetViewData tests: 1 for the time label and 2 for the failure
	 * notice.
	 */
	public interface IMsgSendType {
		final public static int ISEND_SENDING = 0; // 发送中
		final public static int ISEND_SUCESS = 1; // 发送成功
		final public static int ISEND_FAIL = 2; // 发送失败
	}
	
	/**
	 * SetViewData compares against raw numbers; of these constants only MSGTYPE_IMAGE takes the
	 * image branch.
	 */
	public final static int MSGTYPE_TEXT = 0;
	public final static int MSGTYPE_IMAGE = 1;
	public final static int MSGTYPE_TONGTA = 2;
	public final static int MSGTYPE_GONGKA = 3;
	
	/**
	 * 文本消息返回 0，其它返回 1。
	 */
	public int GetMsgType(PriMsgListItem pmlt){
		if(pmlt.getMsgType() == PriMsgImAdapter.MSGTYPE_TEXT)
			return 0;
		else
			return 1;
	}

 	@Override
	public int getItemViewType(int position) {

		PriMsgListItem pmlt = listViewData.get(position);
		// Type 0 (right-hand layout) is used when FromID is the current user's id. Anything
		// else is type 1.
		if(Userid.equals(pmlt.getFromID()))
			return 0;
		else
			return 1;
	}
 	
 	@Override
	public int getViewTypeCount() {
		// Equals the two values getItemViewType returns, so ListView recycles rows only within the
		// same bubble side.
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final PriMsgListItem item = listViewData.get(position);
		
		// ListView hands back a recycled row of the same view type, so only new rows need the
		// side-specific layout inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			if(getItemViewType(position) == 0)
				convertView = inflateView(R.layout.primsg_im_right_text);
			else 
				convertView = inflateView(R.layout.primsg_im_left_text);
			holder.iv_im_userhead = (IMImageView) convertView
					.findViewById(R.id.iv_im_userhead);
			holder.tv_im_username = (TextView) convertView
					.findViewById(R.id.tv_im_username);
			holder.tv_im_chatcontent = (TextView) convertView
					.findViewById(R.id.tv_im_chatcontent);
			holder.iv_im_chatcontent = (IMImageView) convertView
					.findViewById(R.id.iv_im_chatcontent);
			holder.tv_im_sendtime = (TextView) convertView
					.findViewById(R.id.tv_im_sendtime);
			holder.tv_im_sendstatus = (TextView) convertView
					.findViewById(R.id.tv_im_sendstatus);

			// The tag keeps the holder so reused rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every shown field is reset on each bind, because a recycled row may still hold another
		// message's content.
		SetViewData(position, holder);
		return convertView;
	}

	public int SetViewData(final int position, ViewHolder vh) {

		PriMsgListItem pmlt = listViewData.get(position);

		long MsgType = pmlt.getMsgType();
		// Types 0, 2 and 3 render as text; any other type, such as 1, is treated as an image.
		if (MsgType == 0 || MsgType == 2 || MsgType == 3) {
			vh.tv_im_chatcontent.setVisibility(View.VISIBLE);
			vh.tv_im_chatcontent.setText(pmlt.getMsgInfo());
			// The tag carries the message, so the Activity's long-click handler can tell which
			// message was pressed.
			vh.tv_im_chatcontent.setOnLongClickListener((OnLongClickListener)act);
			vh.tv_im_chatcontent.setTag(pmlt);
			vh.iv_im_chatcontent.setVisibility(View.GONE);
		} else {
			vh.iv_im_chatcontent.setVisibility(View.VISIBLE);
			// Content that is not a URL is decoded as a local bitmap. Any pending loader task on
			// this reused view is cancelled first, so a late network image cannot overwrite it.
			if(!StringUtils.isUrl(pmlt.getMsgInfo())){
		     	imgloader.cancelDisplayTask(vh.iv_im_chatcontent);
		     	Bitmap pBm= ImageUtil.myScaleBitmap(pmlt.getMsgInfo());	
		     	if(pBm != null){
		     		vh.iv_im_chatcontent.setImageBitmap(pBm);
		     	}else{
		     		// Clears the bitmap a recycled view may still show when decoding returns null.
		     		vh.iv_im_chatcontent.setImageBitmap(null);
		     	}
		  	}else{
		  		imgloader.displayImage(pmlt.getMsgInfo(),
						vh.iv_im_chatcontent, options);
		  	} 		
			vh.iv_im_chatcontent.setOnClickListener((OnClickListener)act);
			vh.iv_im_chatcontent.setOnLongClickListener((OnLongClickListener)act);			
			vh.iv_im_chatcontent.setTag(pmlt);
			vh.tv_im_chatcontent.setVisibility(View.GONE);
		}
		// Name and avatar come from one of three paths. With ispublic set, the friend list is
		// used, falling back to the avatar list or the user's own saved picture and nick. With
		// iskonggai set, the same lookups apply plus a contacts name. Otherwise only the avatar
		// list is used.
		if(getIspublic() > 0){
			primsgfirendlist flist = primsgfirendlist.getInstance();
			primsgfrienditem item = flist.getfriend(StringUtils.convertString(pmlt.getFromID()));
			String curUserID = KKeyeSharedPreferences.getInstance().getString("userid","");
			if (item != null)  {
				if(!item.getPic().toString().equals(""))
					imgloader.displayImage(item.getPic(),
							vh.iv_im_userhead);	
				else
					imgloader.displayImage("",
							vh.iv_im_userhead);	
				String showName = item.nickname;
				vh.tv_im_username.setText(showName);
			}
			else{
				if(StringUtils.convertString(curUserID) != StringUtils.convertString(pmlt.getFromID())){
					TouXiangList txl = TouXiangList.getInstance();
					TouXiangListItem txlt = txl.get(StringUtils.convertString(pmlt.getShowID()), StringUtils.convertString(pmlt.getFromID()));	
					imgloader.displayImage(txlt.getImgpath(),
							vh.iv_im_userhead);
					vh.tv_im_username.setText(txlt.getNick());
				}else{
					imgloader.displayImage(KKeyeSharedPreferences.getInstance().getString("USERIMAG",""),
							vh.iv_im_userhead);
					vh.tv_im_username.setText(KKeyeSharedPreferences.getInstance().getString("NICK",""));
				}
			}
				  		
		}
		else{
			if(iskonggai > 0){
				primsgfirendlist flist = primsgfirendlist.getInstance();
				primsgfrienditem item = flist.getfriend(StringUtils.convertString(pmlt.getFromID()));
				String curUserID = KKeyeSharedPreferences.getInstance().getString("userid","");
				if (item != null) {
					
					if(!item.getPic().toString().equals(""))
						imgloader.displayImage(item.getPic(),
							vh.iv_im_userhead);	
					else
						imgloader.displayImage("",
							vh.iv_im_userhead);	
					String showName = item.nickname;
					// When this user-id comparison passes and the friend has a mobile number, the
					// label becomes the contacts name, or failing that the nickname, followed by
					// the number in parentheses, as in Nick(mobile).
					if(StringUtils.convertString(curUserID) != item.getUid() && StringUtils.isNotEmpty(item.mobile)){
						//查联系人中的
						String nameInContacts ="";
						List<AddBookListItem> result = AddBookDBHelper.getInstance().GetAddBookInfo(item.mobile);
						// Only the first matching contact record is used.
						if(result != null && result.size() >0)
							nameInContacts = result.get(0).getNick();
						if(StringUtils.isNotEmpty(nameInContacts))
							showName = nameInContacts+"("+item.mobile+")";
					   else
					   		showName = showName+"("+item.mobile+")";	
					}
					vh.tv_im_username.setText(showName);
				}
				else{
					if(StringUtils.convertString(curUserID) != StringUtils.convertString(pmlt.getFromID())){
					TouXiangList txl = TouXiangList.getInstance();
					TouXiangListItem txlt = txl.get(StringUtils.convertString(pmlt.getShowID()), StringUtils.convertString(pmlt.getFromID()));	
					imgloader.displayImage(txlt.getImgpath(),
							vh.iv_im_userhead);
					vh.tv_im_username.setText(txlt.getNick());
					}
					else{
						imgloader.displayImage(KKeyeSharedPreferences.getInstance().getString("USERIMAG",""),
								vh.iv_im_userhead);
						vh.tv_im_username.setText(KKeyeSharedPreferences.getInstance().getString("NICK",""));
						
					}
				}
			}
			else{
				TouXiangList txl = TouXiangList.getInstance();
				TouXiangListItem txlt = txl.get(StringUtils.convertString(pmlt.getShowID()), StringUtils.convertString(pmlt.getFromID()));	
				imgloader.displayImage(txlt.getImgpath(),
						vh.iv_im_userhead);
				vh.tv_im_username.setText(txlt.getNick());}
		}        
		
		// A time label shows only for status 1 messages whose gap exceeds five minutes (300,000
		// ms). A gap of exactly 300,000 ms hides it, and 400,000 shows it.
		if (1 == pmlt.getSendstats()) {
			if (pmlt.getTimesnap() > 5 * 60 * 1000) {
				String stext = StringUtils.ToMHS(pmlt.getMsgData());
				vh.tv_im_sendtime.setText(stext);
				vh.tv_im_sendtime.setVisibility(View.VISIBLE);
			} else {
				vh.tv_im_sendtime.setVisibility(View.GONE);
			}
		} else {
			vh.tv_im_sendtime.setVisibility(View.GONE);
		}

		// Status 2 shows the failure notice, tagged with the message so the Activity's click
		// handler can identify the row.
		if (pmlt.getSendstats() == 2) {
			vh.tv_im_sendstatus.setText("发送失败!");
			vh.tv_im_sendstatus.setVisibility(View.VISIBLE);
			vh.tv_im_sendstatus.setOnClickListener((OnClickListener)act);
			vh.tv_im_sendstatus.setTag(pmlt);
		} else {
			vh.tv_im_sendstatus.setVisibility(View.GONE);
		}
		return position;
	}
	
	/**
	 * ViewHolder 中存放与 item 布局中view的应用.
	 */
	public static class ViewHolder {
		public IMImageView iv_im_userhead;
		public TextView tv_im_username;
		public TextView tv_im_chatcontent;
		public IMImageView iv_im_chatcontent;
		public TextView tv_im_sendtime;
		public TextView tv_im_sendstatus;
	}

}
