/*
 * Lets the user choose a text tag, either from tags saved earlier (loaded from the database
 * through BiaoQianAsyncTask) or by typing a new one. Typing hides the list and shows an "add tag"
 * row, plus an overflow notice once the text is longer than 12 characters. A choice is returned
 * with RESULT_OK as a BiaoQianPoint parcel under "ITEM". That point has type 0, the tag text, an
 * empty video string and the "MARKID" extra. A typed tag that the adapter does not already hold is
 * stored through BiaoQianDBHelper before returning.
 */
package com.jallenex.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavio.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.BiaoQianClass.BiaoQianPoint;
import com.jallenex.adapter.BiaoqianAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.db.BiaoQianAsyncTask;
import com.jallenex.db.BiaoQianDBHelper;
import com.jallenex.utils.ClickFilter;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexToast;

import java.util.List;

public class PushSunStep3TextActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_cancel, tv_save, tv_add_bq_text, tv_add_bq_textchao;
    private ImageView ivcancel;

    private EditText et_search_content;

    /**
     * Trimmed text from the edit box, read only when the user saves.
     */
    private String keyword = "";
    private PullToRefreshListView plView;
    private BiaoqianAdapter pAdapter;
    /**
     * Value of the "MARKID" extra (0 when absent), copied into every BiaoQianPoint this screen
     * returns.
     */
    private int markid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pushsunstep3textactivity);

        // SysPreferences is inherited and may still be null here, so the shared singleton is
        // fetched.
        if (SysPreferences == null) {
            SysPreferences = KKeyeSharedPreferences.getInstance();
        }
        markid = getIntent().getIntExtra("MARKID", 0);
        // initUI and initListView must run before LoadDBData, because its callback uses
        // tv_add_bq_text, tv_add_bq_textchao, plView and pAdapter.
        initUI();

        initListView();
        LoadDBData();

    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        plView = (PullToRefreshListView) findViewById(R.id.lv_bq_text_home);
        pAdapter = new BiaoqianAdapter(this);
        plView.setAdapter(pAdapter);
        plView.getRefreshableView().setDivider(null);
        // Pulling is allowed from the end of the list only.
        plView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void LoadDBData() {
        BiaoQianAsyncTask BQTASK = new BiaoQianAsyncTask();
        BQTASK.setDataDownloadListener(new BiaoQianAsyncTask.DataDownloadListener() {

            @Override
            public void dataDownloadedSuccessfully(Object data) {
                List<String> lNewItem = (List<String>) data;
                // The list is made visible only when at least one saved tag came back; an empty
                // result leaves the layout as it was.
                if (lNewItem.size() > 0) {
                    // 显示列表标签
                    plView.setVisibility(View.VISIBLE);
                    tv_add_bq_text.setVisibility(View.GONE);
                    tv_add_bq_textchao.setVisibility(View.GONE);
                }
                pAdapter.AddListData(lNewItem, 0);
                pAdapter.notifyDataSetChanged();
                lNewItem.clear();
            }

            @Override
            public void dataDownloadFailed() {

            }
        });
        BQTASK.execute(new Integer[]{0});
    }

    /**
     * 初始化
     */
    private void initUI() {

        et_search_content = (EditText) findViewById(R.id.et_bq_text_text);
        et_search_content.clearFocus();
        // Clearing and then requesting focus leaves the cursor in the edit box when the screen
        // opens.
        et_search_content.requestFocus();
        et_search_content.addTextChangedListener(etwatcher);

        ivcancel = (ImageView) findViewById(R.id.iv_bq_text_cancel);
        ivcancel.setOnClickListener(this);

        tv_cancel = (TextView) findViewById(R.id.tv_bq_text_btn);
        tv_cancel.setOnClickListener(this);

        tv_save = (TextView) findViewById(R.id.tv_bq_text_save);
        tv_save.setOnClickListener(this);

        tv_add_bq_text = (TextView) findViewById(R.id.tv_add_bq_text);
        tv_add_bq_text.setOnClickListener(this);

        // This notice has no click listener; the text watcher only shows or hides it.
        tv_add_bq_textchao = (TextView) findViewById(R.id.tv_add_bq_textchaochu);
    }

    @Override
    public void onClick(View v) {
        // 避免重复点击
        if (ClickFilter.filter()) {
            return;
        }
        switch (v.getId()) {
            // List rows arrive here with the tag text stored in the clicked view's tag.
            case R.id.tv_bq_text_content://标签内容
                String bqtext = (String) v.getTag();
                BiaoQianPoint bqpoint = new BiaoQianPoint();
                bqpoint.setItype(0);
                bqpoint.setMarkStr(bqtext);
                bqpoint.setVideoStr("");
                bqpoint.setMarkTempId(markid);

                Bundle bundle = new Bundle();
                bundle.putParcelable("ITEM", bqpoint);
                // The chosen point is added to the launching intent's extras and returned with it.
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
                break;
            case R.id.tv_bq_text_btn:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.iv_bq_text_cancel:
                // Clearing the text also fires afterTextChanged, which restores list mode.
                et_search_content.setText("");
                ivcancel.setVisibility(View.GONE);

                plView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_bq_text_save:
            case R.id.tv_add_bq_text:

                keyword = et_search_content.getText().toString().trim();
                // Text made only of spaces trims to empty and gets the same warning.
                if (keyword.length() <= 0) {
                    JalleNexToast.makeText(this, "文字不能为空哦!!!", 0).show();
                    return;
                }
                // Trimmed text longer than 12 characters does nothing here; the screen stays open
                // with the overflow notice. The watcher counts untrimmed length, so "
                // abcdefghijkl  " (16 characters) shows the notice, yet its 12 trimmed characters
                // are accepted.
                if (keyword.length() <= 12) {
                    // The adapter check keeps a tag it already lists from being added to the
                    // database a second time.
                    if (!pAdapter.getItem(keyword)) {
                        BiaoQianDBHelper biaoQianDBHelper = BiaoQianDBHelper
                                .getInstance();
                        biaoQianDBHelper.AddBQ(keyword);
                    }
                    BiaoQianPoint bqpoint1 = new BiaoQianPoint();
                    bqpoint1.setItype(0);
                    bqpoint1.setMarkStr(keyword);
                    bqpoint1.setVideoStr("");

                    bqpoint1.setMarkTempId(markid);

                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("ITEM", bqpoint1);
                    setResult(RESULT_OK, getIntent().putExtras(bundle1));
                    finish();
                }

                break;
        }

    }

    /**
     * Switches the screen between list mode (empty text) and add mode (any text) after each edit.
     */
    private TextWatcher etwatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2,
                                  int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.length() <= 0) {

                ivcancel.setVisibility(View.GONE);
                plView.setVisibility(View.VISIBLE);
                tv_add_bq_text.setVisibility(View.GONE);
                tv_add_bq_textchao.setVisibility(View.GONE);

                tv_cancel.setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, so the save slot keeps its space while the cancel button
                // shows.
                tv_save.setVisibility(View.INVISIBLE);


            } else {

                tv_save.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.INVISIBLE);

                ivcancel.setVisibility(View.VISIBLE);
                plView.setVisibility(View.GONE);
                tv_add_bq_text.setVisibility(View.VISIBLE);
                tv_add_bq_text.setText("添加标签: " + s);

                // Uses the raw length, spaces included, to decide on the overflow notice.
                if (s.length() > 12) {
                    tv_add_bq_textchao.setVisibility(View.VISIBLE);
                } else {
                    tv_add_bq_textchao.setVisibility(View.GONE);
                }
            }
        }
    };
}
