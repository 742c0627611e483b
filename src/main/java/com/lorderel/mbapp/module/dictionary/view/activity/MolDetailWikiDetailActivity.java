/*
 * Shows one molecule's dictionary page: a header with name, synonyms, CAS number and picture, a
 * row and a swipeable tab for each section the base info flags, one row and tab per NMR entry, a
 * collect toggle, an inquiry button and a sliding share board. onCreate finds the views, then
 * either uses the WikiBaseInfo passed in the intent or asks the WikiPresenter to load it by molId.
 * Either way, initLayoutValue builds the page once the info is known. The presenter is given this
 * activity as its WikiView. Login-gated actions open LoginActivity with page "wiki" and a type,
 * and a matching LoginEvent over EventBus carries them out; DetailEvent posts move the pager.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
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
import com.lorderel.mbapp.module.dictionary.view.adapter.TabFragmentAdapter;
import com.lorderel.mbapp.module.main.view.activity.PublishActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierListActivity;
import com.lorderel.mbappa.R;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Activity that is also the click listener for the header and section rows, and the WikiView
 * handed to the presenter. The lists titles, types, selects and fragments are appended in step, so
 * index i in each one describes the same pager page.
 */
public class MolDetailWikiDetailActivity extends FragmentActivity implements OnClickListener, WikiView {

    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private final String mPageName = "MolDetailWikiDetailActivity";

    Context mContext;
    /**
     * Molecule id sent to the presenter for loading and collecting, to each section fragment and
     * detail activity, and to the supplier list. onCreate replaces the "" default with the "molId"
     * intent extra, which is null when that extra is absent.
     */
    String molId = "";
    /**
     * Intent extra. Only the exact value "1" makes onCreate build the page from the passed
     * WikiBaseInfo instead of loading it.
     */
    private String fromsearch = "";
    private String synonyms = "";
    /**
     * CAS number and page title, copied from the base info in initLayoutValue. title is also the
     * search text handed to PublishActivity, and both fields feed the SMS share text.
     */
    String casNo = "";
    String title = "";
    private String iconUrl = "";
    /**
     * Picture URL and share link, set from the base info. newAction and the share buttons read
     * them at click time, so a share made before the info arrives uses the "" defaults.
     */
    String shareUrl = "";


    private IWikiPresenter presenter;

    private Button mBackBtn;
    private Button mInquireBtn;
    private TextView mTViewTitle;
    private TextView mTViewProductName;
    private TextView mTViewCAS;

    private ImageView msgIcon;

    /**
     * Starts true and is cleared only when the base info reports fewer than one supplier. It picks
     * the inquiry button's label and what a tap on it does.
     */
    private boolean hasSupply = true;

    /**
     * Mirrors the collect button as last set by setColletcView. The collect tap and the collect
     * LoginEvent use it to choose between collect and unCollect.
     */
    private boolean isCollected = false;
    private LinearLayout ll_wiki;
    private RelativeLayout chemicalRL;
    private RelativeLayout phyRL;
    private RelativeLayout securityRL;
    private RelativeLayout virulenceRL;
    private RelativeLayout customsRL;
    private RelativeLayout routeRL;
    private RelativeLayout msdsRL;
    private RelativeLayout updownstreamRL;
    private LinearLayout mLlCollect;
    private ImageView mIvCollect;
    private Button mBtnCollect;
    private LayoutInflater layoutInflater;
    private LinearLayout relBottom;
    private LinearLayout productInfo;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private SlidingTabLayout tablayout;
    /**
     * Tab titles, with types and selects below holding each page's section key and index, one
     * entry per pager page in page order. selects is -1 for fixed sections and the entry position
     * for NMR pages; onEventMainThread(DetailEvent) matches both lists to find a page.
     */
    private List<String> titles;
    private WikiBaseInfo wikiBaseInfo;
    private String type = "";
    private List<String> types;
    private int select = -1;
    private List<Integer> selects;

    /**
     * ll_share is the panel that slides in and out; shareBoard is the enclosing layout whose
     * visibility finish() checks.
     */
    LinearLayout ll_share;
    RelativeLayout shareBoard;

    /**
     * The lists are created in the constructor, so initLayoutValue and the DetailEvent handler can
     * use them without null checks.
     */
    public MolDetailWikiDetailActivity(){
        super();
        titles = new ArrayList<String>();
        types = new ArrayList<String>();
        selects = new ArrayList<Integer>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        mContext = this;

        layoutInflater = LayoutInflater.from(mContext);

        // The presenter gets this activity as its view along with the context.
        presenter = new WikiPresenter(this, mContext);

        Intent intent = getIntent();

        // Read whatever fromsearch holds. When the page is loaded instead, setWikiDetail replaces
        // it.
        wikiBaseInfo = (WikiBaseInfo) intent.getSerializableExtra("wikiBaseInfo");
        fromsearch = intent.getStringExtra("fromsearch");
        molId = intent.getStringExtra("molId");

        // initLayout must come first, because initClickListener and initLayoutValue use the views
        // it finds. It also sets shareBoard, which finish() reads.
        initLayout();
        initClickListener();

        // Example: extra "1" builds the page at once from the intent's info. A null or any other
        // value sends a presenter request by molId, and the page is built later in setWikiDetail.
        if ("1".equals(fromsearch)) {
            initLayoutValue();
        } else {
            presenter.searchWikiBase(molId);
        }

        // A null or "0" login flag shows the uncollected state without asking the presenter. Any
        // other value asks whether molId is collected.
        if (PreferencesUtils.getLogin(this) == null || PreferencesUtils.getLogin(this).equals("0")) {
            setColletcView(false);
        } else {
            presenter.isCollected(molId);
        }
        // Registered after the views and lists are ready, so a delivered event finds them in
        // place. The unregister in onDestroy keeps EventBus from holding the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Selects the page whose type key and index both match the event. Example: with chemical and
     * MSDS flagged and two NMR entries, types are [properties, msds, hnmr, hnmr] and selects are
     * [-1, -1, 0, 1]. Event ("hnmr", 1) moves to page 3, and ("msds", -1) moves to page 1. A type
     * matching no page changes nothing.
     */
    public void onEventMainThread(DetailEvent event) {
        String type = event.getType();
        int index = event.getIndex();
        for(int i = 0; i < types.size(); i++){
            if(type.equals(types.get(i))){
                if(index == selects.get(i)){
                    viewPager.setCurrentItem(i, true);
                }
            }
        }
    }

    /**
     * Sets or clears the translucent status bar flag. The bit is ORed in to set it and ANDed with
     * its complement to clear it, which leaves the window's other flags as they were. The flag
     * exists from API 19, hence the target API annotation.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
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

    /**
     * Opening makes both views visible before the slide-in starts, so the panel is seen moving in.
     * Closing leaves them visible until the slide-out ends, and the end listener hides them there.
     */
    final void openOrCloseShareBoard(final boolean open) {
        if (open) {
            Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
            ll_share.setVisibility(View.VISIBLE);
            shareBoard.setVisibility(View.VISIBLE);
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ll_share.startAnimation(inAnim);
        } else {
            Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The board is hidden once it has slid out, so the page can be left again.
                    ll_share.setVisibility(View.GONE);
                    shareBoard.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ll_share.startAnimation(outAnim);
        }
    }

    /**
     * Wires the share board. The share button opens it; the share_meng view and each platform
     * button close it; btn_back goes through finish(). Each platform button calls newAction with
     * its SHARE_MEDIA constant, the share title and the current shareUrl. Only the email button
     * uses the yjsharemsg text instead of sharemsg.
     */
    private void initShare() {
        Button btn_share = (Button) findViewById(R.id.btn_share);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        shareBoard = (RelativeLayout) findViewById(R.id.rl_share);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        findViewById(R.id.share_meng).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseShareBoard(false);
            }
        });
        btn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseShareBoard(true);
            }
        });
        LinearLayout wx = (LinearLayout) findViewById(R.id.share_wx);
        LinearLayout pyq = (LinearLayout) findViewById(R.id.share_pyq);
        LinearLayout qq = (LinearLayout) findViewById(R.id.share_qq);
        LinearLayout wb = (LinearLayout) findViewById(R.id.share_wb);
        LinearLayout yj = (LinearLayout) findViewById(R.id.share_yj);
        LinearLayout dx = (LinearLayout) findViewById(R.id.share_dx);

        // The share texts are resolved once here and captured by the button listeners below.
        final String sharetitle = getString(R.string.title_share);
        final String sharemsg = getString(R.string.title_sharemsg);
        final String yjsharemsg = getString(R.string.title_yjsharemsg);
        // Toasts for each share outcome. On success or error nothing is shown for
        // SHARE_MEDIA.SINA, and WEIXIN_FAVORITE gets its own texts. A cancel shows a toast on
        // every platform. onResult compares the enum's name string while the others compare the
        // constant; both pick out the same platform.
        final UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (share_media.name().equals("WEIXIN_FAVORITE")) {
                    Toast.makeText(MolDetailWikiDetailActivity.this, "收藏成功啦", Toast.LENGTH_SHORT).show();
                } else {
                    if (!(share_media == SHARE_MEDIA.SINA)) {
                        Toast.makeText(MolDetailWikiDetailActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (share_media == SHARE_MEDIA.WEIXIN_FAVORITE) {
                    Toast.makeText(MolDetailWikiDetailActivity.this, "收藏失败啦", Toast.LENGTH_SHORT).show();
                } else {
                    if (!(share_media == SHARE_MEDIA.SINA)) {
                        Toast.makeText(MolDetailWikiDetailActivity.this, "分享失败啦", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (share_media == SHARE_MEDIA.WEIXIN_FAVORITE) {
                    Toast.makeText(MolDetailWikiDetailActivity.this, "收藏取消啦", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MolDetailWikiDetailActivity.this, "分享取消啦", Toast.LENGTH_SHORT).show();
                }
            }
        };
        SHARE_MEDIA[] displayList = {SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.EMAIL};

        wx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newAction(SHARE_MEDIA.WEIXIN, sharemsg, sharetitle, shareUrl, shareListener);
                openOrCloseShareBoard(false);
            }
        });

        pyq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newAction(SHARE_MEDIA.WEIXIN_CIRCLE, sharemsg, sharetitle, shareUrl, shareListener);
                openOrCloseShareBoard(false);
            }
        });

        qq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newAction(SHARE_MEDIA.QQ, sharemsg, sharetitle, shareUrl, shareListener);
                openOrCloseShareBoard(false);
            }
        });
        wb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newAction(SHARE_MEDIA.SINA, sharemsg, sharetitle, shareUrl,
                        shareListener);
                openOrCloseShareBoard(false);
            }
        });

        yj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newAction(SHARE_MEDIA.EMAIL, yjsharemsg, sharetitle, shareUrl, shareListener);
                openOrCloseShareBoard(false);
            }
        });
        dx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newAction(SHARE_MEDIA.SMS, sharemsg, sharetitle, shareUrl, shareListener);
                openOrCloseShareBoard(false);
            }
        });
    }

    /**
     * Passes every key to the superclass unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds one share: the picture from iconUrl as media, the given text, title and target link,
     * and the listener for the result toasts. share() then starts it.
     */
    final void newAction(SHARE_MEDIA media, String value, String title, String url,
                   UMShareListener shareListener) {

        UMImage image = new UMImage(MolDetailWikiDetailActivity.this, iconUrl);
        new ShareAction(MolDetailWikiDetailActivity.this).setPlatform(media)
                .withText(value).withTitle(title).withTargetUrl(url).withMedia(image)
                .setListenerList(shareListener).share();
    }

    @Override
    public void finish() {
        // Calls to finish(), such as from btn_back, first close an open share board. Only a call
        // made while the board is hidden ends the activity. Example: board open, first press
        // slides it out, second press finishes.
        if (shareBoard.getVisibility() == View.VISIBLE) {
            openOrCloseShareBoard(false);
        } else {
            super.finish();
        }
    }

    private void initLayout() {

        // initShare runs first so the share board fields are set before anything can reach
        // finish().
        initShare();

        mBackBtn = (Button) findViewById(R.id.backBtn);
        mInquireBtn = (Button) findViewById(R.id.inquireBtn);
        mTViewTitle = (TextView) findViewById(R.id.title_share);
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
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tablayout = (SlidingTabLayout) findViewById(R.id.tablayout);
    }

    /**
     * Sets listeners on the header controls and section rows.
     */
    private void initClickListener() {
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

        // The rows are made unclickable after their listeners are set, because setOnClickListener
        // makes a view clickable. initLayoutValue re-enables only the sections the base info
        // flags.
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
     * Fills the header, rows and pager from wikiBaseInfo. Flags map to type keys as follows:
     * isBasic to properties, isProperties to phyinfo, isSafetyinfo to safetyinfo, isToxic to
     * toxic, isCustoms to customs, isSynthesis to synthetise, isMsds to msds, isPrecursor to
     * precursor. NMR entries come after these, in that fixed page order. With null info the bottom
     * bar and product panel are hidden and no pages are made.
     */
    private void initLayoutValue() {

        if (wikiBaseInfo != null) {
            fragments = new ArrayList<Fragment>();
            relBottom.setVisibility(View.VISIBLE);
            productInfo.setVisibility(View.VISIBLE);

            // The title is derived from getName_cn and getMol_name through StringUtils. The
            // synonyms and CAS lines show the fields as given.
            title = StringUtils.retvalProductName(wikiBaseInfo.getName_cn(), wikiBaseInfo.getMol_name());

            mTViewTitle.setText(title);
            mTViewProductName.setText(wikiBaseInfo.getZh_synonyms());
            mTViewCAS.setText(wikiBaseInfo.getCas_no());

            casNo = wikiBaseInfo.getCas_no();
            synonyms = wikiBaseInfo.getZh_synonyms();

            iconUrl = wikiBaseInfo.getPic_url();
            shareUrl = wikiBaseInfo.getShare_url();

            // Fits the picture centered inside msgIcon, and falls back to icon_empty if loading
            // fails.
            Picasso.with(mContext).load(StringUtils.orNull(wikiBaseInfo.getPic_url()))
                    .error(R.drawable.icon_empty).fit().centerInside().into(msgIcon);

            // Example: supplier_count 0 clears hasSupply and the button gets the demand label;
            // supplier_count 3 keeps it true and shows the supply label. An allow_inquiry of -2
            // overrides both with the gray prohibited label.
            if (wikiBaseInfo.getSupplier_count() < 1) {
                hasSupply = false;
            }
            if (wikiBaseInfo.getAllow_inquiry() == -2) {
                mInquireBtn.setText(R.string.title_post_prohibited);
                mInquireBtn.setBackgroundResource(R.color.lorderel_font_gray_1);
            } else if (hasSupply) { // 供应商大于0
                mInquireBtn.setText(R.string.title_post_supply);
                mInquireBtn.setBackgroundResource(R.color.lorderel_font_blue);
            } else { // 供应商为0
                mInquireBtn.setText(R.string.btn_demand_mine);
                mInquireBtn.setBackgroundResource(R.color.lorderel_font_blue);
            }
            // Each section block appends its title, type key, -1 and fragment together so the
            // parallel lists stay aligned, then enables and shows the row. An unflagged section
            // hides its row and leaves it unclickable.
            if(wikiBaseInfo.isBasic()){
                titles.add(mContext.getString(R.string.title_wiki_chemical));
                types.add("properties");
                selects.add(-1);
                chemicalRL.setClickable(true);
                chemicalRL.setVisibility(View.VISIBLE);
                // Only the chemical fragment receives the base info; the other section fragments
                // get molId alone.
                MolDataDetailBasicFragment fragment = MolDataDetailBasicFragment.newInstance(molId, wikiBaseInfo);
                fragments.add(fragment);
            }else{
                chemicalRL.setVisibility(View.GONE);
            }
            if(wikiBaseInfo.isProperties()){
                titles.add(mContext.getString(R.string.title_wiki_phy));
                types.add("phyinfo");
                selects.add(-1);
                phyRL.setClickable(true);
                phyRL.setVisibility(View.VISIBLE);
                MolDataDetailPhyFragment fragment = MolDataDetailPhyFragment.newInstance(molId);
                fragments.add(fragment);
            }else{
                phyRL.setVisibility(View.GONE);
            }
            if(wikiBaseInfo.isSafetyinfo()){
                titles.add(mContext.getString(R.string.title_wiki_security));
                types.add("safetyinfo");
                selects.add(-1);
                securityRL.setClickable(true);
                securityRL.setVisibility(View.VISIBLE);
                MolDataDetailSecurityFragment fragment = MolDataDetailSecurityFragment.newInstance(molId);
                fragments.add(fragment);
            }else{
                securityRL.setVisibility(View.GONE);
            }
            if(wikiBaseInfo.isToxic()){
                titles.add(mContext.getString(R.string.title_wiki_virulence));
                types.add("toxic");
                selects.add(-1);
                virulenceRL.setClickable(true);
                virulenceRL.setVisibility(View.VISIBLE);
                MolDataDetailToxicFragment fragment = MolDataDetailToxicFragment.newInstance(molId);
                fragments.add(fragment);
            }else{
                virulenceRL.setVisibility(View.GONE);
            }
            if(wikiBaseInfo.isCustoms()){
                titles.add(mContext.getString(R.string.title_wiki_customs));
                types.add("customs");
                selects.add(-1);
                customsRL.setClickable(true);
                customsRL.setVisibility(View.VISIBLE);
                MolDataDetailCustomsFragment fragment = MolDataDetailCustomsFragment.newInstance(molId);
                fragments.add(fragment);
            }else{
                customsRL.setVisibility(View.GONE);
            }
            if(wikiBaseInfo.isSynthesis()){
                titles.add(mContext.getString(R.string.title_wiki_route));
                types.add("synthetise");
                selects.add(-1);
                routeRL.setClickable(true);
                routeRL.setVisibility(View.VISIBLE);
                MolDataDetailRouteFragment fragment = MolDataDetailRouteFragment.newInstance(molId);
                fragments.add(fragment);
            }else{
                routeRL.setVisibility(View.GONE);
            }
            if(wikiBaseInfo.isMsds()){
                titles.add(mContext.getString(R.string.title_wiki_msds));
                types.add("msds");
                selects.add(-1);
                msdsRL.setClickable(true);
                msdsRL.setVisibility(View.VISIBLE);
                MolDataDetailMsdsFragment fragment = MolDataDetailMsdsFragment.newInstance(molId);
                fragments.add(fragment);
            }else{
                msdsRL.setVisibility(View.GONE);
            }
            if(wikiBaseInfo.isPrecursor()){
                titles.add(mContext.getString(R.string.title_wiki_updownstream));
                types.add("precursor");
                selects.add(-1);
                updownstreamRL.setClickable(true);
                updownstreamRL.setVisibility(View.VISIBLE);
                MolDataDetailUpdownFragment fragment = MolDataDetailUpdownFragment.newInstance(molId);
                fragments.add(fragment);
            }else{
                updownstreamRL.setVisibility(View.GONE);
            }
            // The NMR part appears only when isHnmr is set and getMapdata is non-null. Each entry
            // adds a row to ll_wiki and a pager page, and its position goes into selects.
            if(wikiBaseInfo.isHnmr()){
                List<DetailNmrInfo> detailNmrInfos = wikiBaseInfo.getMapdata();
                // Final local so the row listeners can capture the info.
                final WikiBaseInfo wikiBase = wikiBaseInfo;
                if (detailNmrInfos != null) {
                    for (int i = 0; i < detailNmrInfos.size(); i++) {
                        // j is the loop position captured for the listener. A tap opens the NMR
                        // detail screen at that entry, passing the whole base info and the mol id
                        // read from it.
                        final int j = i;
                        DetailNmrInfo detailNmrInfo = detailNmrInfos.get(i);
                        // Inflated against ll_wiki so the row gets its layout params, but not
                        // attached; addView below attaches it.
                        View view = layoutInflater.inflate(R.layout.wiki_item_cell, ll_wiki, false);
                        TextView tv = (TextView) view.findViewById(R.id.tv_wiki_nmr);
                        TextView tvLine = (TextView) view.findViewById(R.id.tv_wiki_line);
                        tv.setText(detailNmrInfo.getName());
                        titles.add(detailNmrInfo.getName());
                        types.add("hnmr");
                        selects.add(i);
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(mContext, MolDataDetailNmrActivity.class);
                                i.putExtra("index", j);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("wikiBaseInfo", wikiBase);
                                i.putExtras(bundle);
                                i.putExtra("molId", wikiBase.getMol_id());
                                startActivity(i);
                            }
                        });
                        // Each NMR fragment gets its entry's position, the same index its row
                        // passes to the detail activity.
                        MolDataDetailNmrFragment fragment = MolDataDetailNmrFragment.newInstance(molId, i, wikiBase);
                        fragments.add(fragment);
                        // Only the last row hides its divider. Example: with three entries, rows 0
                        // and 1 show it and row 2 does not.
                        if (i == detailNmrInfos.size() - 1) {
                            tvLine.setVisibility(View.GONE);
                        } else {
                            tvLine.setVisibility(View.VISIBLE);
                        }
                        ll_wiki.addView(view);
                    }
                }
            }
            if(titles != null){
                // The adapter is set before the tab layout is bound to the pager, so the tabs are
                // built from its pages and titles.
                TabFragmentAdapter adapter = new TabFragmentAdapter(fragments, titles, getSupportFragmentManager(), this);
                viewPager.setAdapter(adapter);
                tablayout.setViewPager(viewPager);
            }
            viewPager.setCurrentItem(0, true);
        } else {
            // With no base info, the bottom bar and product panel stay hidden.
            relBottom.setVisibility(View.GONE);
            productInfo.setVisibility(View.GONE);
        }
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

    /**
     * Carries out an action begun before login, for events whose page is "wiki". "no" opens the
     * supplier list, "collect" toggles collection by isCollected as the collect tap does, and
     * "demand" opens PublishActivity with title as search text. Other pages and types are ignored.
     * onClick passes the "collect" and "demand" types to LoginActivity.
     */
    public void onEventMainThread(LoginEvent event) {
        String page = event.getPage();
        String type = event.getType();
        if ("wiki".equals(page)) {
            if ("no".equals(type)) {
                Intent intent = new Intent(mContext, SupplierListActivity.class);
                intent.putExtra("mol_id", molId);
                intent.putExtra("operateModel", 0);
                startActivity(intent);
            } else if ("collect".equals(type)) {
                if (isCollected) {
                    presenter.unCollect(molId);
                } else {
                    presenter.collect(molId);
                }
            } else if ("demand".equals(type)) {
                Intent i = new Intent(mContext, PublishActivity.class);
                i.putExtra("searchCode", title);
                startActivity(i);
            }
        }
    }

    /**
     * Hides the soft keyboard of the given context's activity; the context must be an Activity or
     * the cast throws. Nothing happens when no input method is active or no view has focus.
     */
    public void hideKeyboard(Context context) {
        Activity activity = (Activity) context;
        if (activity != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im.isActive()) {
                if (activity.getCurrentFocus() != null) {
                    im.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void setColletcView(boolean collected) {
        if (collected) {
            isCollected = true;
            mBtnCollect.setText(getText(R.string.btn_followed));
            mBtnCollect.setTextColor(getResources().getColor(R.color.lorderel_font_red));
            mIvCollect.setImageDrawable(getResources().getDrawable(
                    R.drawable.icon_collect));
            // Grows the icon from 1x to 1.5x on both axes over 1000 ms, pivoting on its right edge
            // and vertical center. Without fillAfter, it is drawn at normal size again once the
            // animation ends.
            ScaleAnimation a = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            a.setDuration(1000);
            mIvCollect.startAnimation(a);
        } else {
            mBtnCollect.setText(getText(R.string.btn_follow));
            mBtnCollect.setTextColor(getResources().getColor(R.color.lorderel_font_black_4));
            mIvCollect.setImageDrawable(getResources().getDrawable(
                    R.drawable.icon_uncollect));
            isCollected = false;
        }

    }

    @Override
    public void onClick(View view) {
        // The back, collect and inquiry cases log an analytics event before acting; the section
        // rows do not.
        switch (view.getId()) {
            case R.id.backBtn:
                MobclickAgentEvents.actionEvent(mContext, "wikipage", "back");
                finish();
                break;
            case R.id.ll_collect:
                MobclickAgentEvents.actionEvent(mContext, "wikipage", "collect");
                // Only a login flag equal to "1" toggles collection here. Otherwise LoginActivity
                // opens with page "wiki" and type "collect", for the LoginEvent handler to act on.
                if (PreferencesUtils.getLogin(mContext) != null &&
                        PreferencesUtils.getLogin(mContext).equals("1")) {
                    if (isCollected) {
                        presenter.unCollect(molId);
                    } else {
                        presenter.collect(molId);
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("page", "wiki");
                    intent.putExtra("type", "collect");
                    startActivity(intent);
                }
                break;
            // Every section row opens its detail activity with the same two extras: the whole base
            // info under "wikiBaseInfo" and molId under "molId".
            case R.id.rl_wiki_chemical:
                Intent chemicalIntent = new Intent(mContext, MolDataDetailBasicActivity.class);
                Bundle chemicalBundle = new Bundle();
                chemicalBundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                chemicalIntent.putExtras(chemicalBundle);
                chemicalIntent.putExtra("molId", molId);
                startActivity(chemicalIntent);
                break;
            case R.id.rl_wiki_phy:
                Intent phyIntent = new Intent(mContext, MolDataDetailPhyActivity.class);
                Bundle phyBundle = new Bundle();
                phyBundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                phyIntent.putExtras(phyBundle);
                phyIntent.putExtra("molId", molId);
                startActivity(phyIntent);
                break;
            case R.id.rl_wiki_security:
                Intent securityIntent = new Intent(mContext, MolDataDetailSecurityActivity.class);
                Bundle securityBundle = new Bundle();
                securityBundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                securityIntent.putExtras(securityBundle);
                securityIntent.putExtra("molId", molId);
                startActivity(securityIntent);
                break;
            case R.id.rl_wiki_virulence:
                Intent virulenceIntent = new Intent(mContext, MolDataDetailToxicActivity.class);
                Bundle virulenceBundle = new Bundle();
                virulenceBundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                virulenceIntent.putExtras(virulenceBundle);
                virulenceIntent.putExtra("molId", molId);
                startActivity(virulenceIntent);
                break;
            case R.id.rl_wiki_customs:
                Intent customsIntent = new Intent(mContext, MolDataDetailCustomsActivity.class);
                Bundle customsBundle = new Bundle();
                customsBundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                customsIntent.putExtras(customsBundle);
                customsIntent.putExtra("molId", molId);
                startActivity(customsIntent);
                break;
            case R.id.rl_wiki_route:
                Intent routeIntent = new Intent(mContext, MolDataDetailRouteActivity.class);
                Bundle routeBundle = new Bundle();
                routeBundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                routeIntent.putExtras(routeBundle);
                routeIntent.putExtra("molId", molId);
                startActivity(routeIntent);
                break;
            case R.id.rl_wiki_msds:
                Intent msdsIntent = new Intent(mContext, MolDataDetailMsdsActivity.class);
                Bundle msdsBundle = new Bundle();
                msdsBundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                msdsIntent.putExtras(msdsBundle);
                msdsIntent.putExtra("molId", molId);
                startActivity(msdsIntent);
                break;
            case R.id.rl_wiki_updownstream:
                Intent updownIntent = new Intent(mContext, MolDataDetailUpdownActivity.class);
                Bundle updownBundle = new Bundle();
                updownBundle.putSerializable("wikiBaseInfo", wikiBaseInfo);
                updownIntent.putExtras(updownBundle);
                updownIntent.putExtra("molId", molId);
                startActivity(updownIntent);
                break;
            case R.id.inquireBtn:
                MobclickAgentEvents.actionEvent(mContext, "wikipage", "inquiry");
                // Nothing happens while wikiBaseInfo is null. With allow_inquiry -2 a toast is
                // shown. Otherwise, when suppliers exist, only the values 1, 0, -1 and -3 open the
                // supplier list in operateModel 0. Example: allow_inquiry 2 with suppliers does
                // nothing.
                if (wikiBaseInfo != null) {
                    if (wikiBaseInfo.getAllow_inquiry() == -2) {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_today_stop));
                    } else {
                        if (hasSupply) {
                            if (wikiBaseInfo.getAllow_inquiry() == 1 || wikiBaseInfo.getAllow_inquiry() == 0 || wikiBaseInfo.getAllow_inquiry() == -1 || wikiBaseInfo.getAllow_inquiry() == -3) {
                                MobclickAgentEvents.actionInquiry(mContext, "more");
                                Intent intent = new Intent(mContext,
                                        SupplierListActivity.class);
                                intent.putExtra("mol_id", molId);
                                intent.putExtra("operateModel", 0);
                                startActivity(intent);
                            }
                        } else {
                            // With no suppliers, a logged-in user goes straight to publishing a
                            // demand for the product's name. Otherwise the login screen opens with
                            // type "demand", and the publish screen opens from
                            // onEventMainThread(LoginEvent).
                            if (PreferencesUtils.getLogin(mContext) != null &&
                                    PreferencesUtils.getLogin(mContext).equals("1")) {
                                Intent intent = new Intent(mContext, PublishActivity.class);
                                intent.putExtra("searchCode", title);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.putExtra("page", "wiki");
                                intent.putExtra("type", "demand");
                                startActivity(intent);
                            }
                        }
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void setWikiDetail(WikiBaseInfo mWikiBaseInfo) {
        wikiBaseInfo = mWikiBaseInfo;
        initLayoutValue();
    }

    /**
     * This and the following WikiView callbacks are empty here. The screen reacts only to
     * setWikiDetail and setColletcView.
     */
    @Override
    public void setServerError(String eMsg) {
    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> data) {
    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> data) {
    }

    @Override
    public void setMolDataDetailToxic(String data) {
    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> data) {
    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> data) {
    }

    @Override
    public void setMolDataDetailMSDS(String data) {
    }

    @Override
    public void setMolDataDetailStream(DetailUpDown data) {
    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> data) {
    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> data) {
    }

    /**
     * Listener that shares by SMS, building its text from the activity's fields when clicked. It
     * holds the activity through an explicit field because it is a static nested class.
     */
    private static class SmsShareClickListener implements View.OnClickListener {
        final MolDetailWikiDetailActivity activity;
        final String shareMsg;
        final String shareTitle;
        final UMShareListener umShareListener;

        SmsShareClickListener(MolDetailWikiDetailActivity activity, String shareMsg, String shareTitle,
                UMShareListener umShareListener) {
            this.activity = activity;
            this.shareMsg = shareMsg;
            this.shareTitle = shareTitle;
            this.umShareListener = umShareListener;
        }

        public void onClick(View view) {
            // Logs a "share"/"dx" event. The text is format(shareMsg, format(shareTitle, title),
            // casNo), followed by the share_http_prex string and shareUrl. The share title is
            // format(shareTitle, title) and the link is shareUrl. Example: a click before the base
            // info loads formats with the "" defaults.
            MobclickAgentEvents.actionEvent(this.activity.mContext, "share", "dx");
            this.activity.newAction(SHARE_MEDIA.SMS,
                    String.format(this.shareMsg,
                            new Object[] {
                                    String.format(this.shareTitle,
                                            new Object[] { this.activity.title }),
                                    this.activity.casNo }) + this.activity.getString(R.string.share_http_prex)
                            + this.activity.shareUrl,
                    String.format(this.shareTitle,
                            new Object[] { this.activity.title }),
                    this.activity.shareUrl, this.umShareListener);
        }
    }
}
