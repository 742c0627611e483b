/*
 * Shows one NMR spectrum group of a compound in a list. onCreate reads the compound id, a group
 * index and the base info from the intent. It sets up the action bar and attaches an empty
 * adapter. initLayoutValue then, if the base info carries NMR data, fills the list from the group
 * at that index and uses the group's name as the title. The textViews array holds title views
 * shared with GuidePageChangeListener and the tab-highlighting methods here, which paint the
 * selected title red and the others gray.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.common.view.CustomViewPager;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailNmr;
import com.lorderel.mbapp.entity.DetailNmrInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.view.adapter.NmrListAdapter;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 化合物详情页中间图谱信息
 *
 */
public class MolDataDetailNmrActivity extends AppCompatActivity implements View.OnClickListener{

	private final String mPageName = "MolDataDetailNmrActivity";

	private Context mContext;
	private Button mBackBtn;
	/**
	 * Position of the spectrum group inside wikiBaseInfo's map data; defaults to 0 when the intent
	 * has no "index" extra.
	 */
	private int index = 0;
	private ScrollListView nmrDetailListView;

	private List<DetailNmr> nmrLists;
	private LayoutInflater mInflater;
	private NmrListAdapter nmrAdapter;
	private CustomViewPager viewPager;
	ArrayList<View> pageViews;
	/**
	 * Title views whose nmrtext child is recoloured on selection; read directly by
	 * GuidePageChangeListener.
	 */
	View[] textViews;
	private ViewGroup group;
	private ImageView imageView;
	private WikiBaseInfo wikiBaseInfo;
	
	private String molId = "";
	private ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productdetail_nmr);
		 
		mContext = this;
		mInflater = LayoutInflater.from(mContext);
		Intent intent = getIntent();
		molId = intent.getStringExtra("molId");
		index = intent.getIntExtra("index", 0);
		wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
		// Runs before initLayoutValue because that method retitles the actionBar field this sets.
		setActionBar();
		initLayout();
		initClickListener(); 
		nmrLists = new ArrayList<DetailNmr>();
		// The adapter exists before initLayoutValue, which pushes the chosen group's rows into it.
		nmrAdapter = new NmrListAdapter(this);
		nmrDetailListView.setAdapter(nmrAdapter);
		initLayoutValue();
		MobclickAgentEvents.actionDict(mContext, "nmr");
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onPageStart(mPageName);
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
		nmrDetailListView = (ScrollListView) findViewById(R.id.nmrDetailList);
	}
	
	public void initLayoutValue() {
		// Only base info flagged as carrying NMR data is shown; otherwise the list stays empty and
		// the generic title remains.
		if(wikiBaseInfo != null && wikiBaseInfo.isHnmr()) {
			List<DetailNmrInfo> mapList = wikiBaseInfo.getMapdata();
			if(mapList!= null){
				// index must lie inside the list: with three groups, index 2 picks the third,
				// while index 3 throws IndexOutOfBoundsException.
				setMolDataDetailMap(mapList.get(index).getChildren());
				actionBar.setTitle(mapList.get(index).getName());
			}
		}
		
	}

	public void initClickListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		default:
			break;
		}
	}


	public void initNmrItems(List<DetailNmr> nmrList) {
		// A null or empty list leaves the adapter showing its previous rows.
		if(nmrList != null && nmrList.size() > 0)
		{
			nmrLists = nmrList;
			nmrAdapter.setNmrLists(nmrLists);
		}
	}

	
	public boolean onCreateOptionsMenu(Menu menu){
    	// Inflate the menu; this adds items to the action bar if it is present.
    	getMenuInflater().inflate(R.menu.menu_wiki, menu);
    	return super.onCreateOptionsMenu(menu);
    }
    
    public boolean onOptionsItemSelected(MenuItem menuItem) {
    	switch(menuItem.getItemId()) {
    		case android.R.id.home:
    			finish();
    			break;
    		case R.id.action_new :
    			// Passes the source "hnmr" with the current group index so the popup refers to the
    			// group shown here.
    			MorePopWindow morePopupWindow = new MorePopWindow(this, molId,"hnmr",index,wikiBaseInfo);
				morePopupWindow.showPopupWindow(findViewById(R.id.action_new));
				break;
    		default:
    			break;
    	}
    	return super.onOptionsItemSelected(menuItem);
    }

	public void setActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.colorPrimary);
		}
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(R.string.title_wiki_nmr);
	}
	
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

	


	public void setMolDataDetailMap(List<DetailNmr> mapList) {
		
		// Null and empty lists are dropped here before reaching initNmrItems.
		if(mapList != null && mapList.size() > 0)
		{
			initNmrItems(mapList);
		}
	}

	/**
	 * 清空选中
	 */
	private void clearSelection() {
		// Paints every title gray; textViews must be filled first or this throws.
		for(int j = 0; j < textViews.length; j++) {
			((TextView) textViews[j].findViewById(R.id.nmrtext)).setTextColor(getResources().getColor(R.color.lorderel_font_gray_1));
		}
	}

	/**
	 * 点击标题图谱事件
	 * @param index
	 */
	private void setTabSelection(int index) {
		// Grays all titles and then reds the one at index, matching the result of
		// GuidePageChangeListener.onPageSelected.
		clearSelection();
		((TextView) textViews[index].findViewById(R.id.nmrtext)).setTextColor(getResources().getColor(R.color.lorderel_font_red));
	}

}
