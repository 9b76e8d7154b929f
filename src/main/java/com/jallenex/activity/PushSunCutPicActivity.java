/*
 * Shows a picture, read from the path in the "url" extra, in a CutImageView. The user can rotate
 * it, switch the backdrop between black and white, or pick out part of it. The picked bitmap is
 * saved to a new file. In DR_LINE mode (the "TYPE" extra) it then opens PushSunStep3Activity and
 * passes that screen's RESULT_OK data back to its own caller. In DR_OVAL mode it returns the saved
 * path at once as "IMAGETEMP". The cancel button and the back key both set the "gohome" preference
 * to false and finish with result code 2001.
 */
package com.jallenex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.ui.CutImageView;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.LogDebugUtil;
import com.umeng.analytics.MobclickAgent;

public class PushSunCutPicActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "PushSunCutPicActivity";

    private CutImageView gImageView;

    private Bitmap pBm;

    private static final int REQUEST_PUSH_SUN = 3;

    //0黑色1白色
    private int IsDeSeBaiSe = 0;
    private float ft = 0;

    /**
     * Path of the source picture taken from the "url" extra; the pick branch of onClick declares a
     * local with the same name, so this field keeps the source path.
     */
    private String savepath = "";

    /**
     * Drawing mode handed to the CutImageView; after a pick it decides whether to go on to the
     * next step or return straight to the caller.
     */
    private int itype = CutImageView.DR_LINE;


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CustomLightThemezdy);
        setContentView(R.layout.pushsuncutpicactivity);
        Intent intent = getIntent();
        Bundle tmpBundle = new Bundle();
        // The empty Bundle is replaced at once by the intent's extras, so the caller must supply
        // "url"; "TYPE" falls back to DR_LINE.
        tmpBundle = intent.getExtras();
        savepath = tmpBundle.getString("url");

        itype = tmpBundle.getInt("TYPE", CutImageView.DR_LINE);

        gImageView = (CutImageView) findViewById(R.id.step2imageview);
        // The drawing mode is set on the view before the bitmap is given to it.
        gImageView.setDRtype(itype);

        // This activity owns the scaled bitmap and recycles it in onDestroy.
        pBm = ImageUtil.myScaleBitmap(savepath);

        gImageView.setImageBitmap(pBm);

        initUI();

        LogDebugUtil.i(TAG, "" + Runtime.getRuntime().totalMemory());
    }

    @Override
    protected void onDestroy() {

        LogDebugUtil.i(TAG, "PushSunCutPicActivity onDestroy");

        // The isRecycled check keeps the bitmap from being recycled twice.
        if (pBm != null && !pBm.isRecycled()) {
            pBm.recycle();
            pBm = null;
            System.gc();
        }
        gImageView = null;
        // Swapping in an empty layout releases the view tree, including the image view that was
        // given pBm.
        setContentView(R.layout.viewnull);

        super.onDestroy();

        LogDebugUtil.i(TAG, "" + Runtime.getRuntime().totalMemory());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogDebugUtil.i(TAG, "onPause");
        // Closes the analytics page opened in onResume under the same TAG name.
        MobclickAgent.onPageEnd(TAG);
    }

    private void initUI() {
        FrameLayout fl_step2_cancel = (FrameLayout) findViewById(R.id.fl_step2_cancel);
        fl_step2_cancel.setOnClickListener(this);
        FrameLayout fl_step2_xuanzhuan = (FrameLayout) findViewById(R.id.fl_step2_xuanzhuan);
        fl_step2_xuanzhuan.setOnClickListener(this);
        FrameLayout fl_step2_dese = (FrameLayout) findViewById(R.id.fl_step2_dese);
        fl_step2_dese.setOnClickListener(this);
        FrameLayout fl_step2_xuanqu = (FrameLayout) findViewById(R.id.fl_step2_xuanqu);
        fl_step2_xuanqu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ClickFilter drops clicks that come too close together, so one tap cannot run an action
        // twice.
        if (ClickFilter.filter()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_step2_cancel:
                LogDebugUtil.i(TAG, "重拍");
                SysPreferences.putBoolean("gohome", false);
                // Result code 2001 is the same one the back key sends, so the caller sees both as
                // a retake or cancel.
                setResult(2001);
                finish();
                break;
            case R.id.fl_step2_xuanzhuan:
                gImageView.setRotate();
                LogDebugUtil.i(TAG, "旋转" + ft);
                break;
            case R.id.fl_step2_dese:

                // A value of 1 means the backdrop is white now, so it switches to black. Starting
                // from 0, the first tap gives white and the second gives black.
                if (IsDeSeBaiSe == 1) {

                    gImageView.SetImagePaint(true);
                    gImageView.setBackgroundColor(Color.parseColor("#000000"));
                    IsDeSeBaiSe = 0;
                    LogDebugUtil.i(TAG, "底色黑色");
                } else {

                    gImageView.SetImagePaint(false);
                    gImageView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    IsDeSeBaiSe = 1;
                    LogDebugUtil.i(TAG, "底色白色");
                }
                break;
            case R.id.fl_step2_xuanqu:
                LogDebugUtil.i(TAG, "选取start");

                Bitmap bm = gImageView.getBitmap();
                // When there is no pick, it returns without saving or leaving the screen.
                if (bm == null) {
                    LogDebugUtil.e(TAG, "选取错误");
                    return;
                }

                String savepath = ImageUtil.getfilename();
                ImageUtil.saveBitmapToFile(bm, savepath);

                // The picked bitmap is recycled once it is on disk, because only its file path is
                // passed on.
                if (bm != null && !bm.isRecycled()) {
                    bm.recycle();
                    System.gc();
                }

                // Any type other than DR_LINE or DR_OVAL saves the file but stays on this screen.
                if (itype == CutImageView.DR_LINE) {

                    Intent intent3 = new Intent(PushSunCutPicActivity.this, PushSunStep3Activity.class);
                    LogDebugUtil.i(TAG, "setPushSunBitmap");

                    intent3.putExtra("IMAGETEMP", savepath);

                    LogDebugUtil.i(TAG, "选取startActivityForResult");
                    startActivityForResult(intent3, REQUEST_PUSH_SUN);

                    LogDebugUtil.i(TAG, "选取PushSunCutPicActivity");
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                } else if (itype == CutImageView.DR_OVAL) {

                    // The result reuses the launching intent, with the new file path added as
                    // "IMAGETEMP".
                    setResult(RESULT_OK, getIntent().putExtra("IMAGETEMP", savepath));
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PUSH_SUN:

                // Only RESULT_OK from step 3 closes this screen and forwards step 3's data. Any
                // other result leaves the user here to pick again.
                if (resultCode == RESULT_OK) {

                    setResult(resultCode, data);
                    finish();
                }
                break;
        }
    }

    //监控/拦截/屏蔽返回键
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        int i = keyCode;
        if (i == KeyEvent.KEYCODE_BACK) {
            SysPreferences.putBoolean("gohome", false);
            setResult(2001);
            finish();
        }
        // Returns true for every key, so all key-up events are consumed here, not only back.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics page that onPause closes.
        MobclickAgent.onPageStart(TAG);
    }
}
