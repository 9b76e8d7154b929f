/*
 * Edits a photo before it is posted: the image whose path arrives as the IMAGETEMP extra is drawn
 * square through GPUImage, with a sticker FrameLayout and a tag layer (BiaoQianView) laid over it.
 * Three bottom tabs switch between the tag, sticker and filter panels, and each switch drops any
 * tag point still waiting for text or voice. ShowDisplayIV stores the chosen point in mBqPoint,
 * and the text screen, the voice popup or the delete dialog then fill in or remove that point. On
 * "next", a worker thread captures the overlay, merges it with the filtered bitmap, saves the
 * result and starts step 4 with the image path and the tag JSON. When step 4 returns RESULT_OK,
 * this screen passes that result back and finishes.
 */
package com.jallenex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.BiaoQianClass.BiaoQianPoint;
import com.jallenex.BiaoQianClass.BiaoQianView;
import com.jallenex.BiaoQianClass.VideoBQPopupWin;
import com.jallenex.adapter.GpuImageAdapter;
import com.jallenex.adapter.TietuAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.TieTuDBAsyncTask;
import com.jallenex.struct.GpuItem;
import com.jallenex.struct.GpuList;
import com.jallenex.struct.TietuItem;
import com.jallenex.struct.TietuList;
import com.jallenex.ui.HSuperImageView;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.jallenex.view.HorizontalListView;
import com.speex.encode.AudioLoader;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.InputStream;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.sample.GPUImageFilterTools;

/**
 * 发起需求  图片 编辑板块
 */

public class PushSunStep3Activity extends BaseActivity implements View.OnClickListener, ISimpleDialogListener {
    /**
     * Used both as the log tag and as the MobclickAgent page name, so onResume and onPause report
     * the same page.
     */
    private static String TAG = "PushSunStep3Activity";

    /**
     * Request codes that onActivityResult dispatches on; each one matches a startActivityForResult
     * call in this class.
     */
    private static final int REQUEST_PUSH_SUN = 3;//点击下一步
    private static final int REQUEST_BQ_TEXT = 4;//编辑文本标签
    private static final int REQUEST_BQ_VIDEO = 5;//编辑视频标签
    private static final int REQUEST_TIETU = 6;//选择贴图

    /**
     * pBm is decoded from the intent path and given to GPUImage; ComBmp holds the merged result
     * built on the worker thread, and gotov saves and recycles it. onDestroy recycles whichever of
     * the two is still alive.
     */
    private Bitmap pBm, ComBmp;// 原图

    /**
     * Sticker container, captured as the overlay bitmap on "next". The loops over it start at
     * index 1 and cast every later child to HSuperImageView, so child 0 must not be a sticker.
     */
    private FrameLayout gImageViewDese;
    private GPUImage mGPUImage;
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;


    private FrameLayout fl_step3_biaoqian, fl_step3_tietu, fl_step3_gpu;
    private RelativeLayout rl_biaoqian, rl_tietu, rl_gpuimage;
    //贴图相关
    private HorizontalListView pulllist_tietu;
    private HorizontalListView pgpulist;
    private TietuAdapter tietuAdapter;
    private GpuImageAdapter gpuImageAdapter;


    private TextView tv_title_nextok;//标题 下一步

    public ImageView iv_bq_text;
    public ImageView iv_bq_video;

    private BiaoQianView biaoQianView;
    /**
     * The tag point selected through ShowDisplayIV. TextClick and VideoClick read it without a
     * null check, so it must be set whenever their buttons are clickable.
     */
    private BiaoQianPoint mBqPoint;//选中点标记


    private VideoBQPopupWin videoBQPopupWin;

    private RelativeLayout rl_errororprogress;
    private TextView tv_error_tip;
    private SmoothProgressBar smoothprogressbar;

    private int iadjust = 0;

    /**
     * Activity Create
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is inflated with this theme.
        setTheme(R.style.CustomLightThemezdy);
        setContentView(R.layout.pushsunstep3activity);
        // With a translucent status bar, the titlestatus placeholder is sized to the status bar
        // height and shown, which pushes the title row below the bar.
        boolean transparencyBar = Utils.handleTranslucentStatus(this, false, 0);
        if (transparencyBar) {
            LinearLayout ll_title = (LinearLayout) findViewById(R.id.titlestatus);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_title.getLayoutParams();
            int SbHeight = Utils.getStatusBarHeight(this);
            layoutParams.height = SbHeight;
            ll_title.setLayoutParams(layoutParams);
            ll_title.setVisibility(View.VISIBLE);
        }
        String savepath = getIntent().getStringExtra("IMAGETEMP");// 添加照片
        pBm = ImageUtil.myBitmap(savepath);

        gImageViewDese = (FrameLayout) findViewById(R.id.ll_step3_dese);
        ViewGroup.LayoutParams lpdese = gImageViewDese.getLayoutParams();

        biaoQianView = (BiaoQianView) findViewById(R.id.biaoqianview);
        biaoQianView.init(this, null, true, null);

        tv_title_nextok = (TextView) findViewById(R.id.tv_pushsun3_next);

        GLSurfaceView gsfv = (GLSurfaceView) findViewById(R.id.step3imageview);
        ViewGroup.LayoutParams lp = gsfv.getLayoutParams();
        // The GL view and the overlay get the same square size, for example 1080x1080 on a
        // 1080-pixel-wide screen, so stickers line up with the rendered photo.
        int screenWidth = Utils.getScreenWidth(this);
        lp.width = screenWidth;
        lp.height = screenWidth;
        lpdese.width = screenWidth;
        lpdese.height = screenWidth;
        gsfv.setLayoutParams(lp);
        gImageViewDese.setLayoutParams(lpdese);

        // 滤镜渲染
        mGPUImage = new GPUImage(this);
        mGPUImage.setGLSurfaceView(gsfv);
        mGPUImage.setImage(pBm);

        // initErrorTip must run before onResume calls hideErrorTip, and initUI before LoadDBData,
        // because the data callback writes into tietuAdapter.
        initErrorTip();
        initUI();

        LoadDBData();
        LogDebugUtil.i(TAG, "" + Runtime.getRuntime().totalMemory());
    }

    /**
     * Loads sticker items in the background and inserts them at position 0 of tietuAdapter; a null
     * or empty result falls back to the TietuList singleton's items. A failure is ignored, so the
     * list simply stays as it was.
     */
    private void LoadDBData() {
        TieTuDBAsyncTask BQTASK = new TieTuDBAsyncTask();
        BQTASK.setDataDownloadListener(new TieTuDBAsyncTask.DataDownloadListener() {
            @Override
            public void dataDownloadedSuccessfully(Object data) {
                List<TietuItem> lNewItem = (List<TietuItem>) data;
                if (lNewItem == null) {
                    lNewItem = TietuList.getInstance().items();
                } else if (lNewItem.size() <= 0) {
                    lNewItem = TietuList.getInstance().items();
                }
                tietuAdapter.AddListData(lNewItem, 0);
                tietuAdapter.notifyDataSetChanged();
            }

            @Override
            public void dataDownloadFailed() {

            }

        });
        BQTASK.execute("0", "1", "0");
    }

    /**
     * onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Restores the screen after returning from step 4: the progress overlay shown by "next" is
        // hidden and the next button disabled by that click is enabled again.
        iv_bq_text.setOnClickListener(new TextClick());
        iv_bq_video.setOnClickListener(new VideoClick());
        hideErrorTip();
        tv_title_nextok.setEnabled(true);

        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onDestroy() {
        LogDebugUtil.i(TAG, "PushSunStep3Activity onDestroy");
        // ComBmp is normally already recycled and nulled by gotov; these checks cover leaving
        // before that happened.
        if (pBm != null && !pBm.isRecycled()) {
            pBm.recycle();
            pBm = null;
        }
        if (ComBmp != null && !ComBmp.isRecycled()) {
            ComBmp.recycle();
            ComBmp = null;
        }
        mGPUImage = null;
        System.gc();
        super.onDestroy();
        LogDebugUtil.i(TAG, "" + Runtime.getRuntime().totalMemory());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        fl_step3_biaoqian = (FrameLayout) findViewById(R.id.fl_step3_biaoqian);
        fl_step3_biaoqian.setOnClickListener(this);
        fl_step3_tietu = (FrameLayout) findViewById(R.id.fl_step3_tietu);
        fl_step3_tietu.setOnClickListener(this);
        fl_step3_gpu = (FrameLayout) findViewById(R.id.fl_step3_gpu);
        fl_step3_gpu.setOnClickListener(this);

        ImageView iv_back = (ImageView) findViewById(R.id.iv_pushsun3_back);
        iv_back.setOnClickListener(this);
        TextView tv_ok = (TextView) findViewById(R.id.tv_pushsun3_next);
        tv_ok.setOnClickListener(this);

        rl_biaoqian = (RelativeLayout) findViewById(R.id.rl_biaoqian);
        rl_biaoqian.setOnClickListener(this);
        rl_tietu = (RelativeLayout) findViewById(R.id.rl_tietu);
        rl_tietu.setOnClickListener(this);
        rl_gpuimage = (RelativeLayout) findViewById(R.id.rl_gpuimage);
        rl_gpuimage.setOnClickListener(this);


        pulllist_tietu = (HorizontalListView) findViewById(R.id.pulllist_tietu);
        tietuAdapter = new TietuAdapter(this);
        pulllist_tietu.setAdapter(tietuAdapter);
        pulllist_tietu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                final TietuItem tietuItem = tietuAdapter.getItem(position);
                // An item with an empty NAME is placed directly from its raw resource id. Any
                // other item opens PushSunStep3TietuActivity with level "2" and its converted
                // IDREAL as fid, and the chosen file path comes back through REQUEST_TIETU.
                if (tietuItem.getNAME().equals("")) {
                    addBitmap(tietuItem.getSrcid());
                } else {
                    final Intent intent = new Intent(PushSunStep3Activity.this, PushSunStep3TietuActivity.class);
                    intent.putExtra("level", "2");
                    intent.putExtra("fid", StringUtils.convertNumber(tietuItem.getIDREAL()));
                    startActivityForResult(intent, REQUEST_TIETU);
                }
            }
        });


        pgpulist = (HorizontalListView) findViewById(R.id.pulllist_gpu);
        gpuImageAdapter = new GpuImageAdapter(this);
        pgpulist.setAdapter(gpuImageAdapter);
        pgpulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                GpuItem gpuItem = gpuImageAdapter.getItem(position);
                // NOFILTER installs a plain GPUImageFilter, which draws the image unchanged;
                // requestRender redraws the surface with it.
                if (gpuItem.getType() == GPUImageFilterTools.FilterType.NOFILTER) {
                    mGPUImage.setFilter(new GPUImageFilter());
                    mGPUImage.requestRender();
                } else {
                    UpdateFilter(gpuItem.getType());
                }
                // The tapped index is marked as selected in the adapter whichever branch ran.
                gpuImageAdapter.setSelectIndex(position);
                gpuImageAdapter.notifyDataSetChanged();
            }
        });
        GpuList gpuList = GpuList.getInstance();
        // The filter list is filled at once from the GpuList singleton, unlike the sticker list,
        // which is loaded asynchronously.
        gpuImageAdapter.AddListData(gpuList.items(), 0);
        gpuImageAdapter.notifyDataSetChanged();

        initDisplaysIV();
    }

    /**
     * 初始化标签 文本 视频
     */
    public void initDisplaysIV() {
        iv_bq_text = (ImageView) findViewById(R.id.iv_bq_text);
        iv_bq_video = (ImageView) findViewById(R.id.iv_bq_video);

        int ScreenWidth = Utils.getScreenWidth(this);
        int ivwidht = Utils.dip2px(this, 70);
        int leftm = (ScreenWidth - ivwidht * 2 - 100) / 2;

        FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(ivwidht, ivwidht);
        layParams.gravity = Gravity.CENTER_VERTICAL;
        layParams.leftMargin = leftm;
        iv_bq_text.setLayoutParams(layParams);
        FrameLayout.LayoutParams layParamsv = new FrameLayout.LayoutParams(ivwidht, ivwidht);
        layParamsv.gravity = Gravity.CENTER_VERTICAL;
        layParamsv.leftMargin = leftm + ivwidht + 100;
        iv_bq_video.setLayoutParams(layParamsv);

        // Both buttons start hidden; ShowDisplayIV reveals them once a point is chosen.
        iv_bq_text.setVisibility(View.INVISIBLE);
        iv_bq_video.setVisibility(View.INVISIBLE);
        iv_bq_text.setOnClickListener(new TextClick());
        iv_bq_video.setOnClickListener(new VideoClick());
    }

    /**
     * Stops any voice tag playing, remembers the point for the text and voice handlers, and shows
     * both buttons with the bq_enter animation. It does nothing if the point or the buttons are
     * null.
     */
    public void ShowDisplayIV(BiaoQianPoint bqPoint) {
        if (iv_bq_video == null || iv_bq_text == null || bqPoint == null) {
            return;
        }
        AudioLoader.getInstance().stopCurrentPlaying();
        mBqPoint = bqPoint;
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bq_enter);
        iv_bq_video.setVisibility(View.VISIBLE);
        iv_bq_text.setVisibility(View.VISIBLE);
        // Raised so the buttons draw above sibling views in their parent.
        iv_bq_text.bringToFront();
        iv_bq_video.bringToFront();
        iv_bq_video.setAnimation(animation);
        iv_bq_text.setAnimation(animation);
    }

    /**
     * Only hides the buttons; mBqPoint is kept, and callers clear it themselves when needed.
     */
    public void RemoveDisplayIV() {
        if (iv_bq_video == null || iv_bq_text == null) {
            return;
        }
        iv_bq_video.setVisibility(View.INVISIBLE);
        iv_bq_text.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by ClickFilter.filter() are dropped before any handling.
        if (ClickFilter.filter()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_pushsun3_back://返回
                // The back button stores gohome as true, while the hardware back key in onKeyUp
                // stores false; both return 2001, so the caller can tell them apart only through
                // this preference.
                SysPreferences.putBoolean("gohome", true);
                setResult(2001);
                finish();
                break;
            case R.id.tv_pushsun3_next://下一步
                iv_bq_text.setVisibility(View.GONE);
                iv_bq_video.setVisibility(View.GONE);
                // Disabled so a second tap cannot start another export; onResume enables it again.
                tv_title_nextok.setEnabled(false);


                showprogressorerror("", 1);
                // A point that was chosen but never edited is deleted so it does not end up in the
                // tag JSON.
                if (mBqPoint != null) {
                    biaoQianView.DelPoint(mBqPoint);
                    mBqPoint = null;
                }

                // Clears the selected state on every sticker and invalidates it so that state is
                // not drawn into the captured overlay.
                int count = gImageViewDese.getChildCount();
                for (int i = 1; i < count; i++) {
                    HSuperImageView vi = (HSuperImageView) gImageViewDese.getChildAt(i);
                    if (vi.isPaint) {
                        vi.isPaint = false;
                        vi.invalidate();
                    }
                }
                LogDebugUtil.i(TAG, "获取贴图");
                // Runs the capture off the UI thread. If either the overlay or the filtered bitmap
                // is null, it only logs, so the progress overlay stays visible and "next" stays
                // disabled until onResume.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap DeseBmp = ImageUtil.loadBitmapFromView(gImageViewDese, true);// 贴图
                        if (DeseBmp == null) {
                            LogDebugUtil.e(TAG, "获取贴图 错误");
                        } else {
                            LogDebugUtil.i(TAG, "获取渲染图");
                            Bitmap gpuBmp = mGPUImage.getBitmapWithFilterApplied(); // 滤镜图
                            if (gpuBmp == null) {
                                LogDebugUtil.e(TAG, "获取渲染图 错误");
                            } else {
                                String savepath = ImageUtil.getfilename();//缓存
                                ImageUtil.saveBitmapToFile(DeseBmp, savepath);
                                LogDebugUtil.i(TAG, "两者合并");
                                // Both source bitmaps are recycled right after the merge, so only
                                // ComBmp survives to gotov.
                                ComBmp = ImageUtil.combineBitmap(gpuBmp, DeseBmp);// 合并
                                if (gpuBmp != null && !gpuBmp.isRecycled()) {
                                    gpuBmp.recycle();
                                }
                                if (DeseBmp != null && !DeseBmp.isRecycled()) {
                                    DeseBmp.recycle();
                                }
                                System.gc();
                                LogDebugUtil.i(TAG, "两者合并setPushSunBitmap");
                                // gotov runs on this worker thread, so the file save and
                                // startActivityForResult happen off the UI thread.
                                gotov();
                            }
                        }
                    }
                }).start();

                LogDebugUtil.i(TAG, "清除 焦点 图框");
                break;
            // Tag tab: the tag layer is brought to the front and the sticker container is disabled
            // so touches reach the tags. The active tab is shaded #CCCCCC and the others white.
            // Every tab switch also hides the tag buttons and drops the pending point.
            case R.id.fl_step3_biaoqian:
                rl_biaoqian.setVisibility(View.VISIBLE);
                rl_gpuimage.setVisibility(View.GONE);
                rl_tietu.setVisibility(View.GONE);
                biaoQianView.setVisibility(View.VISIBLE);
                biaoQianView.bringToFront();
                gImageViewDese.setEnabled(false);

                fl_step3_biaoqian.setBackgroundColor(Color.parseColor("#CCCCCC"));
                fl_step3_tietu.setBackgroundColor(Color.parseColor("#FFFFFF"));
                fl_step3_gpu.setBackgroundColor(Color.parseColor("#FFFFFF"));
                RemoveDisplayIV();
                biaoQianView.DelPoint(mBqPoint);
                mBqPoint = null;
                break;
            case R.id.fl_step3_tietu:
                rl_biaoqian.setVisibility(View.GONE);
                rl_gpuimage.setVisibility(View.GONE);
                rl_tietu.setVisibility(View.VISIBLE);
                biaoQianView.setVisibility(View.INVISIBLE);
                // The sticker and filter tabs hide the tag layer and enable the sticker container
                // again.
                gImageViewDese.setEnabled(true);

                fl_step3_biaoqian.setBackgroundColor(Color.parseColor("#FFFFFF"));
                fl_step3_tietu.setBackgroundColor(Color.parseColor("#CCCCCC"));
                fl_step3_gpu.setBackgroundColor(Color.parseColor("#FFFFFF"));
                RemoveDisplayIV();
                biaoQianView.DelPoint(mBqPoint);
                mBqPoint = null;
                break;
            case R.id.fl_step3_gpu:
                rl_biaoqian.setVisibility(View.GONE);
                rl_gpuimage.setVisibility(View.VISIBLE);
                rl_tietu.setVisibility(View.GONE);
                biaoQianView.setVisibility(View.INVISIBLE);
                gImageViewDese.setEnabled(true);

                fl_step3_biaoqian.setBackgroundColor(Color.parseColor("#FFFFFF"));
                fl_step3_tietu.setBackgroundColor(Color.parseColor("#FFFFFF"));
                fl_step3_gpu.setBackgroundColor(Color.parseColor("#CCCCCC"));
                RemoveDisplayIV();
                biaoQianView.DelPoint(mBqPoint);
                mBqPoint = null;
                break;
            case R.id.iv_step3_img:
            case R.id.pushsun_step3_iv_ok:
                GpuItem tag = (GpuItem) v.getTag();
                LogDebugUtil.i(TAG, "Filter原图");
                break;

            default:
                break;
        }
    }

    /**
     * 滤镜图片保存 && 跳转到
     */
    public void gotov() {

        Intent intent = new Intent(this, PushSunStep4Activity.class);
        String savepath = ImageUtil.getselffilename();
        ImageUtil.saveBitmapToFile(ComBmp, savepath);
        if (ComBmp != null && !ComBmp.isRecycled()) {
            ComBmp.recycle();
            ComBmp = null;
            System.gc();
        }
        String bqJson = biaoQianView.GetBqJson();
        intent.putExtra("IMAGETEMP", savepath);// 添加照片
        intent.putExtra("BQTEMP", bqJson);// 文本视频标签数据
        startActivityForResult(intent, REQUEST_PUSH_SUN);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * 更新滤镜效果
     */
    public void UpdateFilter(GPUImageFilterTools.FilterType Type) {
        GPUImageFilter filter = GPUImageFilterTools.createFilterForType(this, Type);
        mGPUImage.setFilter(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.requestRender();
    }


    /**
     * Wraps the decoded resource in a new sticker view placed on top. count is read before
     * addView, so the loop clears the selected state only on older stickers; with a base child and
     * two stickers, count is 3 and the loop visits indexes 1 and 2. The new sticker then becomes
     * the only selected one. If decoding fails, nothing is added.
     */
    private void addBitmap(int resID) {
        int count = gImageViewDese.getChildCount();
        Bitmap bm = readBitMap(resID);
        if (bm != null) {
            HSuperImageView iv = new HSuperImageView(this, bm, gImageViewDese);
            gImageViewDese.addView(iv);
            for (int i = 1; i < count; i++) {
                HSuperImageView vi = (HSuperImageView) gImageViewDese.getChildAt(i);
                if (vi.isPaint) {
                    vi.isPaint = false;
                    vi.invalidate();
                }
            }
            iv.isPaint = true;
            iv.invalidate();
        }
    }

    /**
     * Same flow as the resource-id version, but the bitmap is read from a file path; the
     * REQUEST_TIETU results use it.
     */
    private void addBitmap(String resID) {
        int count = gImageViewDese.getChildCount();
        Bitmap bm = readBitMap(resID);
        if (bm != null) {
            HSuperImageView iv = new HSuperImageView(this, bm, gImageViewDese);
            gImageViewDese.addView(iv);
            for (int i = 1; i < count; i++) {
                HSuperImageView vi = (HSuperImageView) gImageViewDese.getChildAt(i);
                if (vi.isPaint) {
                    vi.isPaint = false;
                    vi.invalidate();
                }
            }
            iv.isPaint = true;
            iv.invalidate();
        }
    }

    /**
     * Decodes a raw resource as ARGB_8888. inPurgeable and inInputShareable are deprecated hints
     * that Android ignores from Lollipop onward.
     */
    public Bitmap readBitMap(int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;  //这两个属性设置解释常看文档
        InputStream is = getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    public Bitmap readBitMap(String resId) {
        Bitmap bitmap = ImageUtil.getSmallBitmap(resId);
        return bitmap;
    }

    /**
     * Activity回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PUSH_SUN://点击下一步回调
                if (resultCode == RESULT_OK) {
                    setResult(resultCode, data);
                    finish();
                }
                break;
            case REQUEST_BQ_TEXT://编辑文本标签 回调
                if (resultCode == RESULT_CANCELED) {
                    biaoQianView.DelPoint(mBqPoint);
                    mBqPoint = null;
                } else {
                    // A non-cancel result is expected to carry extras; null data here would throw.
                    BiaoQianPoint biaoQianPoint = data.getExtras().getParcelable("ITEM");
                    biaoQianView.updatePointForView(biaoQianPoint);
                    mBqPoint = null;
                }
                break;
            case REQUEST_BQ_VIDEO://编辑视频标签 回调
                if (resultCode == RESULT_CANCELED) {
                    biaoQianView.DelPoint(mBqPoint);
                    mBqPoint = null;
                } else {
                    BiaoQianPoint biaoQianPoint = data.getExtras().getParcelable("ITEM");
                    biaoQianView.updatePointForView(biaoQianPoint);
                    mBqPoint = null;
                }
                // 无 break，继续执行贴图结果处理
            case REQUEST_TIETU:
                // Any result other than a cancel must carry a "path" extra, which is added as a
                // new selected sticker.
                if (resultCode != RESULT_CANCELED) {
                    String spath = data.getExtras().getString("path");
                    addBitmap(spath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key stores gohome as false and returns 2001. true is returned for every key, so
        // all key-up events are reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SysPreferences.putBoolean("gohome", false);
            setResult(2001);
            finish();
        }
        return true;
    }

    /**
     * Dialog 按钮 回调
     *
     * @param requestCode
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Dialog code 55 deletes the current tag point through removePointForView, hides the tag
        // buttons and stops voice playback.
        if (requestCode == 55) {//删除 标签
            biaoQianView.removePointForView();
            RemoveDisplayIV();
            AudioLoader.getInstance().stopCurrentPlaying();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
        // For the same dialog code 55, the neutral button plays the recording through
        // biaoQianView.paly.
        if (requestCode == 55) {//回放录音
            biaoQianView.paly(tv_title_nextok);
        }
    }

    /**
     * 显示 进度条或者错误信息
     *
     * @param smsg
     * @param type 0 smsg 1进度条
     */
    public void showprogressorerror(String smsg, int type) {
        rl_errororprogress.setVisibility(View.VISIBLE);
        if (type == 0) {
            tv_error_tip.setText(smsg);
            tv_error_tip.setVisibility(View.VISIBLE);
            smoothprogressbar.setVisibility(View.GONE);
        } else if (type == 1) {
            tv_error_tip.setVisibility(View.GONE);
            smoothprogressbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏 错误 进度条
     */
    public void hideErrorTip() {
        rl_errororprogress.setVisibility(View.GONE);
    }

    /**
     * 初始化 创建错误 进度条提示UI
     */
    public void initErrorTip() {
        rl_errororprogress = (RelativeLayout) findViewById(R.id.rl_errororprogress);
        tv_error_tip = (TextView) findViewById(R.id.tv_error_tip);
        smoothprogressbar = (SmoothProgressBar) findViewById(R.id.smoothprogressbar);
    }

    /**
     * 文本标签 事件
     */
    public class TextClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            RemoveDisplayIV();
            Intent intent = new Intent(PushSunStep3Activity.this, PushSunStep3TextActivity.class);
            intent.putExtra("MARKID", mBqPoint.getMarkTempId());
            startActivityForResult(intent, REQUEST_BQ_TEXT);
        }
    }

    /**
     * 语音标签 事件
     */
    public class VideoClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            RemoveDisplayIV();
            if (videoBQPopupWin == null) {
                videoBQPopupWin = new VideoBQPopupWin(mContext, PushSunStep3Activity.this);
            }

            videoBQPopupWin.setMarkID(mBqPoint.getMarkTempId());

            videoBQPopupWin.showAtLocation(iv_bq_text);
            videoBQPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    videoBQPopupWin.Reset();
                    BiaoQianPoint biaoQianPoint = videoBQPopupWin.getBiaoQianPoint();
                    if (biaoQianPoint == null) {
                        biaoQianView.DelPoint(mBqPoint);
                        mBqPoint = null;
                    } else {
                        biaoQianView.updatePointForView(biaoQianPoint);
                        mBqPoint = null;
                    }
                }
            });
        }
    }

}
