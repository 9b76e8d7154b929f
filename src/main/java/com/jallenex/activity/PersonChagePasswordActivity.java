/*
 * Lets the signed-in user set a new password. onCreate reads the stored mobile number and current
 * password from preferences and shows the mobile number. Tapping commit re-reads both input
 * fields, CheckValue validates them, and updatePwd sends the stored password together with the new
 * one through Http. UpdatePwdSuccess handles the reply and closes the screen only when it is ok.
 */
package com.jallenex.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexToast;

/**
 * 修改密码
 */
public class PersonChagePasswordActivity extends BaseActivity implements  View.OnClickListener{
	private TextView tx_mobile;
	private EditText et_update_pwd;
	private EditText et_confirmation_pwd;
	private String mobile;
	/**
	 * Read once in onCreate from the "password" preference and sent unchanged as the old password;
	 * the user never types it here.
	 */
	private String sonepwd;// 读取旧密码 
	private	String updatePwd; //修改密码
	private	String confirmationPwd ;//确认密码
	private Http http;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personchagepassword);
		
		// SysPreferences from BaseActivity may still be null here, so it falls back to the shared
		// instance before the two reads below.
		if (SysPreferences == null) {
			SysPreferences = KKeyeSharedPreferences.getInstance();
		}
		mobile = SysPreferences.getString("mobile", "");
		sonepwd = SysPreferences.getString("password", "");
		
		tx_mobile = (TextView) findViewById(R.id.tx_mobile);
		tx_mobile.setText(mobile);
		
		findViewById(R.id.mysuninfo_img_back).setOnClickListener(this);		
		findViewById(R.id.tv_commit).setOnClickListener(this);
		
		tx_mobile = (TextView) findViewById(R.id.tx_mobile);
		et_update_pwd = (EditText) findViewById(R.id.et_update_pwd);
		updatePwd = et_update_pwd.getText().toString().trim(); 
		et_confirmation_pwd = (EditText) findViewById(R.id.et_confirmation_pwd);
		confirmationPwd = et_confirmation_pwd.getText().toString().trim();
		
	}
	
	@Override
	public void onClick(View v) {
		int iD = v.getId();
		switch (iD) {
		case R.id.mysuninfo_img_back:
			finish();
			break;
		case R.id.tv_commit: // 提交修改
			// The fields are read again at tap time; the values taken in onCreate come from
			// freshly inflated fields.
			updatePwd = et_update_pwd.getText().toString().trim(); 
			confirmationPwd = et_confirmation_pwd.getText().toString().trim();
			boolean check = CheckValue(0);
			if (check) { 
				// CheckValue has just proven confirmationPwd equal to updatePwd, so either value
				// sends the same password.
				updatePwd(sonepwd, confirmationPwd);
			}
			break;
		
		default:
			break;
		}
		
	}
	
	
	/**
	 * Checks run in order: new password not empty, its length 6 to 20, confirmation not empty, its
	 * length, then equality. The first failure shows a toast, focuses the failing field and
	 * returns false. Example: "abc12" has length 5, so it stops at the first length check.
	 */
	private boolean CheckValue(int type) {
		boolean flage = false; 
		if (updatePwd.equals("")) {
			hideSoft(et_update_pwd);
			Toast.makeText(this, "请输入修改密码", Toast.LENGTH_SHORT).show();
			et_update_pwd.setFocusable(true);
			et_update_pwd.requestFocus();
			return flage;
		} else if (updatePwd.length() > 20
				|| updatePwd.length() < 6) {
			hideSoft(et_update_pwd);
			Toast.makeText(this, "密码长度在6-20位之间，请重新设置", Toast.LENGTH_SHORT).show();
			et_update_pwd.setFocusable(true);
			et_update_pwd.requestFocus();
			return flage;
		}
 
		if (confirmationPwd.equals("")) {
			hideSoft(et_confirmation_pwd);
			Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
			et_confirmation_pwd.setFocusable(true);
			et_confirmation_pwd.requestFocus();
			return flage;
		} else if (confirmationPwd.length() > 20
				|| confirmationPwd.length() < 6) {
			hideSoft(et_confirmation_pwd);
			Toast.makeText(this, "密码长度在6-20位之间，请重新设置", Toast.LENGTH_SHORT).show();
			et_confirmation_pwd.setFocusable(true);
			et_confirmation_pwd.requestFocus();
			return flage;
		} 
		// A mismatch neither hides the keyboard nor moves focus.
		if (!updatePwd.equals(confirmationPwd)) {
			Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
			return flage;
		}	
		
		Log.i("-------CheckValue-------", 
				"----修改密码校验通过");

		flage = true;
		
		return flage;
	}
	
	/**
	 * Http is created on first use and reused for later submits.
	 */
	public void  updatePwd(String pwd,String newPwd){
		if (http == null) {
			http = new Http(this);
		}
		http.UpdatePwd(pwd,newPwd);
	}
	
/*
 * 修改密码 
 */
	public void UpdatePwdSuccess(HttpJsonResponse json) {
		// A null reply shows a failure toast; a reply that is not ok shows nothing and leaves the
		// screen open.
		if (json == null) {
			JalleNexToast.makeText(this, "密码修改失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if (json.isOk()) {
			Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
			// the next change sends this one as the current password
			SysPreferences.putString("password", updatePwd);
			finish();
		}
	}	
	
	//隐藏键盘
    private void hideSoft(EditText et){
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0); 
    }
 
}
