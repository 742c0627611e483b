/*
 * Shows one chemical product, keyed by a mol id: its names, synonyms, CAS number and picture, how
 * many suppliers it has, and a list of recommended stores. The data either comes in the launching
 * Intent, when "fromsearch" is "1", or is fetched through SearchPresenter, whose setCASDetail
 * callback stores it in molDetail and redraws the screen through initLayoutValue. Buttons and rows
 * lead to the wiki page, the supplier list, a store card, the inquiry flow or the publish screen,
 * and send the user to login first where needed. EventBus events resume an action once login is
 * done, or reload the detail.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.CasResultInfo;
import com.lorderel.mbapp.entity.MoldataInfo;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbapp.entity.StoreInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.dictionary.presenter.ISearchPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.SearchPresenter;
import com.lorderel.mbapp.module.dictionary.view.SearchView;
import com.lorderel.mbapp.module.dictionary.view.adapter.RecSupplierListAdapter;
import com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity;
import com.lorderel.mbapp.module.main.view.activity.PublishActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierCardActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * @desc 关于产品CAS/目录
 * 
 */
public class MolDetailActivity extends AppCompatActivity implements View.OnClickListener, SearchView {

	/**
	 * Starts from the "molId" Intent extra and is replaced by the loaded mol id; the wiki,
	 * supplier-list and inquiry screens all receive this value.
	 */
	String molId = "";
	String productTitle = "";
	private ISearchPresenter presenter;

	Context mContext;
	private ActionBar actionBar;
	private Button mBackBtn;
	private TextView mTViewTitle;
	private TextView mTViewProductName;
	private TextView mTViewCAS;
	private LinearLayout supplierLayout;
	private RelativeLayout mRLopenProvider;
	private TextView mTViewSupplierCount;
	private ScrollListView recSupplierListView;
	private ScrollView mScrollView;
	/**
	 * Null until it comes from the Intent or from the presenter; while it is null, initLayoutValue
	 * and the inquiry button do nothing.
	 */
	CasResultInfo molDetail;
	/**
	 * Replaced by molDetail.getStores() when data loads; the "one" login event reads it by index,
	 * so that index must fall inside this list.
	 */
	private List<StoreInfo> recLists;
	private RecSupplierListAdapter recAdapter;
	private Button demandBtn,wikiBtn, postBtn;
	private LinearLayout ll_wiki;
	private LinearLayout productInfo;
	private MoldataInfo molData;
	private ImageView msgIcon;
	/**
	 * "1" means molDetail already came in the Intent; any other value, including null when the
	 * extra is missing, makes onCreate fetch the detail instead.
	 */
	private String fromsearch = "";

	/**
	 * Page name passed to MobclickAgent in onResume and onPause, so analytics time this screen
	 * from start to end.
	 */
	private final String mPageName = "MolDetailActivity";

	/**
	 *初始化单击事件
	 */
	private void initClickListener() {
		mBackBtn.setOnClickListener(this);
		mRLopenProvider.setOnClickListener(this);
		wikiBtn.setOnClickListener(this);
		ll_wiki.setOnClickListener(this);
		recSupplierListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MobclickAgentEvents.actionEvent(mContext, "casresult", "suppliernum");
				// The store's card (SupplierCardActivity reads "store_id") shows the store. The row's
				// StoreInfo is its list item: the row's tag is the adapter's ViewHolder.
				Intent storeIntent = new Intent(MolDetailActivity.this, SupplierCardActivity.class);
				String sId = ((StoreInfo) parent.getItemAtPosition(position)).getStore_id();
				storeIntent.putExtra("store_id",sId);
				startActivity(storeIntent);

			}
		});
		// The inquiry button acts on the allow_inquiry code: 1 starts the inquiry flow, while 0,
		// -1 and -3 each show their own toast; any other code, or a missing molDetail, does
		// nothing.
		demandBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgentEvents.actionEvent(mContext, "casresult", "moreinquiry");
				if (molDetail != null) {
					if (molDetail.getAllow_inquiry() == 1) {
						MobclickAgentEvents.actionInquiry(mContext, "more");
						// Only the exact stored value "1" counts as logged in; null or any other
						// value goes to login.
						if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {
							Intent intent = new Intent(MolDetailActivity.this, SupplierListActivity.class);
							intent.putExtra("mol_id", molId);
							intent.putExtra("operateModel", 1);
							intent.putExtra("iscanfinish", false);
							startActivity(intent);
						}else {
							// The login screen gets page "cas" and type "no"; the LoginEvent
							// handler checks those same values and then opens the same supplier
							// list (operateModel 1), so the click goes on once login is done.
							Intent intent = new Intent(mContext, LoginActivity.class);
							intent.putExtra("page", "cas");
							intent.putExtra("type", "no");
							startActivity(intent);
						}
					}else if (molDetail.getAllow_inquiry() == 0) {
						ToastUtils.showShortMSG(mContext,mContext.getString(R.string.inquiry_today_no) );
					}else if (molDetail.getAllow_inquiry() == -1) {
						ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_num_more));
					}else if (molDetail.getAllow_inquiry() == -3) {
						ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_today_inquiried));
					}
				}
			}
		});
		
		// This button is visible only when the product has no stores; it sends productTitle, which
		// stays "" until data loads.
		postBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgentEvents.actionEvent(mContext, "casresult", "demandpost");
	        
				Intent intent = new Intent(mContext, PublishActivity.class);
				intent.putExtra("searchCode", productTitle);
				startActivity(intent);
			}
		});
	}

	/**
	 * @desc 初始化标题栏组件
	 */
	private void initLayout() {
		mBackBtn = (Button) findViewById(R.id.backBtn);
		mTViewTitle = (TextView) findViewById(R.id.textTitle);
		mTViewProductName = (TextView) findViewById(R.id.textProductName);
		mTViewCAS = (TextView) findViewById(R.id.textProductCAS);
		msgIcon = (ImageView)findViewById(R.id.msgIcon);
		wikiBtn = (Button)findViewById(R.id.wikiBtn);
		demandBtn = (Button)findViewById(R.id.submitBtn);
		postBtn = (Button)findViewById(R.id.postBtn);
		mTViewSupplierCount = (TextView) findViewById(R.id.textSupplierCount);
		recSupplierListView = (ScrollListView) findViewById(R.id.supplierList);
		mScrollView = (ScrollView) findViewById(R.id.ScrollView0);
		mRLopenProvider = (RelativeLayout) findViewById(R.id.rl_open_provider);
		supplierLayout = (LinearLayout) findViewById(R.id.supplierLayout);
		ll_wiki = (LinearLayout) findViewById(R.id.ll_wiki);
		productInfo = (LinearLayout) findViewById(R.id.productInfo);

	}

	/**
	 * @desc 将网络接口读取的数据显示在标题和表格当中
	 */
	private void initLayoutValue() {
		if (molDetail != null) {

				molData = molDetail.getMoldata();

				// Without moldata the product block is hidden, and molId and productTitle keep
				// their old values.
				if (molData != null ) {
					String title = StringUtils.retvalProductName(molData.getName_cn(), molData.getMol_name());
					mTViewTitle.setText(title);
					mTViewProductName.setText(StringUtils.retvalProductName(molData.getZh_synonyms(), molData.getEn_synonyms()));
					mTViewCAS.setText(molData.getCas_no());
					molId = molData.getMol_id();
					// productTitle is what the publish screen receives as "searchCode". Until data
					// loads it stays "".
					productTitle = title;
					actionBar.setTitle(title);
					productInfo.setVisibility(View.VISIBLE);
				} 
				else {
					productInfo.setVisibility(View.GONE);
				}
				// The background only shows whether inquiry is allowed; the click handler still
				// checks the code itself, so a grey button can still show a toast.
				if(molDetail.getAllow_inquiry() == 1){
					demandBtn.setBackgroundResource(R.drawable.btn_red_selector);
				}else{
					demandBtn.setBackgroundResource(R.drawable.btn_small_bordered_pressed);
				}
				// String concatenation turns the count into text; a count of 12 shows as "12".
				mTViewSupplierCount.setText(molDetail.getSupplier_count() + "");
				recLists = molDetail.getStores();
				// After this branch exactly one of the inquiry and post buttons is visible: a
				// non-empty store list shows the list and the inquiry button, while a null or
				// empty list shows only the post button.
				if (recLists != null && recLists.size() > 0) {

					mRLopenProvider.setVisibility(View.VISIBLE);
					supplierLayout.setVisibility(View.VISIBLE);
					recAdapter.setRecSupplierList(recLists);
				 	mScrollView.smoothScrollTo(0, 0); // 强制滚动到最上端
				 	demandBtn.setVisibility(View.VISIBLE);
				 	postBtn.setVisibility(View.GONE);
				}
				else {
					demandBtn.setVisibility(View.GONE);
				 	postBtn.setVisibility(View.VISIBLE);
					supplierLayout.setVisibility(View.GONE);
					mRLopenProvider.setVisibility(View.GONE);
				}
				// The adapter gets the CAS number, and the picture loads into msgIcon, with
				// icon_empty shown if loading fails.
				if (molData != null) {
					recAdapter.setCas(molData.getCas_no());
					Picasso.with(mContext)
					.load(StringUtils.orNull(molData.getPic_url()))
					.error(R.drawable.icon_empty).fit()
					.centerInside()
					.into(msgIcon);
				}
			}
	}

	/**
	 * @desc 设置沉浸式状态栏
	 */
	@TargetApi(19) 
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets only the translucent-status bit and AND-NOT clears only that bit, so all
			// other window flags stay as they were.
			winParams.flags |= bits; 
		} else {
			winParams.flags &= ~bits;
		}
		// The changed flags take effect only once they are written back with setAttributes.
		win.setAttributes(winParams);
	}

	/**
	 * @desc 返回、"WIKI 百科"及供应商列表的单击事件
	 */
	@Override
	public void onClick(final View v) {
		// The two wiki ids open the same MolDetailWikiActivity with the current molId; they differ
		// only in which view was tapped.
		switch (v.getId()) {
			case R.id.backBtn: // 返回"查询"
				MobclickAgentEvents.actionEvent(mContext, "casresult", "back");
				finish();
				break;
			case R.id.ll_wiki:	//内容 "详情"单击事件
				MobclickAgentEvents.actionEvent(mContext, "casresult", "wiki");
				Intent wikiIntent = new Intent(MolDetailActivity.this, MolDetailWikiActivity.class);
				wikiIntent.putExtra("molId", molId);
				startActivity(wikiIntent);
				break;
			case R.id.wikiBtn:	//产品 "详情"单击事件
				MobclickAgentEvents.actionEvent(mContext, "casresult", "wiki");
				Intent wikiBaikeIntent = new Intent(MolDetailActivity.this, MolDetailWikiActivity.class);
				wikiBaikeIntent.putExtra("molId", molId);
				startActivity(wikiBaikeIntent);
				break;
			case R.id.rl_open_provider: //进入"供应商列表"按钮
				MobclickAgentEvents.actionEvent(mContext, "casresult", "allsupply");
				// operateModel 0 opens the list just for browsing; the inquiry path uses 1.
				Intent intent = new Intent(MolDetailActivity.this, SupplierListActivity.class);
				intent.putExtra("mol_id", molId);
				intent.putExtra("operateModel", 0);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_productacs_detail);

		mContext = this;
		// The presenter answers through this activity's SearchView methods, mainly
		// setCASDetail(CasResultInfo).
		presenter = new SearchPresenter(this,mContext);
		Intent intent = getIntent();
		// May be null if the extra is missing; the presenter and the adapter then get null.
		molId = intent.getStringExtra("molId");
		fromsearch = intent.getStringExtra("fromsearch");
		molDetail = (CasResultInfo)intent.getSerializableExtra("molDetail");
		setActionBar();
		// Views and click listeners must exist before initLayoutValue runs, since it writes to
		// them straight away.
		initLayout();
		initClickListener();
		recLists = new ArrayList<>();
		// The adapter gets the mol id from the Intent, before any loaded value can replace it.
		recAdapter = new RecSupplierListAdapter(this,molId);
		recSupplierListView.setAdapter(recAdapter);
		if ("1".equals(fromsearch)) {
			initLayoutValue();
		}else {
			presenter.searchDictDetail(molId);
		}

		// Registered only after the views exist, and unregistered in onDestroy, so events are
		// never delivered to a destroyed activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread through greenrobot EventBus, and only for page "cas": "no" opens the
	 * supplier list for inquiry, "one" starts an inquiry to the store at the given index, and
	 * "demand" opens the publish screen.
	 */
	public void onEventMainThread(LoginEvent event){
		String page = event.getPage();
		String type = event.getType();
		int index = event.getIndex();

		if ("cas".equals(page)) {
			if ("no".equals(type)) {
				Intent intent = new Intent(MolDetailActivity.this, SupplierListActivity.class);
				intent.putExtra("mol_id", molId);
				intent.putExtra("operateModel", 1);
				intent.putExtra("iscanfinish", false);
				startActivity(intent);
			}else if ("one".equals(type)) {
				// Needs loaded data: the index must be valid for recLists, and molData must be set
				// because its CAS number is read.
				StoreInfo storeInfo = recLists.get(index);
				Intent intentRec = new Intent(mContext, PostInquiryActivity.class);
				intentRec.putExtra("mol_id", molId);
				intentRec.putExtra("cas",molData.getCas_no());
				ArrayList<String> stores = new ArrayList<String>();
				stores.add(storeInfo.getStore_id());
				intentRec.putStringArrayListExtra("stores", stores);
				mContext.startActivity(intentRec);
			}else if ("demand".equals(type)) {
				Intent intentRec = new Intent(mContext, PublishActivity.class);
				intentRec.putExtra("searchCode", productTitle);
				startActivity(intentRec);
			}

		}
	}

	/**
	 * A new-message event fetches the detail again; the answer returns through setCASDetail and
	 * redraws the screen.
	 */
	public void onEventMainThread(NewMsgEvent event){
		presenter.searchDictDetail(molId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			// The toolbar Up arrow closes the screen just like the back button, and the item is
			// still passed on to super.
			case android.R.id.home:
				finish();
				break;
			default:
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

	public void setActionBar() {
		// On API 19 and above the status bar turns translucent and is tinted with colorPrimary;
		// older devices keep the default status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);

			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
		}

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		// A generic title is shown until initLayoutValue sets the product name.
		actionBar.setTitle(R.string.title_cas_detail);
	}

	@Override
	public void setCASDetail(CasResultInfo datas) {
		molDetail = datas;
		initLayoutValue();
	}

	/**
	 * The remaining SearchView callbacks are empty, so other result types and server errors change
	 * nothing on this screen.
	 */
	@Override
	public void setCASDetail(WikiBaseInfo datas) {

	}

	@Override
	public void setHotList(List<String> datas) {

	}

	@Override
	public void setSearchResult(List<SearchResultInfo> datas , int currentPage) {

	}

	@Override
	public void setServerError(String msg) {

	}
}
