/*
 * Shows a compound's MSDS text as HTML in a WebView on its own screen. onCreate reads the compound
 * id and base info from the launching intent and sets up the tinted action bar. It then looks up
 * the WebView and asks the wiki presenter for the MSDS. The presenter answers through
 * setMolDataDetailMSDS, which loads the HTML; the other WikiView callbacks are empty. The menu
 * either closes the screen or opens a MorePopWindow built from the same id and base info.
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
import android.webkit.WebView;
import android.widget.Button;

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
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MolDataDetailMsdsActivity extends AppCompatActivity implements View.OnClickListener,WikiView{

	private final String mPageName = "MolDataDetailMsdsActivity";
	private Context mContext;
	private Button mBackBtn;
	private WebView mTViewMsdsValue;
	/**
	 * Replaced in onCreate by the intent extra, which is null if the caller omitted it.
	 */
	private String molId = "";
	private IWikiPresenter presenter;
	private WikiBaseInfo wikiBaseInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productdetail_msds);
		mContext = this;
		presenter = new WikiPresenter(this, mContext);
		Intent intent = getIntent();
		// Kept only to hand to MorePopWindow from the menu.
		wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
		molId = intent.getStringExtra("molId");
		setActionBar();
		initLayout();
		initClickListener();
		initLayoutValue();
		// Runs after initLayout so the WebView exists when the presenter's answer reaches setData.
		presenter.searchMolDataDetailMSDS(molId);
        // 行为
        MobclickAgentEvents.actionDict(mContext, "msds");
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		// Page tracking and session tracking are both reported here and closed again in onPause.
		MobclickAgent.onResume(mContext);
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		// 友盟统计
		MobclickAgent.onPause(mContext);
	}
	
	public void initLayout() {
		mBackBtn = (Button) findViewById(R.id.backBtn);
		mTViewMsdsValue = (WebView) findViewById(R.id.tv_msds_value);
		// Sets how the WebView decodes text when no encoding is given explicitly.
		mTViewMsdsValue.getSettings().setDefaultTextEncodingName("UTF-8");
	}
	
	public void initLayoutValue() {
		
	}

	public void initClickListener() {

	}

	@Override
	public void onClick(View v) {
		// Closes the screen when the back button is clicked; every other view id is ignored.
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void setColletcView(boolean bool) {
		
	}

	@Override
	public void setServerError(String errorMsg) {
	
	}

	@Override
	public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {
		
	}

	@Override
	public void setMolDataDetailToxic(String toxic) {
		
	}

	@Override
	public void setMolDataDetailPc(List<DetailKeyValue> pcList) {
		
	}

	@Override
	public void setMolDataDetailRoute(List<DetailRoute> routeList) {
		
	}

	@Override
	public void setMolDataDetailMap(List<DetailNmr> mapList) {
		
	}

	@Override
	public void setMolDataDetailStream(DetailUpDown stream) {
		
	}

	@Override
	public void setMolDataDetailCustoms(List<DetailCustoms> customsList) {
		
	}

	/**
	 * Presenter callback; the MSDS string is treated as an HTML document.
	 */
	@Override
	public void setMolDataDetailMSDS(String msds) {
		setData(msds);
	}

	@Override
	public void setMolDataDetailPhy(List<Detail_KeyValue> phyList) {
		
	}

	@Override
	public void setMolDataDetailSecurity(List<Detail_KeyValue> securityList) {
		
	}
	
	public boolean onCreateOptionsMenu(Menu menu){
    	// Inflate the menu; this adds items to the action bar if it is present.
    	getMenuInflater().inflate(R.menu.menu_wiki, menu);
    	return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * Home closes the screen. The action item opens the popup with source "msds" and index -1,
     * since this screen has no item position. Control then falls into the default case, which does
     * nothing more, and the super result is returned either way.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
    	switch(menuItem.getItemId()) {
    		case android.R.id.home:
    			finish();
    			break;
    		case R.id.action_new :
				MorePopWindow morePopupWindow = new MorePopWindow(this, molId,"msds",-1,wikiBaseInfo);
				morePopupWindow.showPopupWindow(findViewById(R.id.action_new));
    		default:
    			break;
    	}
    	return super.onOptionsItemSelected(menuItem);
    }

	public void setActionBar() {
		// The translucent status flag and the status bar tint need API 19 (KitKat), so older
		// devices skip both.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.colorPrimary);
		}
		// Needs a theme that supplies an action bar; without one getSupportActionBar returns null
		// and the next call throws.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(R.string.title_wiki_msds);
	}
	
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears only the translucent status bit and leaves the other window flags as they
		// were.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	private void setData(String data){  
        // Loaded with a (null) base URL: loadData read "#" and "%" in the text as URL escapes.
        mTViewMsdsValue.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    } 

}
