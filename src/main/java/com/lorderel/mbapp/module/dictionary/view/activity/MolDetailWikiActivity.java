/*
 * Shows the dictionary summary for one molecule, whose id arrives in the "molId" extra. onCreate
 * asks the presenter for base info and, for logged-in users, for the collection state; the answers
 * come back through setWikiDetail and setColletcView. setWikiDetail stores the WikiBaseInfo, and
 * initLayoutValue then fills the header, enables only the section rows whose flags are set and
 * appends one row per NMR spectrum. onClick routes taps: section rows open detail screens with the
 * info and molId, the bottom button posts an inquiry or a demand, and the collect control toggles
 * collection. Actions that need login open LoginActivity with a page and type,
 * onEventMainThread(LoginEvent) resumes the action afterwards, and DetailEvent lets section
 * screens jump to another section; the EventBus registration made in onCreate is undone in
 * onDestroy.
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.entity.DetailNmr;
import com.lorderel.mbapp.entity.DetailNmrInfo;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.Event.setting.DetailEvent;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.module.main.view.activity.PublishActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity;
import com.lorderel.mbappa.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

public class MolDetailWikiActivity extends AppCompatActivity implements View.OnClickListener, WikiView {

	private Button mBackBtn;
	private Button mInquireBtn;

	private TextView mTViewTitle;
	private TextView mTViewProductName;
	private TextView mTViewCAS;
	private ImageView msgIcon;

	private LinearLayout ll_wiki;
	private LinearLayout relBottom;
	private LinearLayout productInfo;

	private RelativeLayout chemicalRL;    // 基本化学性质
	private RelativeLayout phyRL;        // 物理化学性质
	private RelativeLayout securityRL;    // 安全信息
	private RelativeLayout virulenceRL;        // 毒性资料
	private RelativeLayout customsRL;        // 关税信息
	private RelativeLayout routeRL;        // 合成路线
	private RelativeLayout msdsRL;        // MSDS
	private RelativeLayout updownstreamRL;       // 上下游

	private LinearLayout mLlCollect;
	private ImageView mIvCollect;
	private Button mBtnCollect;

	/**
	 * Starts as "" but onCreate overwrites it with the "molId" extra, which is null when the extra
	 * is absent; every presenter call and section intent uses it.
	 */
	String molId = "";

	private LayoutInflater layoutInflater;

	/**
	 * Null until setWikiDetail runs; while it is null the inquiry tap returns early and the
	 * section rows stay unclickable.
	 */
	private WikiBaseInfo wikiBaseInfo;

	Context mContext;

	private IWikiPresenter presenter;

	/**
	 * Product name shown as the title; it is set in initLayoutValue and sent as "searchCode" to
	 * PublishActivity.
	 */
	private String productTitle = "";

	/**
	 * Starts true and is only ever set to false, when supplier_count is below 1; it picks between
	 * the inquiry and demand behavior of the bottom button.
	 */
	private boolean hasSupply = true;

	/**
	 * Key given to both the analytics onPageStart and onPageEnd calls, so the two pair up.
	 */
	private final String mPageName = "MolDetailWikiActivity";

	/**
	 * Mirrors the last state given to setColletcView and decides whether a collect tap calls
	 * collect or unCollect.
	 */
	private boolean isCollected = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initLayout looks its views up.
		setContentView(R.layout.activity_product_wiki);

		mContext = this;

		layoutInflater = LayoutInflater.from(mContext);

		presenter = new WikiPresenter(this, mContext);

		molId = getIntent().getStringExtra("molId");

		setActionBar();

		// Views are found and listeners attached before the requests below, so the presenter's
		// callbacks find them ready.
		initLayout();
		initClickListener();

		//基本信息搜索接口
		presenter.searchWikiBase(molId);
		//查询是否已收藏接口
		if (PreferencesUtils.getLogin(this) == null || PreferencesUtils.getLogin(this).equals("0")) {
			// A missing login value or "0" shows the not-collected state without asking the
			// server, whereas the collect tap treats anything but "1" as logged out.
			setColletcView(false);
		} else {
			presenter.isCollected(molId);
		}

		// 注册EventBus
		EventBus.getDefault().register(this);
	}

	/**
	 * 初始化布局
	 */
	private void initLayout() {

		mBackBtn = (Button) findViewById(R.id.backBtn);
		mInquireBtn = (Button) findViewById(R.id.inquireBtn);

		mTViewTitle = (TextView) findViewById(R.id.textTitle);
		mTViewProductName = (TextView) findViewById(R.id.textProductName);
		mTViewCAS = (TextView) findViewById(R.id.textProductCAS);
		msgIcon = (ImageView) findViewById(R.id.msgIcon);

		chemicalRL = (RelativeLayout) findViewById(R.id.rl_wiki_chemical);
		phyRL = (RelativeLayout) findViewById(R.id.rl_wiki_phy);
		securityRL = (RelativeLayout) findViewById(R.id.rl_wiki_security);
		virulenceRL = (RelativeLayout) findViewById(R.id.rl_wiki_virulence);
		customsRL = (RelativeLayout) findViewById(R.id.rl_wiki_customs);
		routeRL = (RelativeLayout) findViewById(R.id.rl_wiki_route);
		msdsRL = (RelativeLayout) findViewById(R.id.rl_wiki_msds);
		updownstreamRL = (RelativeLayout) findViewById(R.id.rl_wiki_updownstream);

		mLlCollect = (LinearLayout) findViewById(R.id.ll_collect);

		mIvCollect = (ImageView) findViewById(R.id.collectIV);
		mBtnCollect = (Button) findViewById(R.id.collectBtn);
		ll_wiki = (LinearLayout) findViewById(R.id.ll_wiki);

		relBottom = (LinearLayout) findViewById(R.id.relBottom);

		productInfo = (LinearLayout) findViewById(R.id.productInfo);
	}

	/**
	 * 初始化点击事件
	 */
	private void initClickListener() {

		mBackBtn.setOnClickListener(this);
		mInquireBtn.setOnClickListener(this);

		chemicalRL.setOnClickListener(this);
		phyRL.setOnClickListener(this);
		securityRL.setOnClickListener(this);
		virulenceRL.setOnClickListener(this);
		customsRL.setOnClickListener(this);
		routeRL.setOnClickListener(this);
		msdsRL.setOnClickListener(this);
		updownstreamRL.setOnClickListener(this);

		mLlCollect.setOnClickListener(this);

		// Android's setOnClickListener makes a view clickable, so these calls must come after the
		// listener setup; the rows then ignore taps until initLayoutValue re-enables those whose
		// section exists.
		chemicalRL.setClickable(false);
		phyRL.setClickable(false);
		securityRL.setClickable(false);
		virulenceRL.setClickable(false);
		customsRL.setClickable(false);
		routeRL.setClickable(false);
		msdsRL.setClickable(false);
		updownstreamRL.setClickable(false);

	}

	/**
	 * 布局赋值
	 */
	private void initLayoutValue() {

		// With null info the bottom bar and product panel are hidden and nothing else changes.
		if (wikiBaseInfo != null) {
			relBottom.setVisibility(View.VISIBLE);
			productInfo.setVisibility(View.VISIBLE);
			String productName = StringUtils.retvalProductName(wikiBaseInfo.getName_cn(), wikiBaseInfo.getMol_name());

			mTViewTitle.setText(productName);
			mTViewProductName.setText(wikiBaseInfo.getZh_synonyms());
			mTViewCAS.setText(wikiBaseInfo.getCas_no());

			// The demand is posted for the product's name, as on the CAS detail screen.
			productTitle = productName;

			// A failed load shows icon_empty; fit with centerInside scales the image to lie within
			// msgIcon's bounds.
			Picasso.with(mContext).load(StringUtils.orNull(wikiBaseInfo.getPic_url()))
					.error(R.drawable.icon_empty).fit().centerInside().into(msgIcon);

			// Example: supplier_count 0 sets hasSupply false, so the button reads the demand text
			// in blue; a count of 3 with allow_inquiry 0 gives the inquiry text in gray.
			if (wikiBaseInfo.getSupplier_count() < 1) {
				hasSupply = false;
			}
			if (hasSupply) {
				mInquireBtn.setText(R.string.title_post_inquiry);
				if (wikiBaseInfo.getAllow_inquiry() == 1) {
					mInquireBtn.setBackgroundResource(R.color.lorderel_font_blue);
				} else {
					mInquireBtn.setBackgroundResource(R.color.lorderel_font_gray_1);
				}
			} else {
				mInquireBtn.setText(R.string.btn_demand_submit);
				mInquireBtn.setBackgroundResource(R.color.lorderel_font_blue);
			}
			// Every section row follows the same pattern: a set flag makes it visible and
			// tappable, while a clear flag removes it from the layout with GONE and leaves it
			// unclickable.
			if (wikiBaseInfo.isBasic()) {
				chemicalRL.setClickable(true);
				chemicalRL.setVisibility(View.VISIBLE);
			} else {
				chemicalRL.setVisibility(View.GONE);
			}

			if (wikiBaseInfo.isProperties()) {
				phyRL.setClickable(true);
				phyRL.setVisibility(View.VISIBLE);
			} else {
				phyRL.setVisibility(View.GONE);
			}

			if (wikiBaseInfo.isSafetyinfo()) {
				securityRL.setClickable(true);
				securityRL.setVisibility(View.VISIBLE);
			} else {
				securityRL.setVisibility(View.GONE);
			}

			if (wikiBaseInfo.isToxic()) {
				virulenceRL.setClickable(true);
				virulenceRL.setVisibility(View.VISIBLE);
			} else {
				virulenceRL.setVisibility(View.GONE);
			}

			if (wikiBaseInfo.isCustoms()) {
				customsRL.setClickable(true);
				customsRL.setVisibility(View.VISIBLE);
			} else {
				customsRL.setVisibility(View.GONE);
			}

			if (wikiBaseInfo.isSynthesis()) {
				routeRL.setClickable(true);
				routeRL.setVisibility(View.VISIBLE);
			} else {
				routeRL.setVisibility(View.GONE);
			}

			if (wikiBaseInfo.isMsds()) {
				msdsRL.setClickable(true);
				msdsRL.setVisibility(View.VISIBLE);
			} else {
				msdsRL.setVisibility(View.GONE);
			}

			if (wikiBaseInfo.isPrecursor()) {
				updownstreamRL.setClickable(true);
				updownstreamRL.setVisibility(View.VISIBLE);
			} else {
				updownstreamRL.setVisibility(View.GONE);
			}

			// 加载nmr图谱
			if (wikiBaseInfo.isHnmr()) {
				final List<DetailNmrInfo> mapdata = wikiBaseInfo.getMapdata();
				// Captured so each row's click sends the WikiBaseInfo the row was built from, even
				// if a later setWikiDetail replaces the field.
				final WikiBaseInfo wikiBaseInfoTemp = wikiBaseInfo;

				if (mapdata != null) {
					for (int i = 0; i < mapdata.size(); i++) {
						final DetailNmrInfo entity = mapdata.get(i);

						// Inflating against ll_wiki with attachToRoot false gives the row
						// ll_wiki's layout params; addView below attaches it, in mapdata order.
						View v = layoutInflater.inflate(R.layout.wiki_item_cell, ll_wiki, false);

						TextView tv_nmr = (TextView) v.findViewById(R.id.tv_wiki_nmr);
						TextView tv_wiki_line = (TextView) v.findViewById(R.id.tv_wiki_line);
						tv_nmr.setText(entity.getName());


						// The index is passed as "index", the name MolDataDetailNmrActivity reads, so the
						// NMR screen opens on the tapped spectrum out of the full mapdata list.
						final int pos = i;
						v.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								MobclickAgentEvents.actionEvent(mContext, "wikipage", "nmr");

								Intent intent = new Intent(mContext, MolDataDetailNmrActivity.class);
								intent.putExtra("index", pos);
								intent.putExtra("molId", molId);
								Bundle bundle = new Bundle();
								bundle.putSerializable("wikiBaseInfo", wikiBaseInfoTemp);
								intent.putExtras(bundle);
								startActivity(intent);

							}
						});

						// There is a divider under every row but the last: with 3 spectra, rows 0
						// and 1 show it and row 2 hides it.
						if (i != mapdata.size() - 1) {
							tv_wiki_line.setVisibility(View.VISIBLE);
						}else {
							tv_wiki_line.setVisibility(View.GONE);
						}

						ll_wiki.addView(v);
					}
				}
			}


		} else {
			relBottom.setVisibility(View.GONE);
			productInfo.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id; onEventMainThread(DetailEvent) also calls this directly,
		// which bypasses the rows' clickable state.
		switch (v.getId()) {
			case R.id.backBtn:
				MobclickAgentEvents.actionEvent(mContext, "wikipage", "back");
				finish();
				break;
			case R.id.ll_collect:
				MobclickAgentEvents.actionEvent(mContext, "wikipage", "collect");
				// Only the login value "1" counts as logged in; otherwise LoginActivity gets page
				// "wiki" and type "collect", which onEventMainThread(LoginEvent) uses to retry the
				// toggle after login.
				if (PreferencesUtils.getLogin(mContext) == null || !PreferencesUtils.getLogin(mContext).equals("1")) {
					Intent intent = new Intent(mContext, LoginActivity.class);
					intent.putExtra("page", "wiki");
					intent.putExtra("type", "collect");
					startActivity(intent);
					return;
				}

				// isCollected changes only in setColletcView, so the toggle goes by the state last
				// reported there.
				if (isCollected) {
					presenter.unCollect(molId);
				} else {
					presenter.collect(molId);
				}

				break;
			case R.id.inquireBtn:
				MobclickAgentEvents.actionEvent(mContext, "wikipage", "inquiry");

				// A tap before base info arrives is logged for analytics but otherwise does
				// nothing.
				if (wikiBaseInfo == null) {
					return;
				}
				if (hasSupply) {
					// allow_inquiry codes: 1 opens the supplier list with operateModel 1, or opens
					// login with type "no"; 0, -1, -2 and -3 each show their own toast; any other
					// value does nothing.
					if (wikiBaseInfo.getAllow_inquiry() == 1) {
						MobclickAgentEvents.actionInquiry(mContext, "more");
						if (PreferencesUtils.getLogin(mContext) == null || !PreferencesUtils.getLogin(mContext).equals("1")) {
							Intent intent = new Intent(mContext, LoginActivity.class);
							intent.putExtra("page", "wiki");
							intent.putExtra("type", "no");
							startActivity(intent);
						} else {
							Intent intent = new Intent(MolDetailWikiActivity.this, SupplierListActivity.class);
							intent.putExtra("mol_id", wikiBaseInfo.getMol_id());
							intent.putExtra("operateModel", 1);
							intent.putExtra("iscanfinish", false);
							startActivity(intent);
						}
					} else if (wikiBaseInfo.getAllow_inquiry() == 0) {
						ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_today_no));
					} else if (wikiBaseInfo.getAllow_inquiry() == -1) {
						ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_num_more));
					} else if (wikiBaseInfo.getAllow_inquiry() == -2) {
						ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_today_stop));
					} else if (wikiBaseInfo.getAllow_inquiry() == -3) {
						ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_today_inquiried));
					}

				} else {
					if (PreferencesUtils.getLogin(mContext) == null || !PreferencesUtils.getLogin(mContext).equals("1")) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						intent.putExtra("page", "wiki");
						intent.putExtra("type", "demand");
						startActivity(intent);
					} else {
						Intent intent = new Intent(mContext, PublishActivity.class);
						// productTitle stays "" until base info arrives, and hasSupply is only false
						// after it arrives, so this path always has the loaded product name.
						intent.putExtra("searchCode", productTitle);
						startActivity(intent);
					}
				}

				break;
			// Each section case sends the same extras, the whole WikiBaseInfo as the Serializable
			// "wikiBaseInfo" plus "molId"; only the target activity differs.
			case R.id.rl_wiki_chemical:
				Intent intent_chemical = new Intent(mContext, MolDataDetailBasicActivity.class);
				Bundle bundle_chemical = new Bundle();
				bundle_chemical.putSerializable("wikiBaseInfo", wikiBaseInfo);
				intent_chemical.putExtras(bundle_chemical);
				intent_chemical.putExtra("molId",molId);
				startActivity(intent_chemical);
				break;
			// The braces scope each case's local bundle so the same name can be reused across
			// cases.
			case R.id.rl_wiki_phy: {
				Intent intent_phy = new Intent(mContext, MolDataDetailPhyActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
				intent_phy.putExtras(bundle);
				intent_phy.putExtra("molId",molId);
				startActivity(intent_phy);
			}
			break;
			case R.id.rl_wiki_security: {
				Intent intent_security = new Intent(mContext, MolDataDetailSecurityActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
				intent_security.putExtras(bundle);
				intent_security.putExtra("molId",molId);
				startActivity(intent_security);
			}
			break;
			case R.id.rl_wiki_virulence: {
				Intent intent_virulence = new Intent(mContext, MolDataDetailToxicActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
				intent_virulence.putExtras(bundle);
				intent_virulence.putExtra("molId",molId);
				startActivity(intent_virulence);
			}
			break;
			case R.id.rl_wiki_customs: {
				Intent intent_customs = new Intent(mContext, MolDataDetailCustomsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
				intent_customs.putExtras(bundle);
				intent_customs.putExtra("molId",molId);
				startActivity(intent_customs);
			}
			break;
			case R.id.rl_wiki_route: {
				Intent intent_route = new Intent(mContext, MolDataDetailRouteActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
				intent_route.putExtras(bundle);
				intent_route.putExtra("molId",molId);
				startActivity(intent_route);
			}
			break;
			case R.id.rl_wiki_msds: {
				Intent intent_msds = new Intent(mContext, MolDataDetailMsdsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
				intent_msds.putExtras(bundle);
				intent_msds.putExtra("molId",molId);
				startActivity(intent_msds);
			}
			break;
			case R.id.rl_wiki_updownstream: {
				Intent intent_updown = new Intent(mContext, MolDataDetailUpdownActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
				intent_updown.putExtras(bundle);
				intent_updown.putExtra("molId",molId);
				startActivity(intent_updown);
			}
			break;
		}
	}


	/**
	 * 登录后返回刷新数据
	 */
	public void onEventMainThread(LoginEvent ev) {
		String pageName = ev.getPage();
		String type = ev.getType();
		// Events for other pages are ignored; the type values here match those onClick passes to
		// LoginActivity.
		if ("wiki".equals(pageName)) {
			if ("no".equals(type)) {
				// Uses molId from the intent, whereas the logged-in path in onClick uses
				// wikiBaseInfo.getMol_id().
				Intent intent = new Intent(mContext, SupplierListActivity.class);
				intent.putExtra("mol_id", molId);
				intent.putExtra("operateModel", 1);
				intent.putExtra("iscanfinish", false);
				startActivity(intent);
			} else if ("collect".equals(type)) {
				// A user who was logged out at onCreate has isCollected false from
				// setColletcView(false), so returning from login calls collect.
				if (isCollected) {
					presenter.unCollect(molId);
				} else {
					presenter.collect(molId);
				}
			} else if ("demand".equals(type)) {
				Intent intent = new Intent(mContext, PublishActivity.class);
				intent.putExtra("searchCode", productTitle);
				startActivity(intent);
			}
		}
	}

	/**
	 * The more menu of a section screen opened from this page names the section to show next: its
	 * row here opens it (an NMR group by its place in ll_wiki).
	 */
	public void onEventMainThread(DetailEvent event) {
		// The type list and the id array below must stay in the same order: "toxic" is index 3, so
		// rl_wiki_virulence goes to onClick and MolDataDetailToxicActivity opens. An unknown type
		// gives -1 and falls through to the hnmr check.
		int row = Arrays.asList("properties", "phyinfo", "safetyinfo", "toxic", "customs", "synthetise",
				"msds", "precursor").indexOf(event.getType());
		if (row >= 0) {
			onClick(findViewById(new int[]{R.id.rl_wiki_chemical, R.id.rl_wiki_phy, R.id.rl_wiki_security,
					R.id.rl_wiki_virulence, R.id.rl_wiki_customs, R.id.rl_wiki_route, R.id.rl_wiki_msds,
					R.id.rl_wiki_updownstream}[row]));
		} else if ("hnmr".equals(event.getType())) {
			// The event index picks a child of ll_wiki, and performClick runs that row's listener
			// just as a tap would.
			ll_wiki.getChildAt(event.getIndex()).performClick();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops the destroyed activity from receiving further LoginEvent or
		// DetailEvent posts.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow enabled in setActionBar arrives as android.R.id.home.
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page timing that onResume started under the same name.
		MobclickAgent.onPageEnd(mPageName); //统计页面
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName); //统计页面
		MobclickAgent.onResume(mContext);
	}

	public void setActionBar() {
		// A translucent status bar needs API 19; the tint manager then colors the area behind it
		// with colorPrimary.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager mTintManager = new SystemBarTintManager(MolDetailWikiActivity.this);
			mTintManager.setStatusBarTintEnabled(true);
			mTintManager.setStatusBarTintResource(R.color.colorPrimary);
		}
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(R.string.title_dictionary);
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

	@Override
	public void setColletcView(boolean collected) {
		if (collected) {
			isCollected = true;
			mBtnCollect.setText("已收藏");
			mBtnCollect.setTextColor(getResources().getColor(R.color.lorderel_font_red));
			mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.icon_collect));
			// The icon grows from 1.0 to 1.5 times in both axes over 1000 ms, pivoting on its
			// right edge and vertical middle; with no fillAfter it returns to normal size when the
			// animation ends.
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
					Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(1000);
			mIvCollect.startAnimation(scaleAnimation);
		} else {
			// The not-collected state is applied without any animation.
			mBtnCollect.setText("收藏");
			mBtnCollect.setTextColor(getResources().getColor(R.color.lorderel_font_black_4));
			mIvCollect.setImageDrawable(getResources().getDrawable(R.drawable.icon_uncollect));
			isCollected = false;
		}
	}

	@Override
	public void setServerError(String msg) {

	}

	@Override
	public void setMolDataDetailPhy(List<Detail_KeyValue> data) {

	}

	@Override
	public void setMolDataDetailPc(List<DetailKeyValue> data) {

	}

	@Override
	public void setMolDataDetailStream(DetailUpDown data) {

	}

	@Override
	public void setMolDataDetailSecurity(List<Detail_KeyValue> data) {

	}

	@Override
	public void setMolDataDetailMSDS(String msdsUrl) {

	}

	@Override
	public void setMolDataDetailRoute(List<DetailRoute> data) {

	}

	@Override
	public void setMolDataDetailToxic(String toxicUrl) {

	}

	@Override
	public void setMolDataDetailMap(List<DetailNmr> data) {

	}

	@Override
	public void setMolDataDetailCustoms(List<DetailCustoms> data) {

	}

	@Override
	public void setWikiDetail(WikiBaseInfo wikiInfo) {
		// The field is stored before initLayoutValue because that method reads it; a null wikiInfo
		// hides the product panel and bottom bar.
		wikiBaseInfo = wikiInfo;
		initLayoutValue();
	}


}
