/*
 * Runs the registration step where the user picks or photographs an avatar, crops it, uploads it
 * and registers it with the server, and shows whether an avatar already exists. Tapping the avatar
 * opens a popup with gallery and camera choices, and either choice ends in onActivityResult. That
 * method sends the picture path to PushSunCutPicActivity for cropping. It then uploads the cropped
 * file through uploadImageAsyncTask and passes the returned URL to Http.USetImg, whose response
 * reaches USetImgSuccess. The fields imgurl, imageFileUri and loadRuning carry state between these
 * steps, and onResume rebuilds the done or not-done display from the stored "USERIMAG" preference.
 */
package com.jallenex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.module.uploadImageAsyncTask;
import com.jallenex.module.uploadImageAsyncTask.DataDownloadListener;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgfrienditem;
import com.jallenex.ui.CutImageView;
import com.jallenex.utils.ActivityGoToUtils;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.jallenex.view.IMImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;

public class RegStep2PersonPhotoActivity extends BaseActivity implements
		OnClickListener, IHttpListener {

	/**
	 * Request codes that onActivityResult uses to tell gallery, camera and crop results apart, so
	 * they must stay distinct.
	 */
	private final static int REQUEST_PICK_IMAGE = 1;
	private final static int CODE_TAKE_PIC = 2;
	private final static int REQUEST_CUTIMG = 3;

	private PopupWindow popWindow;
	private int CurrentPage = 0;

	private IMImageView image_photo;

	private Bitmap pBm;
	private String savepath;
	private LinearLayout ll_xc_anim;
	private LinearLayout ll_pz_anim;

	private ImageView iv_regstep_person;
	private TextView tv_hulue;
	// 加载进度条
	private SmoothProgressBar smoothprogressbar;
	private RelativeLayout rl_line;

	private ImageLoader imgloader;
	private DisplayImageOptions options;
	/**
	 * True from the start of an upload until one of its callbacks runs; onResume returns early
	 * while it is set, so the local cropped bitmap is not replaced by the old stored URL.
	 */
	private boolean loadRuning = false;
	private boolean isTaskPic = false;
	private Http http = null;
	/**
	 * Avatar URL; an empty value is what the code treats as "no avatar yet", and it also serves as
	 * the default when the preference is read.
	 */
	private String imgurl = "";
	private SsoHandler mSsoHander;

	private Boolean isPhotoOK = false;

	private TextView tv_tishi_photo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regstep2person_photo);
		// When translucent status handling applies, the title spacer is resized to the status bar
		// height so content starts below it.
		if (Utils.handleTranslucentStatus(RegStep2PersonPhotoActivity.this,
				false, 0)) {
			LinearLayout ll_title = (LinearLayout) this
					.findViewById(R.id.titlestatus);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_title
					.getLayoutParams();
			int SbHeight = Utils.getStatusBarHeight(this);
			layoutParams.height = SbHeight;
			ll_title.setLayoutParams(layoutParams);
			ll_title.setVisibility(View.VISIBLE);
			updatefriend();
		}
		smoothprogressbar = (SmoothProgressBar) findViewById(R.id.smoothprogressbar);
		rl_line = (RelativeLayout) findViewById(R.id.rl_line);
		hideprogressbar();
		ImageView imgBack = (ImageView) findViewById(R.id.mysuninfo_img_back);
		imgBack.setOnClickListener(this);

		image_photo = (IMImageView) findViewById(R.id.image_photo);
		image_photo.setImageResource(R.drawable.default_photo);
		image_photo.setOnClickListener(this);

		iv_regstep_person = (ImageView) findViewById(R.id.iv_regstep_person);
		imgloader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defalut_touxiang)
				.showImageOnFail(R.drawable.defalut_touxiang)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Reads the saved avatar URL, keeping the current imgurl if none is stored.
		imgurl = SysPreferences.getString("USERIMAG", imgurl);

		tv_hulue = (TextView) findViewById(R.id.tv_hulue);
		tv_hulue.setOnClickListener(this);
		tv_tishi_photo = (TextView) findViewById(R.id.tv_tishi_photo);
		// With a saved avatar the screen shows the done state, and tapping the step indicator goes
		// to HomeActivity and closes this screen; otherwise no click handler is attached here.
		if (!imgurl.equals("")) {
			imgloader.displayImage(imgurl, image_photo, options);
			tv_tishi_photo.setText("头像添加成功");
			tv_hulue.setVisibility(View.GONE);
			iv_regstep_person
					.setImageResource(R.drawable.regstep_person_pic_ok);
			iv_regstep_person.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(
							RegStep2PersonPhotoActivity.this,
							HomeActivity.class);
					startActivity(intent);
					finish();
				}
			});
		} else {
			tv_tishi_photo.setText("请先添加头像");
			iv_regstep_person.setImageResource(R.drawable.regstep_person_pic);
		}

	}

	/**
	 * One handler serves the back button, both popup rows, the avatar and the skip link; the popup
	 * root rl_step1 also registers here but falls to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mysuninfo_img_back:
			finish();
			break;
		/** 图片 */
		case R.id.ll_pushsunstep1_xc:
			LogDebugUtil.i("JalleNex1.0", "选照片");
			// Plays the exit animation, which dismisses the popup when it ends; the picker is
			// launched straight away without waiting for it.
			EndPzAnim();
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
			// Resets the step indicator to not-done while a new picture is being chosen.
			iv_regstep_person
					.setImageResource(R.drawable.regstep_person_pic);
			break;

		case R.id.ll_pushsunstep1_pz:
			LogDebugUtil.i("JalleNex1.0", "拍照去");
			iv_regstep_person
					.setImageResource(R.drawable.regstep_person_pic);
			EndPzAnim();
			takePicture();
			break;
		case R.id.image_photo:
			ShowPushSunWin();
			break;
		case R.id.tv_hulue:
			ActivityGoToUtils.GoHome(RegStep2PersonPhotoActivity.this,
					KKeyeSharedPreferences.getInstance(), false);
			hideprogressbar();
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Null response gives a failure toast; an ok response saves the URL, refreshes the friend
	 * entry and switches to the done state; a response that is not ok is not acted on here.
	 */
	public void USetImgSuccess(HttpJsonResponse json) {
		if (json == null) {
			JalleNexToast.makeText(RegStep2PersonPhotoActivity.this, "头像设置失败",
					Toast.LENGTH_SHORT).show();
		} else {
			if (json.isOk()) {
				// Persisting imgurl here is what lets onResume and a later onCreate show the done
				// state.
				SysPreferences.putString("USERIMAG", imgurl);
				JalleNexToast.makeText(RegStep2PersonPhotoActivity.this, "头像设置成功",
						Toast.LENGTH_SHORT).show();
				updatefriend();
				tv_tishi_photo.setText("头像添加成功");
				tv_hulue.setVisibility(View.GONE);
				iv_regstep_person
						.setImageResource(R.drawable.regstep_person_pic_ok);
				imgloader.displayImage(imgurl, image_photo, options);
				hideprogressbar();
				isPhotoOK = true;
				// Same navigation as in onCreate, attached now because the screen may have opened
				// without an avatar.
				iv_regstep_person.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(
								RegStep2PersonPhotoActivity.this,
								HomeActivity.class);
						startActivity(intent);
						finish();
					}
				});
			}
		}
	}

	/**
	 * Builds an entry for the current user from stored uid, picture, nickname and sex and adds it
	 * to the shared friend list singleton.
	 */
	public void updatefriend() {
		primsgfrienditem item = new primsgfrienditem();
		item.uid = StringUtils.convertString(KKeyeSharedPreferences
				.getInstance().getString("userid", ""));
		item.setPic(KKeyeSharedPreferences
				.getInstance().getString("USERIMAG", ""));
		item.nickname = KKeyeSharedPreferences
				.getInstance().getString("NICK", "");
		item.sex = KKeyeSharedPreferences.getInstance().getInt(
				"USEX", 0);
		primsgfirendlist flist = primsgfirendlist.getInstance();
		flist.add(item);
		String strToken = KKeyeSharedPreferences.getInstance().getString(
				"token", "");
		// 只记录是否有token，不输出其内容
		Log.i("----uid----" + item.uid, "-----strToken----"
				+ (StringUtils.isEmpty(strToken) ? "" : "***"));

	}

	/**
	 * The popup view is inflated once and reused; its row fields are assigned only here, so
	 * EndPzAnim and StartPZAnim depend on this having run first.
	 */
	@SuppressLint("NewApi")
	public void ShowPushSunWin() {

		if (popWindow == null) {
			View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.pushsunstep1, null);
			RelativeLayout rl_step1 = (RelativeLayout) view
					.findViewById(R.id.rl_step1);
			rl_step1.setOnClickListener(this);
			ll_xc_anim = (LinearLayout) view
					.findViewById(R.id.ll_pushsunstep1_xc);
			ll_xc_anim.setOnClickListener(this);
			ll_pz_anim = (LinearLayout) view
					.findViewById(R.id.ll_pushsunstep1_pz);
			ll_pz_anim.setOnClickListener(this);

			popWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// Focusable and outside-touchable with a background drawable, so a touch outside or the
		// back key can close the full-screen popup.
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.showAtLocation(image_photo, Gravity.CENTER, 0, 0);

		StartPZAnim();
	}

	/**
	 * Both rows share one exit animation; clearing any running enter animation first keeps the two
	 * from overlapping.
	 */
	public void EndPzAnim() {
		ll_xc_anim.clearAnimation();
		ll_pz_anim.clearAnimation();
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.poppz_exit);
		animation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				Handler handler = new Handler();
				// Dismissal is posted to run after the animation callback returns, so the window
				// is not torn down from inside its own animation dispatch.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (popWindow != null) {
							popWindow.dismiss();
						}
					}
				});

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		ll_xc_anim.setAnimation(animation);
		ll_pz_anim.setAnimation(animation);
	}

	public void StartPZAnim() {
		// One Animation instance goes to both rows so they enter in step.
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.poppz_enter);
		ll_pz_anim.setAnimation(animation);
		ll_xc_anim.setAnimation(animation);
	}

	/*** 拍照 */
	private Uri imageFileUri;

	/**
	 * Creates missing parent directories for the target file, starts the camera only when some app
	 * can handle the intent, and turns any exception into a toast.
	 */
	private void takePicture() {
		try {
			File file = new File(ImageUtil.getfilename());
			if (file != null && !file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			imageFileUri = Uri.fromFile(file);
			if (imageFileUri != null) {
				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				i.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
				if (Utils.isIntentSafe(this, i)) {
					startActivityForResult(i, CODE_TAKE_PIC);
				} else {
					JalleNexToast.makeText(this, "该设备没有拍照应用",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				JalleNexToast.makeText(this, "发生意外，无法写入相册",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			JalleNexToast.makeText(this, "发生意外，无法写入相册",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Passes the path under "url" and the oval crop type; the crop screen's result returns with
	 * REQUEST_CUTIMG and the cropped file path in "IMAGETEMP".
	 */
	private void StartPushSunActivity(String picPath) {
		LogDebugUtil.i("JalleNex1.0", "RegStep2PersonPhotoActivity" + picPath);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("url", picPath);
		bundle.putInt("TYPE", CutImageView.DR_OVAL);
		intent.putExtras(bundle);
		// 设置Intent中class
		intent.setClass(this, PushSunCutPicActivity.class);
		startActivityForResult(intent, REQUEST_CUTIMG);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	/**
	 * The SSO handler gets every result first; after that only RESULT_OK is processed, so a
	 * cancelled pick, capture or crop leaves the screen unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mSsoHander != null) {
			mSsoHander.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				imageFileUri = data.getData();
				if (imageFileUri != null) {
					String picPath = Utils.getPicPathFromUri(imageFileUri,
							this);
					int degree = 0;
					if (!StringUtils.isEmpty(picPath)) {
						degree = ImageUtil.readPictureDegree(picPath);
					}
					Matrix matrix = new Matrix();
					if (degree != 0)
						matrix.preRotate(degree);
					LogDebugUtil.i("JalleNex1.0", picPath);
					LogDebugUtil.i("JalleNex1.0", imageFileUri.toString());
					StartPushSunActivity(picPath);
					showprogressbar();
				} else {
					JalleNexToast.makeText(this, "图片获取异常", Toast.LENGTH_SHORT)
							.show();
					LogDebugUtil.i("JalleNex1.0", "REQUEST_PICK_IMAGE图片获取异常");
				}
				break;
			case CODE_TAKE_PIC:
				if (imageFileUri != null) {
					// Same path lookup as the gallery branch, but from the stored file URI instead
					// of the result intent.
					String picPath = Utils.getPicPathFromUri(imageFileUri,
							this);
					int degree = 0;
					if (!StringUtils.isEmpty(picPath)) {
						degree = ImageUtil.readPictureDegree(picPath);
					}
					Matrix matrix = new Matrix();
					if (degree != 0)
						matrix.preRotate(degree);
					LogDebugUtil.i("JalleNex1.0", picPath);
					LogDebugUtil.i("JalleNex1.0", imageFileUri.toString());
					StartPushSunActivity(picPath);
					showprogressbar();
				} else {
					JalleNexToast.makeText(this, "图片获取异常!!!",
							Toast.LENGTH_SHORT).show();
					LogDebugUtil.i("JalleNex1.0", "CODE_TAKE_PIC图片获取异常");
				}
				break;
			case REQUEST_CUTIMG:
				// The cropped file is scaled and shown at once; if scaling yields null, nothing is
				// uploaded.
				savepath = data.getStringExtra("IMAGETEMP");
				pBm = ImageUtil.myScaleBitmap(savepath);
				if (pBm != null) {
					image_photo.setImageBitmap(pBm);
					uploadImageAsyncTask ResultTask = new uploadImageAsyncTask();
					ResultTask.setDataDownloadListener(new DataDownloadListener() {
						@Override
						public void dataDownloadedSuccessfully(Object data) {
							// On success the task's data is the uploaded image URL; it is stored
							// in imgurl before the request so USetImgSuccess saves that same URL.
							loadRuning = false;
							// 上传完成，设置头像
							showprogressbar();
							String result = (String) data;
							imgurl = result;
							// The Http client is created lazily on the first upload and reused
							// afterwards.
							if (http == null) {
								http = new Http(
										RegStep2PersonPhotoActivity.this);
							}
							http.USetImg(result);
						}

						@Override
						public void dataDownloadFailed() {
							loadRuning = false;
							JalleNexToast.makeText(
									RegStep2PersonPhotoActivity.this, "头像上传失败",
									Toast.LENGTH_SHORT).show();
							// On failure the view goes back to the previous imgurl, replacing the
							// local bitmap.
							imgloader.displayImage(imgurl, image_photo,
									options);
						}
					});
					// Set before execute so an onResume during the upload does not overwrite the
					// preview.
					loadRuning = true;
					ResultTask.execute(new String[] { savepath });

				}
				break;
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Frees the cropped bitmap's memory, because image_photo may still reference it until the
		// activity is gone.
		if (pBm != null && !pBm.isRecycled()) {
			pBm.recycle();
			pBm = null;
		}
		System.gc();
		super.onDestroy();
	}

	/**
	 * Both error callbacks only hide the progress bar; the user gets no toast from them.
	 */
	public void onHttpError(String cmd, AjaxStatus status) {
		String errMsg = status.getMessage();
		hideprogressbar();
	}

	public void onHttpError(String cmd, AjaxStatus status, HttpJsonResponse json) {
		String errMsg = json.getMessage();
		hideprogressbar();
	}

	private void showprogressbar() {
		smoothprogressbar.setVisibility(View.VISIBLE);
		rl_line.setVisibility(View.GONE);
	}

	private void hideprogressbar() {
		smoothprogressbar.setVisibility(View.GONE);

		rl_line.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds loader options and re-reads the stored URL each time the screen returns, unless an
	 * upload is in progress; the indicator's click handler is not set here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		hideprogressbar();
		if (loadRuning) {
			return;
		}
		imgloader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defalut_touxiang)
				.showImageOnFail(R.drawable.defalut_touxiang)
				.cacheInMemory(true).cacheOnDisk(true).build();
		imgurl = SysPreferences.getString("USERIMAG", imgurl);
		imgloader.displayImage(imgurl, image_photo, options);
		if (!imgurl.equals("")) {
			imgloader.displayImage(imgurl, image_photo, options);
			tv_tishi_photo.setText("头像添加成功");
			tv_hulue.setVisibility(View.GONE);
			iv_regstep_person
					.setImageResource(R.drawable.regstep_person_pic_ok);
		} else {
			tv_tishi_photo.setText("请先添加头像");
			iv_regstep_person.setImageResource(R.drawable.regstep_person_pic);
		}
	}

	/**
	 * Back finishes the screen directly and reports the key as unhandled; other keys go to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isSuccess;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			isSuccess = false;
		} else {
			isSuccess = super.onKeyDown(keyCode, event);
		}
		return isSuccess;
	}
}
