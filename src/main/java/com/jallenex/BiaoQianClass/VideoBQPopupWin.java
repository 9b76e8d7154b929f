/*
 * Records a voice clip, lets the user apply a voice effect and saves the result as an AMR file
 * described by a BiaoQianPoint. showAtLocation() resets the popup to the prepare state and shows
 * it. A first tap on the start button starts recording and a 60-second timer, and a second tap or
 * the timer's end calls stopRecord(), which reveals the effect buttons. Effect taps call
 * SoundTouchClient, which is given this class's handler, and the handler's messages (8 progress
 * tick, 9 done, 10 volume, 6 save) drive the UI. VideoType is shared by the click handler, the
 * timer and the handler, and a tap in the end state leads to message 6, which converts the file,
 * builds the point and dismisses.
 */
package com.jallenex.BiaoQianClass;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AmrInputStream;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavio.R;
import com.example.soundtouchdemo.SoundTouchClient;
import com.jallenex.MainApplication;
import com.jallenex.ui.RoundProgressBar;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoBQPopupWin implements View.OnClickListener {

	/**
	 * 状态规划如下： 触发准备状态    0
	 * 触发准备状态--》录像状态  1     
	 * 录像状态-->录像结束状态（播放状态）  2 
	 * 换声状态  3
	 */
	private static final int VideoPrepare = 0;//触发准备状态
	private static final int VideoStarting = 1;//触发准备状态--》录像状态
	private static final int VideoEnd = 2;//录像状态-->录像结束状态（播放状态）
	private static final int VideoSoundTouch = 3;//换声
	
	/**
	 * Built once in the constructor and never replaced, so the null checks below always find it
	 * set after construction.
	 */
	public PopupWindow popWindow;
	private final Context context;
	private View view;
	private Activity mactivity;
//-------控件-----
	private TextView tv_video_start_icon,tv_video_reset,tv_video_timestr;
	private ImageView iv_video_left_to_rigth,iv_video_rigth_to_left,iv_video_start,iv_video_start_icon;
	private LinearLayout ll_video_soundtouch;
	private RelativeLayout rl_video_time,rl_tietu_line,rl_tietu_tip;
	private RoundProgressBar roundProgressBar;
	
	//------ 以下参数自己设置的初始值
	private int roundprogress=0;
	/**
	 * Upper bound of one recording in milliseconds; when the timer reaches it, onFinish() calls
	 * stopRecord() as if the user had tapped.
	 */
	private int VideoCountTime=60000;//生成60秒的倒计时
	/**
	 * Updated on every countdown tick as elapsed time, e.g. with 45000 ms left it becomes 60000 -
	 * 45000 = 15000 and the label shows "00:15"; VideoPlayTime() uses it as its own length.
	 */
	private int VideoTime=0;//已录制的时长（毫秒）
	private CountDownTimer timer;
	/**
	 * Moves from VideoPrepare to VideoStarting on the first start tap and to VideoEnd in
	 * stopRecord(); ReRecord(), showAtLocation() and messages 3 and 4 put it back to VideoPrepare.
	 */
	private int VideoType=0;//作为状态变量，用来标记状态
	
	private String soundfilename,savesoundfn;//保存一个录像的名字与保存变形文件的名字
	/**
	 * Stays null until message 6 sees a duration of at least 1000 ms and the conversion succeeds;
	 * every reset path nulls it again.
	 */
	private BiaoQianPoint biaoQianPoint;
	private int MarkID;
	/***
	 * 录音功能模块，主要用户此客户端管理LocalRecorder，实现数字声音截取，
	 * 然后根据数字声音进行换声操作
	 */
	private SoundTouchClient soundTouchClient;
	
	/**
	 * Created with no Looper, so it binds to the thread that builds this object; the view updates
	 * in handleMessage need that to be the UI thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6://换声完成，保存结果
				try{
					savesoundfn=soundTouchClient.getPlayfile();
					int duration=soundTouchClient.getDuration();
					// Clips under one second are rejected, e.g. a duration of 800 ms shows the
					// toast and ReRecord() returns everything to the prepare state instead of
					// saving.
					if(duration<1000){//小于1秒，直接报错处理
						JalleNexToast.makeText(MainApplication.getInstance(), "录音时间太短,请重新录音.",Toast.LENGTH_SHORT).show();
						ReRecord();
					}else{
						// Formats milliseconds as minutes and seconds, e.g. 75000 gives "01:15";
						// this text becomes the point's mark string.
						String showtime = DateFormat.format("mm:ss", duration).toString();
						// Conversion runs before the point is built. If it throws, the catch logs and
						// re-enables the start button, the popup stays open and biaoQianPoint keeps
						// its previous value.
						String amrurl=wav2amr(savesoundfn);
						biaoQianPoint=new BiaoQianPoint();
						biaoQianPoint.setItype(1);
						biaoQianPoint.setMarkStr(showtime);
						biaoQianPoint.setVideoStr(amrurl);
						biaoQianPoint.setMarkTempId(MarkID);
						dismiss();//退出当前类
					}
				}catch(IOException e){
					LogDebugUtil.i("VideoBQ", "Failed to convert amr File:" + e.getMessage());
					iv_video_start.setEnabled(true);
				}
				break;
			// Resets the panels, label, point and state like ReRecord(), but leaves the timer, the
			// client data, the buttons and the start button's enabled flag as they are.
			case 3:
			case 4://恢复到准备状态
				ll_video_soundtouch.setVisibility(View.INVISIBLE);
				rl_tietu_tip.setVisibility(View.VISIBLE);
				rl_tietu_line.setVisibility(View.GONE);
				String mDuration = DateFormat.format("mm:ss", 0).toString();
				tv_video_timestr.setText(mDuration);
				biaoQianPoint=null;
				VideoType=VideoPrepare;
				break;
			case 10://根据音量切换图标
				// Picks the level icon pair by band: below 45 shows level 2, 45 to 59 level 3, 60
				// to 69 level 4, 70 and above level 5.
				int volume=msg.arg1;
				if(volume<45){
					iv_video_left_to_rigth.setImageResource(R.drawable.bq_video_l2);
					iv_video_rigth_to_left.setImageResource(R.drawable.bq_video_r2);
				}else if(volume<60){
					iv_video_left_to_rigth.setImageResource(R.drawable.bq_video_l3);
					iv_video_rigth_to_left.setImageResource(R.drawable.bq_video_r3);
				}else if(volume<70){
					iv_video_left_to_rigth.setImageResource(R.drawable.bq_video_l4);
					iv_video_rigth_to_left.setImageResource(R.drawable.bq_video_r4);
				}else if(volume>=70){
					iv_video_left_to_rigth.setImageResource(R.drawable.bq_video_l5);
					iv_video_rigth_to_left.setImageResource(R.drawable.bq_video_r5);
				}else{
					iv_video_left_to_rigth.setImageResource(R.drawable.bq_video_l2);
					iv_video_rigth_to_left.setImageResource(R.drawable.bq_video_r2);
				}
				 break;
			case 8:
				// Each message 8 advances the ring by one step; startProgress() sets the counter
				// back to zero before an effect run.
				roundprogress++;
				roundProgressBar.setProgress(roundprogress);//进度条走起
				break;
			case 9://已经走完进度条
				// Fills the ring and turns the start button back on so the user can save the
				// effect result.
				stopProgress();
				break;
			default:
				break;
			}
		}
	};

	// ---------------------------------------------
	public VideoBQPopupWin(Context context, Activity mactivity) {
		super();
		this.context = context;
		this.mactivity = mactivity;
		if (popWindow == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.pushsunstep3videoactivity, null);
			
			// Binds listeners and caches every view field; all later methods depend on these
			// fields being set here.
			InitOnClick(view);
			popWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		}
		// The client receives the handler, which is how progress, volume and save messages reach
		// handleMessage.
		soundTouchClient=new SoundTouchClient(handler);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		// 设置背景后点击外部才能关闭窗口
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		// Applies the focus, outside-touch and background settings made above to the window.
		popWindow.update();
	}

	/**
	 * Wires the eight effect buttons, the two close targets, the start button and the reset label
	 * to onClick, and stores the views the other methods change.
	 */
	public void InitOnClick(View view){
		TextView tv_video_soundtouch_man=(TextView) view.findViewById(R.id.video_soundtouch_man);
		tv_video_soundtouch_man.setOnClickListener(this);
		TextView tv_video_soundtouch_woman=(TextView) view.findViewById(R.id.video_soundtouch_woman);
		tv_video_soundtouch_woman.setOnClickListener(this);
		TextView tv_video_soundtouch_sole=(TextView) view.findViewById(R.id.video_soundtouch_sole);
		tv_video_soundtouch_sole.setOnClickListener(this);
		TextView tv_video_soundtouch_flash=(TextView) view.findViewById(R.id.video_soundtouch_flash);
		tv_video_soundtouch_flash.setOnClickListener(this);
		TextView tv_video_soundtouch_noral=(TextView) view.findViewById(R.id.video_soundtouch_noral);
		tv_video_soundtouch_noral.setOnClickListener(this);
		TextView tv_video_soundtouch_devil=(TextView) view.findViewById(R.id.video_soundtouch_devil);
		tv_video_soundtouch_devil.setOnClickListener(this);
		TextView tv_video_soundtouch_xmax=(TextView) view.findViewById(R.id.video_soundtouch_xmax);
		tv_video_soundtouch_xmax.setOnClickListener(this);
		TextView tv_video_soundtouch_rap=(TextView) view.findViewById(R.id.video_soundtouch_rap);
		tv_video_soundtouch_rap.setOnClickListener(this);
		
		iv_video_rigth_to_left=(ImageView)view.findViewById(R.id.iv_video_rigth_to_left);
		iv_video_left_to_rigth=(ImageView)view.findViewById(R.id.iv_video_left_to_rigth);
	

		TextView tv_video_close=(TextView)view.findViewById(R.id.tv_video_close);
		tv_video_close.setOnClickListener(this);
		RelativeLayout rl_close=(RelativeLayout)view.findViewById(R.id.rl_video_close);
		rl_close.setOnClickListener(this);
		
		rl_video_time=(RelativeLayout)view.findViewById(R.id.rl_video_time);
		iv_video_start=(ImageView)view.findViewById(R.id.iv_video_start);
		iv_video_start.setOnClickListener(this);
		tv_video_timestr=(TextView)view.findViewById(R.id.tv_video_timestr);
		iv_video_start_icon=(ImageView)view.findViewById(R.id.iv_video_start_icon);
		tv_video_start_icon=(TextView)view.findViewById(R.id.tv_video_start_icon);
		tv_video_reset=(TextView)view.findViewById(R.id.tv_video_reset);
		tv_video_reset.setOnClickListener(this);	
		
		roundProgressBar=(RoundProgressBar)view.findViewById(R.id.roundProgressBar);
		rl_tietu_line=(RelativeLayout)view.findViewById(R.id.rl_tietu_line);
		rl_tietu_tip=(RelativeLayout)view.findViewById(R.id.rl_tietu_tip);
		ll_video_soundtouch=(LinearLayout)view.findViewById(R.id.ll_video_soundtouch);
	}
	
	/**
	 * 关闭窗口
	 */
	private void dismiss() {
		if (popWindow != null) {
			popWindow.dismiss();
		}
	}
	
	/**
	 * 显示在控件的下方。
	 * @param v
	 */
	public void showAsDropDown(View v) {
		popWindow.showAsDropDown(v);
	}
	
	/**
	 * Lets a caller react when the window closes, for example to read getBiaoQianPoint() after a
	 * save has dismissed it.
	 */
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		if(popWindow != null) {
			popWindow.setOnDismissListener(listener);
		}
	}
	
	/**
	 * Clears the client's data and stops any running timer so a late tick cannot overwrite the
	 * label; VideoType and the panels are left to the caller.
	 */
	public void Reset(){
		soundTouchClient.cleardata();
		if(timer!=null){
			timer.cancel();
		}
		tv_video_timestr.setText("00:00");
	}
	
	/**
	 * Full return to the prepare state: unlike messages 3 and 4 it also cancels the timer, clears
	 * the client, restores the start icon and re-enables the start button.
	 */
	public void ReRecord(){//完全重新来
		Reset();
		ll_video_soundtouch.setVisibility(View.INVISIBLE);
		rl_tietu_tip.setVisibility(View.VISIBLE);
		rl_tietu_line.setVisibility(View.GONE);
		String mDuration = DateFormat.format("mm:ss", 0).toString();
		tv_video_timestr.setText(mDuration);
		biaoQianPoint=null;
		VideoType=VideoPrepare;
		tv_video_start_icon.setVisibility(View.GONE);
		roundProgressBar.setVisibility(View.GONE);
		tv_video_reset.setVisibility(View.GONE);
		iv_video_start_icon.setVisibility(View.VISIBLE);
		iv_video_start_icon.setImageResource(R.drawable.bq_reocrdstart);
		iv_video_start.setEnabled(true);//重置可以点击录音按钮
		
		
		iv_video_left_to_rigth.setImageResource(R.drawable.bq_video_l1);
		iv_video_rigth_to_left.setImageResource(R.drawable.bq_video_r1);

	}
	
	/**
	 * Returns null unless the latest save completed; a reopen or reset clears it.
	 */
	public BiaoQianPoint getBiaoQianPoint() {
		return biaoQianPoint;
	}

	/**
	 * Read only when message 6 builds the point, so it must be set before the user saves.
	 */
	public void setMarkID(int markID) {
		MarkID = markID;
	}
	
	/**
	 * 显示在父控件底部左侧的窗口
	 * @param parent
	 */
	public void showAtLocation(View parent) {//随时调用.重置整个界面
		ll_video_soundtouch.setVisibility(View.INVISIBLE);
		rl_tietu_tip.setVisibility(View.VISIBLE);
		rl_tietu_line.setVisibility(View.GONE);
		String mDuration = DateFormat.format("mm:ss", 0).toString();
		tv_video_timestr.setText(mDuration);
		biaoQianPoint=null;
		VideoType=VideoPrepare;
		tv_video_start_icon.setVisibility(View.GONE);
		roundProgressBar.setVisibility(View.GONE);
		tv_video_reset.setVisibility(View.GONE);
		iv_video_start_icon.setVisibility(View.VISIBLE);
		iv_video_start_icon.setImageResource(R.drawable.bq_reocrdstart);
		iv_video_start.setEnabled(true);
		
		iv_video_left_to_rigth.setImageResource(R.drawable.bq_video_l1);
		iv_video_rigth_to_left.setImageResource(R.drawable.bq_video_r1);
		popWindow.showAtLocation(parent, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
	}

	//------------------ 具体时间做的事情----------------------------
	@Override
	public void onClick(View v) {
		// When ClickFilter.filter() returns true the tap is dropped and nothing below runs.
		if(ClickFilter.filter()){	
			return ;
		}
		switch (v.getId()) {
		//---------------变声部分 包括进度条
		case R.id.video_soundtouch_noral:{
			// Each effect button follows the same rule: a result of 0 starts the progress ring and
			// locks the start button, and any other result leaves the UI unchanged.
			int iresult=soundTouchClient.startSoundTouch(true);
			if(iresult==0){
				startProgress();
			}
		}break;
		case R.id.video_soundtouch_man:{
			int iresult=soundTouchClient.startToMan();
			if(iresult==0){
				startProgress();
			}
		}break;
		case R.id.video_soundtouch_woman:{
			int iresult=soundTouchClient.startToWoMan();
				if(iresult==0){
					startProgress();
				}
		}break;
		case R.id.video_soundtouch_sole:{
			int iresult=soundTouchClient.startToslow();
			if(iresult==0){
				startProgress();
			}
		}break;
		case R.id.video_soundtouch_flash:{
			int iresult=soundTouchClient.startToflash();
			if(iresult==0){
				startProgress();
			}
		}break;
		case R.id.video_soundtouch_devil:
		{
			int iresult=soundTouchClient.startHappy();
			if(iresult==0){
				startProgress();
			}
		}break;
		case R.id.video_soundtouch_xmax:
		{
			int iresult=soundTouchClient.startXmas();
			if(iresult==0){
				startProgress();
			}
		}break;
		case R.id.video_soundtouch_rap:
		{
			int iresult=soundTouchClient.startRap();
			if(iresult==0){
				startProgress();
			}
		}break;
		//----------关闭以及录音部分
		case R.id.rl_video_close:
		case R.id.tv_video_close:
			dismiss();
			break;
		case R.id.iv_video_start:
			// The timer starts before recording, and savesoundfn first holds the raw recording
			// path built from ImageUtil's folder and name; it is replaced with the client's play
			// file at save time.
			if(VideoType==VideoPrepare){//准备变场录像
				rl_video_time.setVisibility(View.VISIBLE);
				VideoTimeCount();//开启录音计时器
				soundfilename=ImageUtil.getDir()+ImageUtil.getvideoname();
				savesoundfn=soundfilename;
				soundTouchClient.setfilename(soundfilename);
				soundTouchClient.startrecord();
				iv_video_start_icon.setImageResource(R.drawable.bq_recordend);
				VideoType=VideoStarting;
				startRecord();
			}else if(VideoType==VideoStarting){//停止录像
				stopRecord();
			}else if(VideoType==VideoEnd){//录音结束，保存换声结果
				// If the client's play file already exists, message 6 saves it at once; otherwise
				// startSoundTouch(false) is called and the save waits for a later message 6.
				savesoundfn=soundTouchClient.getPlayfile();
				File file=new File(savesoundfn);
				
				if(file.exists()){//直接保存就可以了
					handler.sendEmptyMessage(6);
				}else{
					soundTouchClient.startSoundTouch(false);
				}
				// Disabled so the save cannot be triggered twice. Only ReRecord(),
				// showAtLocation(), stopProgress() and a failed conversion turn it back on.
				iv_video_start.setEnabled(false);
			}
			break;
		// Throws away the current recording and any effect result and returns to the prepare
		// state.
		case R.id.tv_video_reset://重置当前录制的视频
			ReRecord();
			break;	
		default:
			break;
		}
	}
	
	/**
	 * Replaces the field with a new 60000 ms countdown that ticks each second; the old timer is
	 * not cancelled here, so callers stop it first.
	 */
	public void VideoTimeCount(){
		timer = null;
		timer = new CountDownTimer(VideoCountTime, 1000) {
			public void onTick(long millisUntilFinished) {
				VideoTime=VideoCountTime-(int)millisUntilFinished;
				String mDuration = DateFormat.format("mm:ss", VideoTime).toString();
				tv_video_timestr.setText(mDuration);
			}
			public void onFinish() {
				stopRecord();//默认就是倒计时结束的时候结束录音
				// Runs after stopRecord() so the label shows the full one minute rather than the
				// last tick, which can be about a second short.
				tv_video_timestr.setText("01:00");
			}
		};
		timer.start();
	}
	
	/**
	 * Counts over the recorded length, e.g. with VideoTime 15000 and 10000 ms left the label shows
	 * "00:05"; on finish it shows the full length and sets VideoEnd.
	 */
	public void VideoPlayTime(){
		timer = null;
		timer = new CountDownTimer(VideoTime, 1000) {
			public void onTick(long millisUntilFinished) {
				String mDuration = DateFormat.format("mm:ss", VideoTime-(int)millisUntilFinished).toString();
				tv_video_timestr.setText(mDuration);
			}
			public void onFinish() {
				String mDuration = DateFormat.format("mm:ss",VideoTime).toString();
				tv_video_timestr.setText(mDuration);
				VideoType=VideoEnd;
			}
		};
		timer.start();
	}
	
	public void startRecord(){//开始录像
		
	}
	
	/**
	 * Reached from a second start tap or from the countdown's end; it stops the client's recording
	 * and cancels the timer before switching to VideoEnd and showing the effect panel.
	 */
	public void stopRecord(){
		iv_video_start_icon.setImageResource(R.color.transparent);
		iv_video_start_icon.setVisibility(View.GONE);
		
		tv_video_start_icon.setVisibility(View.VISIBLE);
		tv_video_reset.setVisibility(View.VISIBLE);
		roundProgressBar.setVisibility(View.VISIBLE);
		// Shows a full ring, meaning the recording can be saved as it is without an effect.
		roundProgressBar.setProgress(100);
		tv_video_start_icon.setBackgroundResource(R.drawable.step3_ok_ok);
		
		soundTouchClient.stoprecord();
		
		if(timer!=null){
			timer.cancel();
		}
		VideoType=VideoEnd;//录像结束，走播放状态
		
		ll_video_soundtouch.setVisibility(View.VISIBLE);
		rl_tietu_tip.setVisibility(View.INVISIBLE);
		rl_tietu_line.setVisibility(View.VISIBLE);
		iv_video_left_to_rigth.setImageResource(R.drawable.bq_video_l1);
		iv_video_rigth_to_left.setImageResource(R.drawable.bq_video_r1);
	}
	/**
	 * Starts an effect run: the ring empties, the icon switches and the start button stays locked
	 * until message 9 calls stopProgress().
	 */
	public void startProgress(){
		roundprogress=0;
		roundProgressBar.setProgress(roundprogress);//进度条走起
		tv_video_start_icon.setBackgroundResource(R.drawable.step3_ok);
		iv_video_start.setEnabled(false);
	}
	public void stopProgress(){
		roundProgressBar.setProgress(100);
		tv_video_start_icon.setBackgroundResource(R.drawable.step3_ok_ok);
		iv_video_start.setEnabled(true);
	}
	
	/**
	 * Streams the WAV file through AmrInputStream into a new AMR file and returns the new path;
	 * any I/O failure propagates to the caller, which in message 6 logs it and re-enables the
	 * start button.
	 */
	public String wav2amr(String wavFileName) throws IOException
	{
		InputStream inStream = new FileInputStream(wavFileName);
		AmrInputStream aStream = new AmrInputStream(inStream);
		OutputStream out = null;
		try {
		// The output path is the input path with the share temp folder swapped for the self temp
		// folder and .wav swapped for .amr, e.g. "/x/jallenex/share/temp/a.wav" becomes
		// "/x/jallenex/self/temp/a.amr".
		String sresult=wavFileName.replace("/jallenex/share/temp/", "/jallenex/self/temp/").replace(".wav", ".amr");
		File file = new File(sresult);
		// The self temp folder may not exist yet, so the parent folders are created first.
		if (!file.getParentFile().exists())
		{
			file.getParentFile().mkdirs();
		}
		// If the file already exists this does nothing, and the FileOutputStream below truncates
		// it, so an older result is overwritten.
		file.createNewFile();
		out = new FileOutputStream(file);

		// Encoded bytes are copied through this 1024-byte buffer.
		byte[] x = new byte[1024];
		int len;
		// AMR 文件头 "#!AMR\n"
		out.write('#');
		out.write('!');
		out.write('A');
		out.write('M');
		out.write('R');
		out.write('\n');
		// read() returns 0 while the encoder has no frame ready and -1 at end of stream.
		while ((len = aStream.read(x)) != -1)
		{
			out.write(x, 0, len);
		}
		return sresult;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} finally {
				aStream.close();
			}
		}
	}

}
