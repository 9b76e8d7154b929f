/*
 * Profile screen that shows the user's avatar, nickname and sex and lets the user change the
 * avatar and sex. initUI first shows values cached in preferences, then GetUserInfo asks the
 * server, and GetUserInfoServletSuccess overwrites the fields, the preferences and the views. A
 * sex choice goes through setsex and is committed by USetSexSuccess. A new avatar is picked from
 * the gallery or the camera, cropped in PushSunCutPicActivity, uploaded by uploadImageAsyncTask,
 * and its URL is sent with USetImg and saved in USetImgSuccess. After each committed change,
 * updatefriend puts the user's own entry into primsgfirendlist.
 */
package com.jallenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.google.gson.JsonObject;
import com.jallenex.bases.BaseActivity;
import com.jallenex.module.uploadImageAsyncTask;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgfrienditem;
import com.jallenex.ui.CutImageView;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexToast;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class PersonalInfoActivity extends BaseActivity implements IHttpListener, View.OnClickListener {

    private ImageView imgtouxiang;
    private TextView imgvnick;
    private TextView imgvsex;

    /**
     * Shown when the "NICK" preference is absent.
     */
    private String nick = "未设置";
    /**
     * Sex codes: 1 shows male, 2 shows female, and any other value shows unknown.
     */
    private int sex = 0;
    /**
     * The last sex the server confirmed. setsex compares against it to skip a request when nothing
     * changes.
     */
    private int oldsex = 0;
    private String imgurl = "";
    private ImageLoader imgloader;
    private PopupWindow popWindow;
    private PopupWindow sexpopWindow;
    private Http http;
    private DisplayImageOptions options;
    /**
     * Cropped avatar bitmap shown in imgtouxiang; it is recycled in onDestroy.
     */
    private Bitmap pBm;

    private static final int CODE_TAKE_PIC = 2;
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Set to the camera output file in takePicture, or to the gallery result URI in
     * onActivityResult.
     */
    private Uri imageFileUri;

    private String savepath;
    private static final int REQUEST_CUTIMG = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalinfoactivity);
        // When handleTranslucentStatus returns true, the titlestatus strip gets the status bar's
        // height and is made visible, so the title sits below the bar.
        boolean flag = Utils.handleTranslucentStatus(this, false, 0);
        if (flag) {
            LinearLayout ll_title = (LinearLayout) findViewById(R.id.titlestatus);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_title.getLayoutParams();
            int SbHeight = Utils.getStatusBarHeight(this);
            layoutParams.height = SbHeight;
            ll_title.setLayoutParams(layoutParams);
            ll_title.setVisibility(View.VISIBLE);
        }
        imgloader = ImageLoader.getInstance();
        // The default avatar shows while loading and on failure; images are cached in memory and
        // on disk.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defalut_touxiang)
                .showImageOnFail(R.drawable.defalut_touxiang).cacheInMemory(true).cacheOnDisk(true).build();
        initUI();
        // initUI shows the cached values first; the server reply to GetUserInfo replaces them
        // later.
        GetUserInfo();
    }

    private void initUI() {

        RelativeLayout ll = (RelativeLayout) findViewById(R.id.rl_layout_1);
        ll.setOnClickListener(this);

        RelativeLayout ll1 = (RelativeLayout) findViewById(R.id.rl_layout_2);
        ll1.setOnClickListener(this);

        RelativeLayout ll2 = (RelativeLayout) findViewById(R.id.rl_layout_3);
        ll2.setOnClickListener(this);

        ImageView imgvback = (ImageView) findViewById(R.id.mysuninfo_img_back);
        imgvback.setOnClickListener(this);

        imgtouxiang = (ImageView) findViewById(R.id.myinfo_image_mimitx);
        imgvnick = (TextView) findViewById(R.id.myinfo_musun_nicheng);
        imgvsex = (TextView) findViewById(R.id.myinfo__musun_xb);

        // Each read falls back to the field's current value, so a missing key keeps the defaults
        // above.
        imgurl = SysPreferences.getString("USERIMAG", imgurl);
        nick = SysPreferences.getString("NICK", nick);
        sex = SysPreferences.getInt("USEX", 0);
        oldsex = sex;

        imgloader.displayImage(imgurl, imgtouxiang, options);
        imgvnick.setText(nick);
        showSex();
    }

    private void showSex() {
        String SexText = "未知";
        if (sex == 1) {
            SexText = "男";
        } else if (sex == 2) {
            SexText = "女";
        }
        imgvsex.setText(SexText);
    }

    @Override
    protected void onDestroy() {
        if (pBm != null && (!pBm.isRecycled())) {
            pBm.recycle();
            pBm = null;
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "NICK" is read again on every return to the screen, so a nickname stored while another
        // screen was in front shows here.
        nick = SysPreferences.getString("NICK", nick);

        if (imgvnick != null) {
            imgvnick.setText(nick);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.mysuninfo_img_back:
                finish();
                break;
            case R.id.rl_layout_1:
                ShowPushSunWin();
                break;
            case R.id.rl_layout_2:
                Intent intent = new Intent();
                intent.setClass(PersonalInfoActivity.this, PersonalInfoNickActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_layout_3:
                ShowSexWin();
                break;
            // These ids belong to the sex popup, which ShowSexWin wires to this listener.
            case R.id.tv_select_men:
                if (sexpopWindow != null) {
                    sexpopWindow.dismiss();
                }
                setsex(1);
                break;
            case R.id.tv_select_women:
                if (sexpopWindow != null) {
                    sexpopWindow.dismiss();
                }
                setsex(2);
                break;
            // These ids exist only in popWindow's content, so popWindow is already built when they
            // are clicked.
            case R.id.ll_pushsunstep1_xc:
                popWindow.dismiss();
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
                break;
            case R.id.ll_pushsunstep1_pz:
                LogDebugUtil.i("JalleNex1.0", "拍照去");
                popWindow.dismiss();
                takePicture();
                break;
        }
    }

    /**
     * The label changes at once. Choosing the confirmed sex toasts success without a request.
     * Otherwise preferences and oldsex change only after the server accepts, in USetSexSuccess.
     */
    private void setsex(int sexid) {
        sex = sexid;
        showSex();
        if (oldsex == sexid) {
            JalleNexToast.makeText(PersonalInfoActivity.this, "性别设置成功", Toast.LENGTH_SHORT).show();
        } else {
            if (http == null) {
                http = new Http(this);
            }
            http.USetSex(StringUtils.convertNumber(sex));
        }
    }

    public void GetUserInfo() {
        if (http == null) {
            http = new Http(this);
        }
        // Sends an empty id if "userid" is not stored.
        http.GetUserInfoServlet(SysPreferences.getString("userid", ""));
    }

    /**
     * Both error callbacks do nothing, so the screen keeps its current values, including a sex
     * label that setsex showed but the server has not confirmed.
     */
    @Override
    public void onHttpError(String methodName, AjaxStatus status) {

    }

    @Override
    public void onHttpError(String methodName, AjaxStatus status, HttpJsonResponse json) {

    }

    /**
     * Only an ok reply writes "USEX" and oldsex; a reply that is not ok leaves both unchanged and
     * shows no message.
     */
    public void USetSexSuccess(HttpJsonResponse json) {
        if (json == null) {
            JalleNexToast.makeText(PersonalInfoActivity.this, "性别设置失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (json.isOk()) {
            JalleNexToast.makeText(PersonalInfoActivity.this, "性别设置成功", Toast.LENGTH_SHORT).show();
            SysPreferences.putInt("USEX", sex);
            oldsex = sex;
            updatefriend();
        }
    }

    /**
     * imgurl holds the URL set in dataDownloadedSuccessfully before USetImg was sent, and that URL
     * is what gets saved here.
     */
    public void USetImgSuccess(HttpJsonResponse json) {
        if (json == null) {
            JalleNexToast.makeText(PersonalInfoActivity.this, "头像设置失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (json.isOk()) {
            JalleNexToast.makeText(PersonalInfoActivity.this, "头像设置成功", Toast.LENGTH_SHORT).show();
            SysPreferences.putString("USERIMAG", imgurl);
            updatefriend();
        }
    }

    /**
     * Builds the current user's entry only from preferences, so it must run after they are
     * written, as both success handlers do. The entry is then added to the shared list.
     */
    public void updatefriend() {
        primsgfrienditem item = new primsgfrienditem();
        item.uid = StringUtils.convertString(KKeyeSharedPreferences.getInstance().getString("userid", ""));
        item.setPic(KKeyeSharedPreferences.getInstance().getString("USERIMAG", ""));
        item.nickname = KKeyeSharedPreferences.getInstance().getString("NICK", "");
        item.sex = KKeyeSharedPreferences.getInstance().getInt("USEX", 0);
        primsgfirendlist flist = primsgfirendlist.getInstance();
        flist.add(item);
    }

    /**
     * The reply is used only if it is ok and has a "friendinfo" object. It maps the sex label the
     * same way showSex does.
     */
    public void GetUserInfoServletSuccess(HttpJsonResponse json) {
        if (json != null) {
            if (json.isOk()) {
                JsonObject friendinfo = json.getJsonObject("friendinfo");
                if (friendinfo != null) {
                    nick = json.getNameString(friendinfo, "nickname");
                    sex = json.getNameInt(friendinfo, "sex");
                    // oldsex is reset so the next setsex compares against the server's value.
                    oldsex = sex;
                    imgurl = json.getNameString(friendinfo, "pic");
                    SysPreferences.putInt("USEX", sex);
                    SysPreferences.putString("USERIMAG", imgurl);
                    SysPreferences.putString("NICK", nick);
                    String SexText = "未知";
                    if (sex == 1) {
                        SexText = "男";
                    } else if (sex == 2) {
                        SexText = "女";
                    }
                    imgvnick.setText(nick);
                    imgvsex.setText(SexText);
                    imgloader.displayImage(imgurl, imgtouxiang, options);
                }
            }
        }
    }

    /**
     * The popup is built once and reused. The focusable, outside-touchable and background-drawable
     * settings let a touch outside close it; imgtouxiang is used only as the anchor for a centered
     * position.
     */
    public void ShowSexWin() {
        if (sexpopWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View selectsexlayout = layoutInflater.inflate(R.layout.personsex_pop, null);
            TextView tv = (TextView) selectsexlayout.findViewById(R.id.tv_select_men);
            tv.setOnClickListener(this);
            TextView tv1 = (TextView) selectsexlayout.findViewById(R.id.tv_select_women);
            tv1.setOnClickListener(this);
            sexpopWindow = new PopupWindow(selectsexlayout, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        sexpopWindow.setFocusable(true);
        sexpopWindow.setOutsideTouchable(true);
        sexpopWindow.setBackgroundDrawable(new BitmapDrawable());
        sexpopWindow.showAtLocation(imgtouxiang, Gravity.CENTER, 0, 0);
        sexpopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Full-screen popup offering album or camera; like the sex popup, it is built on first use.
     */
    public void ShowPushSunWin() {
        if (popWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View contentView = layoutInflater.inflate(R.layout.pushsunstep1, null);
            LinearLayout lltt = (LinearLayout) contentView.findViewById(R.id.ll_pushsunstep1_xc);
            lltt.setOnClickListener(this);
            LinearLayout lltt1 = (LinearLayout) contentView.findViewById(R.id.ll_pushsunstep1_pz);
            lltt1.setOnClickListener(this);
            popWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(imgtouxiang, Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Creates the output file's parent folders and keeps the file URI in imageFileUri for the
     * CODE_TAKE_PIC result. If no app can handle the capture intent, or any step throws, the user
     * sees a toast instead.
     */
    private void takePicture() {
        try {
            File h = new File(ImageUtil.getfilename());
            if (h != null) {
                if (!h.getParentFile().exists()) {
                    h.getParentFile().mkdirs();
                }
            }
            imageFileUri = Uri.fromFile(h);
            if (imageFileUri != null) {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                if (Utils.isIntentSafe(this, i)) {
                    startActivityForResult(i, CODE_TAKE_PIC);
                } else {
                    JalleNexToast.makeText(PersonalInfoActivity.this, "该设备没有拍照应用", Toast.LENGTH_SHORT).show();
                }
            } else {
                JalleNexToast.makeText(PersonalInfoActivity.this, "发生意外，无法写入相册", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            JalleNexToast.makeText(PersonalInfoActivity.this, "发生意外，无法写入相册", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // The gallery returns the chosen image's URI in the result intent.
                    imageFileUri = data.getData();
                    if (imageFileUri != null) {
                        String imagePath = Utils.getPicPathFromUri(imageFileUri, this);
                        int orientation = 0;
                        if (!StringUtils.isEmpty(imagePath)) {
                            orientation = ImageUtil.readPictureDegree(imagePath);
                        }
                        Matrix m = new Matrix();
                        if (orientation != 0) {
                            m.preRotate(orientation);
                        }
                        LogDebugUtil.i("JalleNex1.0", imagePath);
                        LogDebugUtil.i("JalleNex1.0", imageFileUri.toString());
                        // Only the file path goes to the crop screen; the orientation read above
                        // is not passed along.
                        StartPushSunActivity(imagePath);
                    } else {
                        JalleNexToast.makeText(PersonalInfoActivity.this, "图片获取异常", Toast.LENGTH_SHORT).show();
                        LogDebugUtil.i("JalleNex1.0", "REQUEST_PICK_IMAGE图片获取异常");
                    }
                    break;
                case CODE_TAKE_PIC:
                    // The camera writes to the EXTRA_OUTPUT file, so the URI saved in takePicture
                    // locates the photo.
                    if (imageFileUri != null) {
                        String imagePath = Utils.getPicPathFromUri(imageFileUri, this);
                        int orientation = 0;
                        if (!StringUtils.isEmpty(imagePath)) {
                            orientation = ImageUtil.readPictureDegree(imagePath);
                        }
                        Matrix m = new Matrix();
                        if (orientation != 0) {
                            m.preRotate(orientation);
                        }
                        LogDebugUtil.i("JalleNex1.0", imagePath);
                        LogDebugUtil.i("JalleNex1.0", imageFileUri.toString());
                        StartPushSunActivity(imagePath);
                    } else {
                        JalleNexToast.makeText(PersonalInfoActivity.this, "图片获取异常", Toast.LENGTH_SHORT).show();
                        LogDebugUtil.i("JalleNex1.0", "CODE_TAKE_PIC图片获取异常");
                    }

                    break;
                case REQUEST_CUTIMG:
                    // The crop screen returns the path of its saved image under "IMAGETEMP".
                    savepath = data.getStringExtra("IMAGETEMP");
                    pBm = ImageUtil.myScaleBitmap(savepath);
                    if (pBm != null) {
                        // The cropped image shows right away, before the upload finishes.
                        imgtouxiang.setImageBitmap(pBm);
                        uploadImageAsyncTask ResultTask = new uploadImageAsyncTask();
                        ResultTask.setDataDownloadListener(new uploadImageAsyncTask.DataDownloadListener() {
                            @Override
                            public void dataDownloadedSuccessfully(Object data) {

                                // On success the task hands back the uploaded image's URL as a
                                // String.
                                String str = (String) data;
                                imgurl = str;
                                if (http == null) {
                                    http = new Http(PersonalInfoActivity.this);
                                }
                                http.USetImg(str);
                            }

                            @Override
                            public void dataDownloadFailed() {
                                JalleNexToast.makeText(PersonalInfoActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                                // On failure the view reloads imgurl, which still holds the last
                                // known avatar URL.
                                imgloader.displayImage(imgurl, imgtouxiang, options);
                            }
                        });
                        ResultTask.execute(savepath);
                    }
                    break;
            }
        }
    }

    /**
     * Sends the path under "url" and the oval crop type under "TYPE". The REQUEST_CUTIMG code
     * routes the result back to the upload branch in onActivityResult.
     */
    private void StartPushSunActivity(String path) {
        LogDebugUtil.i("JalleNex1.0", "StartPushSunActivity" + path);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        bundle.putInt("TYPE", CutImageView.DR_OVAL);
        intent.putExtras(bundle);
        intent.setClass(PersonalInfoActivity.this, PushSunCutPicActivity.class);
        startActivityForResult(intent, REQUEST_CUTIMG);
        PersonalInfoActivity.this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

}
