/*
 * Standalone screen that lists a molecule's physical and chemical properties. onCreate reads the
 * record and the molecule id from the Intent, styles the status bar and action bar, binds the list
 * to a KeyValueSeListAdapter and asks WikiPresenter for the property data. The activity passes
 * itself to the presenter as its WikiView. Of those callbacks, only setMolDataDetailPhy does
 * anything here: it drops entries that have no value and hands the rest to the adapter. The action
 * bar offers back navigation and a popup that receives the molecule id and the record.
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
import android.widget.Button;

import com.lorderel.mbapp.common.view.ScrollListView;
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
import com.lorderel.mbapp.module.dictionary.view.adapter.KeyValueSeListAdapter;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 理化特性界面
 */
public class MolDataDetailPhyActivity extends AppCompatActivity implements View.OnClickListener,
		WikiView {

	/**
	 * Set to the activity itself in onCreate, then used for the presenter and for analytics calls.
	 */
	private Context mContext;
	private Button mBackBtn;
	private Button mButton_Refresh;
	private Button mPostBtn;
	private WikiBaseInfo wikiBaseInfo;
	private ScrollListView phyDetailListView;
	private List<Detail_KeyValue> valueLists;
	private KeyValueSeListAdapter keyValueAdapter;
	/**
	 * getStringExtra replaces this default, and returns null when the Intent carries no "molId"
	 * extra.
	 */
	private String molId = "";
	private IWikiPresenter presenter;

	private final String mPageName = "MolDataDetailPhyActivity";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// Closing the activity returns to whatever screen started it.
			case R.id.backBtn:
				MolDataDetailPhyActivity.this.finish();
				break;
		}
	}

	/**
	 * 初始化点击事件
	 */
	public void initClickListener() {

	}

	/**
	 * 初始化布局
	 */
	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.backBtn);
		phyDetailListView = (ScrollListView) findViewById(R.id.phyDetailList);

	}

	/**
	 * 初始化数据
	 */
	public void initLayoutValue() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initLayout, because findViewById finds nothing until the
		// content view exists.
		setContentView(R.layout.activity_productdetail_phy);
		mContext = this;
		// The presenter gets this activity as its view, so results come back through the WikiView
		// methods below.
		presenter = new WikiPresenter(this,mContext);
		Intent intent = getIntent();
		wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
		molId = intent.getStringExtra("molId");
		setActionBar();
		initLayout();
		initClickListener();
		valueLists = new ArrayList<Detail_KeyValue>();
		keyValueAdapter = new KeyValueSeListAdapter(this);
		// The adapter is attached before the request goes out, so setMolDataDetailPhy always has
		// an adapter to fill.
		phyDetailListView.setAdapter(keyValueAdapter);
		initLayoutValue();

		presenter.searchMolDataDetailPhy(molId);
		MobclickAgentEvents.actionDict(mContext,"phy");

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
			// The up arrow enabled in setActionBar arrives with this id, and here it simply closes
			// the screen.
			case android.R.id.home:
				this.finish();
				break;
			case R.id.action_new:
				// Opens the shared popup with the "phyinfo" tag and -1, anchored to the menu
				// item's view so it appears under the action bar button.
				new MorePopWindow(this,molId,"phyinfo",-1,wikiBaseInfo).showPopupWindow(findViewById(R.id.action_new));
				break;
		}
		// Returning the superclass result lets any other item still get the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		// Ends both the named page and the session timing that onResume starts.
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}


	/**
	 * 理化性质
	 * @param valueLists
	 */
	@Override
	public void setMolDataDetailPhy(List<Detail_KeyValue> valueLists) {
		if (valueLists != null) {
			// The field must be assigned before deleteData runs, because deleteData reads the
			// field, not the parameter. A null list leaves the current display unchanged.
			this.valueLists = valueLists;
			//需要剔除值为空的项
			this.valueLists = deleteData();
			keyValueAdapter.setValueList(this.valueLists);
		}
	}

	/**
	 * Builds a new list with only the entries whose value is non-null and non-empty, in their
	 * original order. Input [("mp","12"), ("bp",""), ("d",null)] gives [("mp","12")]. A null or
	 * empty field gives an empty list.
	 */
	private List<Detail_KeyValue> deleteData() {
		List<Detail_KeyValue> list = new ArrayList<>();
		if(valueLists!=null&&valueLists.size()>0){
			for(int i=0;i<valueLists.size();i++){
				Detail_KeyValue detail_KeyValue = valueLists.get(i);
				String value = detail_KeyValue.getValue();
				if(value!=null && value.length()>0){
					list.add(detail_KeyValue);
				}
			}
		}
		return list;
	}

	@Override
	public void setMolDataDetailMap(List<DetailNmr> NmrList) {

	}

	@Override
	public void setMolDataDetailPc(List<DetailKeyValue> valueList) {

	}

	@Override
	public void setMolDataDetailCustoms(List<DetailCustoms> customsList) {

	}

	@Override
	public void setServerError(String message) {

	}

	@Override
	public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {

	}

	@Override
	public void setColletcView(boolean isCollect) {

	}

	@Override
	public void setMolDataDetailMSDS(String message) {

	}

	@Override
	public void setMolDataDetailRoute(List<DetailRoute> routeList) {

	}

	@Override
	public void setMolDataDetailSecurity(List<Detail_KeyValue> securityLists) {

	}

	@Override
	public void setMolDataDetailStream(DetailUpDown upDown) {

	}

	@Override
	public void setMolDataDetailToxic(String message) {

	}

	/**
	 * Sets or clears only the translucent status bar bit and leaves the other window flags alone,
	 * then writes the attributes back so the change takes effect. The flag exists from API 19 on,
	 * so callers check the version first.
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
		// Below API 19 the status bar keeps its default look. From 19 on it becomes translucent,
		// and SystemBarTintManager paints a colorPrimary view behind it.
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
		actionBar.setTitle(R.string.title_wiki_phy);
	}
}
