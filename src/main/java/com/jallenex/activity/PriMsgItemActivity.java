package com.jallenex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavio.R;
import com.jallenex.adapter.PriMsgImAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.PriMsgDBHelper;
import com.jallenex.db.PriMsgIMDBAsyncTask;
import com.jallenex.im.ImOutputThread;
import com.jallenex.struct.OpenPriMsg;
import com.jallenex.struct.PriMsgListItem;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 私信聊天: one conversation (a show and a partner). History comes from the DB, messages go out
 * through ImOutputThread, and ImService broadcasts new messages and the send results while this
 * screen is in front.
 */
public class PriMsgItemActivity extends BaseActivity implements View.OnClickListener,
		View.OnLongClickListener, ISimpleDialogListener {
	private static String TAG = "PriMsgItemActivity";
	private static final int REQUEST_PICK_IMAGE = 1;
	private static final int CODE_TAKE_PIC = 2;

	private OpenPriMsg opm;
	private String Userid;
	private ListView lvMsg;
	private PriMsgImAdapter pMsgAdapter;
	private EditText etContent;
	private TextView tvTextSend;
	private TextView tvImageSend;
	private TextView tvTongta;
	private LinearLayout llMore;
	private PopupWindow longClickWin;
	private PriMsgListItem longClickItem;
	private Uri imageFileUri;
	private PriMsgItemReceiver Receiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.primsg_im);

		opm = getIntent().getExtras().getParcelable("TEMP");
		Userid = SysPreferences.getString("userid", "");

		initUI();
		registerBroadcast();
		LoadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//聊天页面在前,请求私信广播
		Intent broadCast = new Intent();
		broadCast.setAction("com.jallenex.type");
		broadCast.putExtra("IMSERVERKEY", 2);
		sendBroadcast(broadCast);
		//获取新消息
		JalleNexTool.getMsg(this);
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterBroadcast();
		if (longClickWin != null) {
			longClickWin.dismiss();
		}
	}

	private void initUI() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_primsg_im_back);
		ivBack.setOnClickListener(this);

		lvMsg = (ListView) findViewById(R.id.lv_primsg_im_view);
		pMsgAdapter = new PriMsgImAdapter(this);
		pMsgAdapter.setIspublic(opm.getIspublic());
		pMsgAdapter.setIskonggai((int) opm.getIsgongkai());
		lvMsg.setAdapter(pMsgAdapter);

		etContent = (EditText) findViewById(R.id.et_primsg_im_content);
		tvTextSend = (TextView) findViewById(R.id.tv_primsg_im_text_send);
		tvTextSend.setOnClickListener(this);
		tvImageSend = (TextView) findViewById(R.id.tv_primsg_im_image_send);
		tvImageSend.setOnClickListener(this);
		//有文字时发送文字,没有时选图片
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					tvTextSend.setVisibility(View.VISIBLE);
					tvImageSend.setVisibility(View.GONE);
				} else {
					tvTextSend.setVisibility(View.GONE);
					tvImageSend.setVisibility(View.VISIBLE);
				}
			}
		});

		llMore = (LinearLayout) findViewById(R.id.ll_primsg_im_more);
		findViewById(R.id.tv_primsg_im_picpz).setOnClickListener(this);
		findViewById(R.id.tv_primsg_im_picxc).setOnClickListener(this);

		tvTongta = (TextView) findViewById(R.id.tv_primsg_im_tongta);
		tvTongta.setOnClickListener(this);
		//身份已公开,不用再捅
		if (opm.getIspublic() > 0 || opm.getIsgongkai() > 0) {
			tvTongta.setVisibility(View.GONE);
		}
	}

	//加载本地聊天记录
	private void LoadData() {
		PriMsgIMDBAsyncTask task = new PriMsgIMDBAsyncTask();
		task.setDataDownloadListener(new PriMsgIMDBAsyncTask.DataDownloadListener() {
			@Override
			public void dataDownloadedSuccessfully(Object data) {
				@SuppressWarnings("unchecked")
				List<PriMsgListItem> llp = (List<PriMsgListItem>) data;
				pMsgAdapter.AddListData(llp, 0);
				pMsgAdapter.notifyDataSetChanged();
				lvMsg.setSelection(pMsgAdapter.getCount() - 1);
			}

			@Override
			public void dataDownloadFailed() {
				LogDebugUtil.i(TAG, "出错了.....");
			}
		});
		task.execute(opm);
	}

	/**
	 * Queues a message of this conversation: 0 text, 1 image (a local path), 2 poke.
	 */
	private void SendMsg(long msgType, String msgInfo) {
		PriMsgListItem pmlt = new PriMsgListItem();
		pmlt.setFromID(Userid);
		pmlt.setToID(opm.getFid());
		pmlt.setShowID(opm.getShowid());
		pmlt.setHomeImgUrl(opm.getHomeImgUrl());
		pmlt.setSunType(opm.getSunType());
		pmlt.setPriMsgID(String.valueOf(System.currentTimeMillis()));
		pmlt.setMsgInfo(msgInfo);
		pmlt.setMsgData(System.currentTimeMillis());
		pmlt.setMsgType(msgType);
		pmlt.setSendstats(0);
		pmlt.setIspublic(opm.getIspublic());

		pMsgAdapter.AddListData(pmlt, 0);
		pMsgAdapter.notifyDataSetChanged();
		lvMsg.setSelection(pMsgAdapter.getCount() - 1);
		//分发到异步发送
		ImOutputThread.getInstance().setMsg(pmlt);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_primsg_im_back:
			finish();
			break;
		case R.id.tv_primsg_im_text_send:
			String content = etContent.getText().toString();
			if (content.trim().length() <= 0) {
				JalleNexToast.makeText(this, "不能发送空白消息哦!", Toast.LENGTH_SHORT).show();
				break;
			}
			SendMsg(PriMsgImAdapter.MSGTYPE_TEXT, content);
			etContent.setText("");
			break;
		case R.id.tv_primsg_im_image_send:
			llMore.setVisibility(llMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.tv_primsg_im_picxc:
			//选照片
			llMore.setVisibility(View.GONE);
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
			break;
		case R.id.tv_primsg_im_picpz:
			//拍照
			llMore.setVisibility(View.GONE);
			takePicture();
			break;
		case R.id.tv_primsg_im_tongta:
			SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setCancelable(true).setTitle(" ")
					.setMessage("你正在悄悄的捅TA一下，如果对方回捅你们会互相公开电话号码身份，是否悄悄捅他一下？")
					.setPositiveButtonText(" 确定")
					.setNeutralButtonText("取消")
					.setRequestCode(43)
					.show();
			break;
		case R.id.iv_im_chatcontent:
			//查看大图
			PriMsgListItem pic = (PriMsgListItem) v.getTag();
			String url = pic.getMsgInfo();
			if (!StringUtils.isUrl(url)) {
				url = "file://" + url;
			}
			Intent intent = new Intent();
			intent.putExtra("TEMP", url);
			intent.setClass(this, PriMsgShowPicActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_im_sendstatus:
			//重发
			PriMsgListItem failed = (PriMsgListItem) v.getTag();
			failed.setSendstats(0);
			pMsgAdapter.notifyDataSetChanged();
			ImOutputThread.getInstance().setMsg(failed);
			break;
		case R.id.ll_primsg_im_text_longclick_fuzhi:
			longClickWin.dismiss();
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(longClickItem.getMsgInfo());
			JalleNexToast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
			break;
		case R.id.ll_primsg_im_text_longclick_del:
			longClickWin.dismiss();
			pMsgAdapter.delete(longClickItem);
			pMsgAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	//长按消息:复制,删除
	@Override
	public boolean onLongClick(View v) {
		longClickItem = (PriMsgListItem) v.getTag();
		if (longClickWin == null) {
			View pop = LayoutInflater.from(this).inflate(R.layout.primsg_im_text_longclick, null);
			pop.findViewById(R.id.ll_primsg_im_text_longclick_fuzhi).setOnClickListener(this);
			pop.findViewById(R.id.ll_primsg_im_text_longclick_del).setOnClickListener(this);
			longClickWin = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			longClickWin.setOutsideTouchable(true);
		}
		longClickWin.showAsDropDown(v);
		return true;
	}

	private void takePicture() {
		try {
			File h = new File(ImageUtil.getfilename());
			imageFileUri = Uri.fromFile(h);
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			i.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
			if (Utils.isIntentSafe(this, i)) {
				startActivityForResult(i, CODE_TAKE_PIC);
			} else {
				JalleNexToast.makeText(this, "该设备没有拍照应用", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			JalleNexToast.makeText(this, "发生意外，无法写入相册", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_PICK_IMAGE) {
			imageFileUri = data.getData();
		}
		String picPath = Utils.getPicPathFromUri(imageFileUri, this);
		if (StringUtils.isEmpty(picPath)) {
			JalleNexToast.makeText(this, "图片获取异常", Toast.LENGTH_SHORT).show();
			return;
		}
		SendMsg(PriMsgImAdapter.MSGTYPE_IMAGE, picPath);
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		if (requestCode == 43) {
			SendMsg(PriMsgImAdapter.MSGTYPE_TONGTA, mContext.getString(R.string.tongta));
			JalleNexToast.makeText(this, "捅了它一下.", Toast.LENGTH_SHORT).show();
			tvTongta.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}

	// 注册广播
	private void registerBroadcast() {
		IntentFilter inf = new IntentFilter();
		inf.addAction("com.jallenex.messageprimsg");
		Receiver = new PriMsgItemReceiver();
		registerReceiver(Receiver, inf);
	}

	// 注销广播
	private void unregisterBroadcast() {
		if (Receiver != null) {
			unregisterReceiver(Receiver);
			Receiver = null;
		}
	}

	/**
	 * ImService sends every new message of the poll, for all conversations, and the result of each
	 * own send. Only this conversation's messages are shown; they are read now.
	 */
	private class PriMsgItemReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				@SuppressWarnings("unchecked")
				ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) intent
						.getSerializableExtra("IMSERVERKEY");
				boolean isnew = false;
				for (int i = 0; i < data.size(); i++) {
					PriMsgListItem item = (PriMsgListItem) data.get(i).get("item");
					if (!opm.getShowid().equals(item.getShowID())) {
						continue;
					}
					if (opm.getFid().equals(item.getFromID())) {
						isnew = true;
					} else if (!opm.getFid().equals(item.getToID())) {
						continue;
					}
					pMsgAdapter.AddListData(item, 0);
				}
				if (isnew) {
					PriMsgDBHelper.getInstance().UpdatePrimsgHome(opm.getShowid(), opm.getFid(), 0, "");
				}
				pMsgAdapter.notifyDataSetChanged();
				lvMsg.setSelection(pMsgAdapter.getCount() - 1);
			} catch (Exception ex) {
				LogDebugUtil.i(TAG, ex.getMessage());
			}
		}
	}
}
