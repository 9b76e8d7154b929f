/*
 * Lets the user edit and save their nickname. The stored nickname fills the text field when the
 * screen opens. Confirming checks the trimmed text locally, then sends it through Http.USetNick.
 * USetNickSuccess saves the new value, adds an entry for the current user to the shared friend
 * list and closes the screen. The nick field carries the submitted text from onClick to that
 * success handler.
 */
package com.jallenex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgfrienditem;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;

import java.util.regex.Pattern;

public class PersonalInfoNickActivity extends BaseActivity implements IHttpListener,View.OnClickListener {

	private EditText et_nick; 
	
	/**
	 * Text last taken from the field on confirm; the success handler saves this field, not the
	 * field's current text.
	 */
	private String nick;
	/**
	 * Nickname stored when the screen opened, compared on confirm so an unchanged value closes the
	 * screen without a request.
	 */
	private String oldnick;
	/**
	 * Created on first submit and reused for later attempts.
	 */
	private Http http;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalinfonickactivity);
		// When the status bar is translucent, the placeholder strip above the title is sized to
		// the status-bar height and shown, so the title row starts below the status bar.
		if(Utils.handleTranslucentStatus(this, false,0)){
			LinearLayout ll_title = (LinearLayout)findViewById(R.id.titlestatus);
			RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) ll_title.getLayoutParams();
			int SbHeight=Utils.getStatusBarHeight(this);
			layoutParams.height=SbHeight;
			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);
		}
		oldnick = nick = SysPreferences.getString("NICK", "");
		initUI();
	}
    
	private void initUI()
	{
		ImageView imgvnick= (ImageView) findViewById(R.id.mysunnick_img_back);
		imgvnick.setOnClickListener(this);
		
		TextView btnnickok=(TextView)findViewById(R.id.mysun_nick_nickok);
		btnnickok.setOnClickListener(this);
		
		ImageView imgvempty= (ImageView) findViewById(R.id.mysun_nick_image_right2);
		imgvempty.setOnClickListener(this);
		
		et_nick=(EditText)findViewById(R.id.mysun_nick_txt_nick);
		et_nick.setText(nick);
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.mysunnick_img_back:
			PersonalInfoNickActivity.this.finish();
			break;
      case R.id.mysun_nick_nickok:
          if (null != et_nick) {
        	  // Trimming first means input of only spaces counts as empty and is rejected by the
        	  // next check.
        	  nick = et_nick.getText().toString().trim();
              if (null != nick) {
                  if (nick.equals("")) {
                  	JalleNexToast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                      break;
                  }
                  // An unchanged nickname reports success and closes the screen with no network
                  // call.
                  if(nick.equals(oldnick))
                  {
                  	JalleNexToast.makeText(this, "昵称设置成功", Toast.LENGTH_SHORT).show();	
                  	PersonalInfoNickActivity.this.finish();
                      break;
                  }
                  if (!JalleNexTool.validateStrByLength(nick,12))
                  {
                  	JalleNexToast.makeText(this, "昵称最多6个汉字", Toast.LENGTH_SHORT).show();
                      break;
                  }
                  // Character class union of ASCII letters, digits, underscore, hyphen and CJK
                  // ideographs U+4E00 to U+9FA5; Pattern.matches needs the whole string to match,
                  // so "Tom_李" passes while "Tom!" or "Tom 李" fail.
                  String regEx="[[a-zA-Z0-9_-][\u4e00-\u9fa5]]+";
                  boolean res=Pattern.matches(regEx, nick); 
                  if(!res)
                  {
                  	JalleNexToast.makeText(this, "昵称中有特殊符号", Toast.LENGTH_SHORT).show();
                      break;
                  }
              }
              // Reached only after every check passes, since each failed check leaves the switch
              // with break.
              UserSet(nick);
          }
          break;
          
      case R.id.mysun_nick_image_right2:
          if (null != et_nick) {
        	  et_nick.setText("");
          }
          break;
          
		default:
			break;
		}
	}
	

	public void UserSet(String content)
	{
		if(null == http)
		{
			http = new Http(this);
		}
		http.USetNick(content);
	}
	
	/**
	 * A null response shows a failure toast; a response that is not ok shows nothing and leaves
	 * the screen open so the user can retry.
	 */
	public void USetNickSuccess(HttpJsonResponse response) {
		if (response == null) {
			JalleNexToast.makeText(this, "昵称设置失败", Toast.LENGTH_SHORT).show();	
		} else if (response.isOk()) {
			JalleNexToast.makeText(this, "昵称设置成功", Toast.LENGTH_SHORT).show();
			// Saved before updatefriend runs, because updatefriend reads the nickname back from
			// preferences instead of using the nick field.
			SysPreferences.putString("NICK", nick);
			updatefriend();
			PersonalInfoNickActivity.this.finish();
		}
	}
	
	public void updatefriend()
	{
		primsgfrienditem item = new primsgfrienditem();
		// Builds the current user's entry from stored userid, image, nickname and sex (0 when
		// unset) and adds it to the shared list singleton.
		item.uid = StringUtils.convertString(KKeyeSharedPreferences.getInstance().getString("userid", ""));
		item.setPic(KKeyeSharedPreferences.getInstance().getString("USERIMAG", ""));
		item.nickname = KKeyeSharedPreferences.getInstance().getString("NICK", "");
		item.sex = KKeyeSharedPreferences.getInstance().getInt("USEX", 0);
		
		primsgfirendlist flist = primsgfirendlist.getInstance();
		flist.add(item);
		
	}
	
	@Override
	public void onHttpError(String methodName, AjaxStatus status,HttpJsonResponse json) {
	}
	
	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		// Any request error only shows a retry toast; the screen stays open with the typed text
		// intact.
		JalleNexToast.makeText(this, "网络错误,请重试.", Toast.LENGTH_SHORT).show();
	}
	
}
