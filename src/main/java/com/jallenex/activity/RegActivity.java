/*
 * Registration screen. CheckValue validates the mobile number and the two password fields, then
 * the screen either requests an SMS code or submits the number, password and code through a lazily
 * created Http. SMSServletSuccess starts a 60-second resend countdown on the send-code label.
 * REGServletSuccess stores the returned user id, token and contact version, marks the user logged
 * in and opens HomeActivity. The register button is disabled while a registration is pending and
 * is enabled again on success or on either error callback.
 */
package com.jallenex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.google.gson.JsonObject;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.HomeItemDBAsyncTask;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.Utils;

/**
 * 注册页面
 */
public class RegActivity extends BaseActivity implements View.OnClickListener,IHttpListener{
	private EditText et_mobile;
	private EditText et_code;
	private EditText et_onepwd;
	private EditText et_twopwd;
	private Button btn;
	private TextView tv_title;
	/**
	 * CheckValue fills these fields, and GetCodeServer, Reg and REGServletSuccess read them
	 * afterwards, so CheckValue must succeed before any request is made.
	 */
	private String smobile,sonepwd,stwopwd,scode;//验证条件
	private TextView tvsendcode;
	
	private Http http;
	/**
	 * Each GetCode call creates a new countdown, and onDestroy cancels the most recent one.
	 */
	private CountDownTimer timer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regactivity);
		if(Utils.handleTranslucentStatus(this,false,0)){
			LinearLayout ll_title =(LinearLayout)findViewById(R.id.titlestatus); 
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ll_title.getLayoutParams();
			int SbHeight = Utils.getStatusBarHeight(this);
			layoutParams.height = SbHeight;
			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);
		}
		
		initUI();
	}
	
	private void initUI(){
		tvsendcode = (TextView)findViewById(R.id.tv_reg_sendcode);
		tvsendcode.setOnClickListener(this);//发送验证码
		
		btn =(Button)findViewById(R.id.btn_reg);
		btn.setOnClickListener(this);//注册按钮
		
		ImageView iv = (ImageView)findViewById(R.id.iv_reg_back);
		iv.setOnClickListener(this);//返回
		
		et_mobile = (EditText)findViewById(R.id.EditTextMobile);
		et_onepwd = (EditText)findViewById(R.id.txtpwdtrue);
		et_twopwd = (EditText)findViewById(R.id.txtokpwdtrue);
		et_code = (EditText)findViewById(R.id.tablerowcode);
		et_code.addTextChangedListener(etwatcher);
		tv_title = (TextView)findViewById(R.id.Title_Text);
	}
	private TextWatcher etwatcher = new TextWatcher(){

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Once the code field holds 4 or more characters, the keyboard is hidden; the length
			// itself is not limited.
			if(s.length()>=4){
				hideSoft(et_code);
			}
		}
	};
	/**
	 * 检查用户输入
	 * @param type 0:验证码 1:注册
	 * @return 输入是否有效
	 */
	private boolean CheckValue(int type){
		// Checks run in order, and the first failure shows a toast and returns false. For example,
		// "abc" typed in both password fields passes the empty and match checks but fails the 6 to
		// 20 length rule.
		boolean blag = false;
		smobile = et_mobile.getText().toString().trim();
		if(smobile.equals("")){
			hideSoft(et_code);
			JalleNexToast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return false;
		}
		sonepwd = et_onepwd.getText().toString().trim();
		stwopwd = et_twopwd.getText().toString().trim();
		if(sonepwd.equals("")||stwopwd.equals("")){
			hideSoft(et_code);
			JalleNexToast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		if(!sonepwd.equals(stwopwd)){
			hideSoft(et_code);
			JalleNexToast.makeText(this, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Length is measured on the trimmed first password after the match check, so "12345" fails
		// and "123456" passes.
		if(sonepwd.length()>20||sonepwd.length()<6){
			hideSoft(et_code);
			JalleNexToast.makeText(this, "密码长度在6-20位之间，请重新设置", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Type 0 (send code) skips the code field. Type 1 requires a non-empty code, and failing
		// that returns false with no toast.
		if(type>0){
			scode = et_code.getText().toString().trim();
			if(scode.equals("")){
				hideSoft(et_code);
				return false;
			}
		}
		blag = true;
		return blag;
	}
	
	String pw="";
	String pw2="";
	/**
	 * Acts only when the view is an EditText, removing its cursor and focusability; any other
	 * TextView is left unchanged.
	 */
	public static void setEditTextReadOnly(TextView view) {
	     if (view instanceof EditText) {
	    	 view.setCursorVisible(false);
	         view.setFocusable(false);
	         view.setFocusableInTouchMode(false);
	     }
	 }
	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		String medthodName = methodName;
		medthodName += status.getMessage();
		// A plain transport error only re-enables the register button and shows no message.
		btn.setEnabled(true);
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status,
			HttpJsonResponse json) {
		// A refusal (e.g. a wrong code) gives the button back and says why.
		btn.setEnabled(true);
		JalleNexToast.makeText(this, json.getMessage(), Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_reg_back: finish(); break;
		case R.id.tv_reg_sendcode:
		{
			// Requesting a code runs the same mobile and password checks, so both passwords must
			// be entered and matching before a code can be sent.
			boolean flag = CheckValue(0); 
			if(flag){
				GetCodeServer();
				hideSoft(et_code);				
			}
		}
		break;
		case R.id.btn_reg: 
		{
			boolean flag = CheckValue(1);
			if(flag){
				Reg();//注册提交的数据
				// The button stays disabled after submitting until a success or error callback
				// enables it again, so repeated taps do not resubmit.
				btn.setEnabled(false);
				hideSoft(et_code);
			}
		}
		break;
		}
	}
	
	public void Reg() {
		// One Http instance, created on first use, is shared by Reg and GetCodeServer.
		if(http==null){
			http = new Http(this);
		}
		http.REGServlet(smobile, sonepwd, scode);
		// LoadDBData starts as soon as the request is issued, without waiting for its reply.
		LoadDBData();
	}
	//短信
	public void SMSServletSuccess(HttpJsonResponse response){
		// The resend countdown starts only on this success callback, not when the button is
		// tapped.
		GetCode();
	}
	//注册
	public void REGServletSuccess(HttpJsonResponse response){
		// contactver is read as a long and narrowed to int when stored under "scver".
		JsonObject jsonObject = response.json;
		String userid = response.getNameString(jsonObject, "userid");
		String token = response.getNameString(jsonObject, "token");
		long conver = response.getNameLong(jsonObject, "contactver");
		KKeyeSharedPreferences sysp = KKeyeSharedPreferences.getInstance();
		sysp.putBoolean("isLogin", true);
		sysp.putString("userid", userid);
		sysp.putString("token", token);
		sysp.putInt("scver", (int) conver);
		sysp.putString("mobile", smobile);
		btn.setEnabled(true);
		
		Intent intent = new Intent();
		intent.setClass(this, HomeActivity.class);
		intent.putExtra("type", 0);
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
	public void GetCodeServer(){
		if(http==null){
			http = new Http(this);
		}
		http.SMSServlet("1",smobile);
	}
	public void GetCode(){
		// A 60000 ms countdown with 1000 ms ticks: the label reads, for example, "59秒后可重发" and
		// stays disabled until onFinish restores the original text and enables it.
		timer = new CountDownTimer(60000,1000){
			@Override
			public void onTick(long millisUntilFinished) {
				tvsendcode.setText((millisUntilFinished/1000)+"秒后可重发");
				tvsendcode.setEnabled(false);
			}
			@Override
			public void onFinish() {
				tvsendcode.setEnabled(true);
				tvsendcode.setText("获取验证码");
				
			}
		};
		timer.start();
	}
	
	@Override
	protected void onDestroy() {
		if(timer!=null){
			timer.cancel();
		}
		super.onDestroy();
	}
	
	private void hideSoft(EditText et) {
		InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}
	
	private void LoadDBData() {
		// The listener's callbacks are empty, so the task's result is not used here.
		HomeItemDBAsyncTask HomeItemATask = new HomeItemDBAsyncTask();
		HomeItemATask.setDataDownloadListener(new HomeItemDBAsyncTask.DataDownloadListener() {
					public void dataDownloadedSuccessfully(Object data) {}
					public void dataDownloadFailed() {}
		});
		// 启动异步任务
		HomeItemATask.execute(11);
	}
}
