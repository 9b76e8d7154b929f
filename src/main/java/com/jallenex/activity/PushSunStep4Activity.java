/*
 * Final step of posting a picture. It shows the image whose path arrives in the Intent and
 * collects the post text and three on/off switches; when the reading-contest switch is on, it also
 * collects a book name and a minutes choice. It builds a Step4PushItem and writes it to a local
 * file through ImageUtil.WritePushInfo, then finishes with RESULT_OK, or with RESULT_CANCELED when
 * the write returns a negative value. Switch states live in int fields that onClick flips, with
 * the open or close drawable kept in step. Back, from the button or the back key, finishes with
 * result code 2001.
 */
package com.jallenex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.struct.Step4PushItem;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class PushSunStep4Activity extends BaseActivity implements View.OnClickListener{

	/**
	 * Used as the page name for the MobclickAgent start and end calls in onResume and onPause.
	 */
	private static String TAG = PushSunStep4Activity.class.getSimpleName();

	private ImageView iv_accptemsg;
	private ImageView iv_step4_accptedlzg;

	//3个开关
	private ImageView iv_issave;

	private EditText et_text;
	private ImageView pImageV;
	private Bitmap pBm;
	private Timer timer;

	private String savepath;
	private String bqjson;
	
	/**
	 * Switch flags use 1 for on and 0 for off. initUI draws each switch from these starting
	 * values, so changing a default here also changes the first drawn state.
	 */
	private int isAccpteMsg = 1;
	private int isPublic = 0;
	/**
	 * Set to 1 once a push has been written, so later push clicks skip the write.
	 */
	private int isTaskRuning = 0;
	private int isdlzg =1;

	/** 进入读读大赛书名 */
	private EditText dudu_add_bookname;
	private RelativeLayout dudu_add_bookname_rl;
	/** 预计时间 **/
	private Spinner dudu_add_bookmin;
	private RelativeLayout dudu_add_bookmin_rl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.CustomLightThemezdy);
		setContentView(R.layout.pushsunstep4activity);
		// When handleTranslucentStatus returns true, the title spacer is sized to the status bar
		// height and shown, which pushes the content below the status bar.
		if(Utils.handleTranslucentStatus(this,false,0)){
			LinearLayout ll_title =(LinearLayout)findViewById(R.id.titlestatus); 
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ll_title.getLayoutParams();
			int SbHeight = Utils.getStatusBarHeight(this);
			layoutParams.height = SbHeight;
			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);
		}

		// SysPreferences comes from BaseActivity and is read in onClick and onKeyUp, so it is
		// filled here when still null.
		if(SysPreferences==null){
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}
		Intent intent = getIntent();
		// IMAGETEMP carries the image path, which is both scaled for display and stored on the
		// item as imgPath; BQTEMP carries label JSON that is passed on unchanged.
		savepath = intent.getStringExtra("IMAGETEMP");
		bqjson = intent.getStringExtra("BQTEMP");
		pBm = ImageUtil.myScaleBitmap(savepath);

		pImageV = (ImageView)findViewById(R.id.iv_step4_image);
		pImageV.setImageBitmap(pBm);
		initUI();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops the delayed keyboard task from running after the activity is
		// gone.
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
		// The bitmap is recycled only if it has not been recycled already, and the field is
		// cleared so nothing reuses it.
		if(pBm!=null && !pBm.isRecycled()){
			pBm.recycle();
			pBm =null;
		}
		pImageV=null;
		// Swapping to an empty layout detaches the screen's views before super.onDestroy runs.
		setContentView(R.layout.viewnull);
		System.gc();
		super.onDestroy();
	}

	private void initUI() {
		
		iv_accptemsg = (ImageView)findViewById(R.id.iv_step4_accptemsg);
		iv_accptemsg.setOnClickListener(this);
		
		iv_step4_accptedlzg = (ImageView)findViewById(R.id.iv_step4_accptedlzg);
		iv_step4_accptedlzg.setOnClickListener(this);
		
		dudu_add_bookname = (EditText) findViewById(R.id.dudu_add_bookname);
        
		dudu_add_bookname_rl = (RelativeLayout) findViewById(R.id.dudu_add_bookname_rl);
        
        dudu_add_bookmin = (Spinner) findViewById(R.id.dudu_add_bookmin);
        
        dudu_add_bookmin_rl = (RelativeLayout) findViewById(R.id.dudu_add_bookmin_rl);
        
        
		if(isdlzg == 0){
			DrawableSelectPic(iv_step4_accptedlzg,R.drawable.control_close);
		}else{
			DrawableSelectPic(iv_step4_accptedlzg,R.drawable.control_open);
		}
		if(isAccpteMsg == 0){
			DrawableSelectPic(iv_accptemsg,R.drawable.control_close);
		}else{
			DrawableSelectPic(iv_accptemsg,R.drawable.control_open);
		}
		
		iv_issave = (ImageView)findViewById(R.id.iv_step4_issave);
		iv_issave.setOnClickListener(this);
		if(isPublic == 0){
			DrawableSelectPic(iv_issave,R.drawable.control_close);
		}else{
			DrawableSelectPic(iv_issave,R.drawable.control_open);
		}

		ImageView iv = (ImageView)findViewById(R.id.iv_step4_back);
		iv.setOnClickListener(this);
		TextView tv = (TextView)findViewById(R.id.tv_step4_push);
		tv.setOnClickListener(this);
		et_text = (EditText)findViewById(R.id.et_step4_text);
		et_text.setOnClickListener(this);

		et_text.setFocusable(true);

		et_text.setFocusableInTouchMode(true);
		et_text.requestFocus();
		// showSoftInput runs 500 ms later on the Timer's own thread, after et_text has requested
		// focus; onDestroy cancels this timer.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_text, 0);
			} 
		}, 500);
	}

	@Override
	public void onClick(View v) {
		// When ClickFilter.filter() returns true, the click is dropped for every button handled
		// below.
		if(ClickFilter.filter()){return;}
		switch(v.getId()){
		case R.id.iv_step4_back:
			this.setResult(2001);
			finish();
			break;
		case R.id.tv_step4_push:
		{
			// The post text is checked first, with limit 280; on failure the method returns before
			// any other check or write.
			if(JalleNexTool.validateStrByLength(et_text.getText().toString().trim(), 280)==false){
				JalleNexToast.makeText(this, "晒晒最多140个汉字", Toast.LENGTH_SHORT).show();
				return;
			}

			String bookname = dudu_add_bookname.getText().toString().trim();
			// The spinner item text has 分钟 removed, so an item "30分钟" gives "30" and "0分钟" gives
			// "0", which the check below treats as no duration chosen.
			String min = dudu_add_bookmin.getSelectedItem().toString().replace("分钟", "");
			// With the contest switch on, the book name must be non-empty and pass the 200 check,
			// and the duration must not be "0". With the switch off, both values are sent as empty
			// strings.
			if(isdlzg == 1){
				if(bookname.length()<=0){
					JalleNexToast.makeText(this, "请输入书名", Toast.LENGTH_SHORT).show();
					return;
				}
				if(JalleNexTool.validateStrByLength(dudu_add_bookname.getText().toString().trim(), 200)==false){
					JalleNexToast.makeText(this, "晒晒最多100个汉字", Toast.LENGTH_SHORT).show();
					return;
				}
				if(min.equals("0")){
					JalleNexToast.makeText(this, "请选择阅读时长", Toast.LENGTH_SHORT).show();
					return;
				}
			}else{
				bookname = "";
				min = "";
			}
			
			if(isTaskRuning == 0){
				Step4PushItem spi = new Step4PushItem();
				spi.setContent(et_text.getText().toString());
				String Userid = SysPreferences.getString("userid", "");
				spi.setOnwerid(Userid);
				spi.setAccptemsg(isAccpteMsg);
				// issave is the inverse of the public switch: isPublic 0 sends 1, and isPublic 1
				// sends 0.
				spi.setIssave((isPublic==0?1:0));
				spi.setShareqq(0);
				spi.setShareweibo(0);
				spi.setShareweixin(0);
				spi.setLabelJson(bqjson);
				spi.setImgPath(savepath);

				SysPreferences.putBoolean("gohome", false);
				// SHOWTYPE and GOODSID are read once and cleared right away, so they attach only
				// to this post and the next post starts without them.
				String showtype = SysPreferences.getString("SHOWTYPE", "");
				String goodsid = SysPreferences.getString("GOODSID", "");
				//重置为空
				SysPreferences.putString("SHOWTYPE", "");
				SysPreferences.putString("GOODSID", "");
				
				spi.setFitchina(String.valueOf(isdlzg));
				//读读大赛书名
				spi.setReadbooks(bookname);
				//预计时间
				spi.setReadtime(min);
				
				// Only a positive converted showtype sets both showtype and goodsid. An empty
				// string or a value that converts to 0 or less leaves both setters uncalled.
				if(StringUtils.isNotEmpty(showtype)){
					long lShowType =StringUtils.convertString(showtype);
					if(lShowType>0){
						spi.setShowtype(lShowType);
						spi.setGoodsid(goodsid);
					}
				}

				String sfilename = ImageUtil.getSelfPushSun();
				spi.setIspush(false);
				// A negative return means the write failed. Both branches finish the activity and
				// differ only in the toast and the result code.
				int iret = ImageUtil.WritePushInfo(sfilename, spi);
				if(iret>=0){
					setResult(Activity.RESULT_OK);
					finish();
				}else{
					JalleNexToast.makeText(this, "见鬼了,文件都不能写.联系客服吧!", Toast.LENGTH_SHORT).show();
					setResult(Activity.RESULT_CANCELED);
					finish();
				}
				// Set after finish() is requested, so another push click while the screen is
				// closing does not write a second file.
				isTaskRuning = 1;
			}
			break;
		}
		case R.id.iv_step4_accptemsg:
			if(isAccpteMsg==0){
				isAccpteMsg = 1;
				DrawableSelectPic(iv_accptemsg,R.drawable.control_open);
			}else{
				isAccpteMsg = 0;
				DrawableSelectPic(iv_accptemsg,R.drawable.control_close);
			}
			break;
		case R.id.iv_step4_issave:
			if(isPublic==0){
				isPublic = 1;
				DrawableSelectPic(iv_issave,R.drawable.control_open);
			}else{
				isPublic = 0;
				DrawableSelectPic(iv_issave,R.drawable.control_close);
			}
			break;
		// The book-name and duration rows are shown or hidden together with isdlzg, which is the
		// flag the push validation reads.
		case R.id.iv_step4_accptedlzg: 
			if(isdlzg==0){
				isdlzg = 1;
				DrawableSelectPic(iv_step4_accptedlzg,R.drawable.control_open);
		        dudu_add_bookname_rl.setVisibility(View.VISIBLE);
		        dudu_add_bookmin_rl.setVisibility(View.VISIBLE);
			}else{
				isdlzg = 0;
				DrawableSelectPic(iv_step4_accptedlzg,R.drawable.control_close);
		        dudu_add_bookname_rl.setVisibility(View.GONE);
		        dudu_add_bookmin_rl.setVisibility(View.GONE);
			}
			break;
		}
	}
	public void DrawableSelectPic(ImageView iv,int resid) {
		iv.setImageResource(resid);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A back key-up clears gohome, sets result 2001 and finishes. Returning true consumes
		// every key-up, not only the back key.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			SysPreferences.putBoolean("gohome", false);
			this.setResult(2001);
			this.finish();
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page end here pairs with the page start in onResume, both keyed by TAG.
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}
	
	
}
