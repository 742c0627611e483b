/*
 * Screen that pages through a molecule's synthesis routes. onCreate reads the molecule id and
 * record from the Intent, styles the bars, binds a LoadMoreListView to a RouteListAdapter and
 * requests page 1 from WikiPresenter. Each later page is requested by the list's load-more
 * callback using the shared pageIndex. setMolDataDetailRoute appends results and advances
 * pageIndex. A floating button appears once the user scrolls past the second row and jumps back to
 * the top when tapped.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;

import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.entity.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.module.dictionary.view.adapter.RouteListAdapter;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 合成路线界面
 */
public class MolDataDetailRouteActivity extends AppCompatActivity implements View.OnClickListener,
		WikiView {

	private Context mContext;
	private Button mBackBtn;
	private WikiBaseInfo wikiBaseInfo;
	LoadMoreListView routeDetailListView;
	private RouteListAdapter routeAdapter;
	/**
	 * Holds every route loaded so far across pages, and the whole list is handed to the adapter
	 * after each page.
	 */
	List<DetailRoute> routeLists;
	String molId = "";
	ImageView btn_top;
	/**
	 * Holds the number of the next page to request. It starts at 1 and goes up only when a page
	 * comes back non-null.
	 */
	int pageIndex = 1;
	IWikiPresenter presenter;

	private final String mPageName = "MolDataDetailRouteActivity";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_top:
				// Jumps the list straight to its first row.
				routeDetailListView.setSelection(0);
				break;
			case R.id.backBtn:
				MolDataDetailRouteActivity.this.finish();
				break;
		}
	}

	/**
	 * 初始化点击事件
	 */
	public void initClickListener() {
		btn_top.setOnClickListener(this);
		routeDetailListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// 加载更多
				presenter.searchMolDataDetailRoute(pageIndex, molId);
			}
		});

		this.routeDetailListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// The button shows once the first visible row is the third or later, e.g.
				// firstVisibleItem 2. At rows 0 and 1 it is hidden.
				if (firstVisibleItem > 1) {
					btn_top.setVisibility(View.VISIBLE);
				} else {
					btn_top.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 初始化布局
	 */
	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.backBtn);
		routeDetailListView = (LoadMoreListView) findViewById(R.id.routeDetailList);
		btn_top = (ImageView) findViewById(R.id.btn_top);
	}

	/**
	 * 初始化数据
	 */
	public void initLayoutValue() {

	}

	/**
	 * @param savedInstanceState
	 * @描述 生命周期方法 onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initLayout, because findViewById finds nothing until the
		// content view exists.
		setContentView(R.layout.activity_productdetail_route);
		mContext = this;
		presenter = new WikiPresenter(this,mContext);
		Intent intent = getIntent();
		wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
		molId = intent.getStringExtra("molId");
		setActionBar();
		initLayout();
		// Listeners are wired after initLayout, because they need btn_top and the list view to be
		// non-null.
		initClickListener();
		routeLists = new ArrayList<DetailRoute>();
		routeAdapter = new RouteListAdapter(this);
		// The adapter must be attached before the first request, or setMolDataDetailRoute would
		// have nothing to fill.
		routeDetailListView.setAdapter(routeAdapter);
		initLayoutValue();
		// Asks for page 1. Later pages come only from the load-more listener.
		presenter.searchMolDataDetailRoute(pageIndex, molId);
		MobclickAgentEvents.actionDict(mContext,"route");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.menu_wiki, menu);
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				break;
			case R.id.action_new:
				// Opens the shared popup with the "synthetise" tag and -1, anchored to the menu
				// item's view.
				new MorePopWindow(this,molId,"synthetise",-1,wikiBaseInfo).showPopupWindow(findViewById(R.id.action_new));
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void setColletcView(boolean bool) {

	}

	@Override
	public void setMolDataDetailRoute(List<DetailRoute> list) {
		// Clears the list's loading state first, so the next load-more can fire whatever the
		// result is.
		routeDetailListView.onLoadMoreComplete();
		if (list != null) {
			// Trace: page 1 returns 10 routes, so pageIndex becomes 2 and the adapter shows 10. A
			// later load-more asks for page 2, and if that comes back null the toast appears
			// because pageIndex 2 > 1.
			pageIndex++;
			routeLists.addAll(list);
			routeAdapter.setDetailRouteList(routeLists);
		} else {
			// If the very first page is null, pageIndex stays 1 and no message is shown.
			if (pageIndex > 1) {
				ToastUtils.showShortMSG(this, getString(R.string.load_nomore));
			}
		}
	}

	@Override
	public void setMolDataDetailMSDS(String str) {

	}

	@Override
	public void setMolDataDetailCustoms(List<DetailCustoms> list) {

	}

	@Override
	public void setMolDataDetailSecurity(List<Detail_KeyValue> list) {

	}

	@Override
	public void setMolDataDetailToxic(String str) {

	}

	@Override
	public void setMolDataDetailStream(DetailUpDown detailUpDown) {

	}

	@Override
	public void setServerError(String msg) {
		// On a server error, only the loading state is cleared. pageIndex stays the same, so the
		// next load-more asks for the same page again.
		routeDetailListView.onLoadMoreComplete();
	}

	@Override
	public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {

	}

	@Override
	public void setMolDataDetailMap(List<DetailNmr> NmrList) {

	}

	@Override
	public void setMolDataDetailPc(List<DetailKeyValue> valueList) {

	}

	@Override
	public void setMolDataDetailPhy(List<Detail_KeyValue> valueLists) {

	}

	/**
	 * Sets or clears only the translucent status bit and keeps the other window flags, then writes
	 * the attributes back to apply it.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	public void setActionBar(){
		// The status bar is made translucent and tinted with colorPrimary only on API 19 and
		// above, where the flag exists.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.colorPrimary);
		}

		// 让ActionBar支持ToolBar的特性
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(R.string.title_wiki_route);
	}

}
