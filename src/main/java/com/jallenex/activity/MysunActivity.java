package com.jallenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.adapter.MysunAdapter;
import com.jallenex.bases.BaseActivity;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;
import com.jallenex.struct.HomeList;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.JsonHomeListItem;
import com.jallenex.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own shows on a page of their own, with a back arrow. Opened without extras. Shows are
 * listed by Http.getMySunlist(si), where si is the id of the last show already listed ("0" asks
 * for the newest page), and each pull-up asks for the next page.
 */
public class MysunActivity extends BaseActivity implements IHttpListener, View.OnClickListener {

	private PullToRefreshListView plView;
	private MysunAdapter mysunAdapter;
	private Http http = null;
	/**
	 * Id of the last show listed, sent as si for the next page.
	 */
	String mysunsi = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mysunactivity);

		ImageView img_back = (ImageView) findViewById(R.id.mysuninfo_img_back);
		img_back.setOnClickListener(this);

		plView = (PullToRefreshListView) findViewById(R.id.pull_mysun_home);
		plView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		mysunAdapter = new MysunAdapter(this);
		plView.setAdapter(mysunAdapter);
		plView.getRefreshableView().setDivider(null);
		plView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		plView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getMySunlist(mysunsi);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						plView.onRefreshComplete();
					}
				}, 1000);
			}
		});

		http = new Http(this);
		getMySunlist("0");
	}

	public void getMySunlist(String si) {
		http.getMySunlist(si);
	}

	public void getMySunlistSuccess(HomeList homelist) {
		List<JsonHomeListItem> listitem = homelist.items();
		List<HomeListItem> mysunNewItem = new ArrayList<HomeListItem>();
		for (JsonHomeListItem jh : listitem) {
			HomeListItem hl = new HomeListItem();
			hl.setOnwerid(StringUtils.convertNumber(jh.userid));
			hl.setShowid(StringUtils.convertNumber(jh.id));
			hl.setContent(jh.description);
			hl.setDpcount(StringUtils.convertNumber(jh.commentcnt));
			hl.setImgsrc(jh.img);
			hl.setPraisecount(StringUtils.convertNumber(jh.likecnt));
			hl.setSundate(StringUtils.convertNumber(jh.pubtimestamp
					+ StringUtils.convertString("1388505600000")));
			hl.setSuntype(jh.showtype);
			hl.setCantalk(jh.cantalk);
			hl.setOnwersex(jh.sex);
			hl.setLiked(jh.liked);
			hl.setType(jh.type);
			hl.setGoodsid(jh.goodsid);
			// An empty page leaves the cursor where it was.
			mysunsi = StringUtils.convertNumber(jh.id);
			mysunNewItem.add(hl);
		}
		mysunAdapter.AddListData(mysunNewItem);
		mysunAdapter.notifyDataSetChanged();
		plView.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mysuninfo_img_back:
			finish();
			break;
		case R.id.iv_mysun_image_mysun:
			HomeListItem hlt = (HomeListItem) v.getTag();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putParcelable("TEMP", hlt);
			intent.putExtras(bundle);
			intent.setClass(this, HomeItemActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status) {
		plView.onRefreshComplete();
	}

	@Override
	public void onHttpError(String methodName, AjaxStatus status,
			HttpJsonResponse json) {
		plView.onRefreshComplete();
	}

	@Override
	protected void onDestroy() {
		plView.setAdapter(null);
		mysunAdapter.clearDestory();
		mysunAdapter = null;
		http = null;
		super.onDestroy();
	}
}
