/*
 * Lets the user pick a sticker. TieTuDBAsyncTask loads the stickers from the database for the
 * "level" and "fid" extras. Only items whose file exists are shown in the grid. Tapping one
 * returns its file path under "path" with RESULT_OK, and the close icon returns RESULT_CANCELED.
 */
package com.jallenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elvavio.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jallenex.adapter.TietuSelectAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.TieTuDBAsyncTask;
import com.jallenex.struct.TietuItem;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.KKeyeSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PushSunStep3TietuActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivclose;

    private PullToRefreshGridView plView;
    private TietuSelectAdapter pAdapter;

    /**
     * Taken from the intent extras and passed to the database task as query arguments.
     */
    private String fid, level;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pushsunstep3tietuactivity);
        // SysPreferences is inherited and may be null, so the shared singleton is fetched.
        if (SysPreferences == null) {
            SysPreferences = KKeyeSharedPreferences.getInstance();
        }
        Intent itent = getIntent();
        fid = itent.getStringExtra("fid");
        level = itent.getStringExtra("level");

        initUI();

        // The grid and adapter are set up before the load, because the load callback fills them.
        initListView();
        LoadDBData();
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        plView = (PullToRefreshGridView) findViewById(R.id.lv_tietu_select_home);
        pAdapter = new TietuSelectAdapter(this);
        plView.setAdapter(pAdapter);
        // Pulling is allowed from the end of the grid only.
        plView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void LoadDBData() {
        TieTuDBAsyncTask BQTASK = new TieTuDBAsyncTask();
        BQTASK.setDataDownloadListener(new TieTuDBAsyncTask.DataDownloadListener() {

            @Override
            public void dataDownloadedSuccessfully(Object data) {
                List<TietuItem> lNewItem = (List<TietuItem>) data;
                List<TietuItem> lTempItem = new ArrayList<TietuItem>();
                // Items whose file is gone are dropped. With 5 stored items and 2 files deleted, 3
                // are shown.
                for (TietuItem tietuItem : lNewItem) {
                    String fname = tietuItem.getFPATH();
                    if (ImageUtil.fileExists(fname)) {
                        lTempItem.add(tietuItem);
                    }
                }
                // The grid is made visible only when at least one usable item remains.
                if (lTempItem.size() > 0) {
                    plView.setVisibility(View.VISIBLE);
                }
                pAdapter.AddListData(lTempItem);
                pAdapter.notifyDataSetChanged();
                lNewItem.clear();
            }

            @Override
            public void dataDownloadFailed() {

            }
        });
        // The arguments are passed in the order "0", level, fid.
        BQTASK.execute(new String[]{"0", level, fid});
    }

    /**
     * 初始化
     */
    private void initUI() {
        ivclose = (ImageView) findViewById(R.id.iv_tietu_close);
        ivclose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 避免重复点击
        if (ClickFilter.filter()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_tietu_close:
                setResult(RESULT_CANCELED);
                finish();
                break;
            // Grid item views carry their TietuItem in the view tag; a null tag is ignored and the
            // screen stays open.
            case R.id.iv_search_item_image://贴图项
                TietuItem tietuItem = (TietuItem) v.getTag();
                if (tietuItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", tietuItem.getFPATH());
                    // The sticker path is added to the launching intent and returned with it.
                    setResult(RESULT_OK, getIntent().putExtras(bundle));
                    finish();
                }
                break;

        }

    }
}
