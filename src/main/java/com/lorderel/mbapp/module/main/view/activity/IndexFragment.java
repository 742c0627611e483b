/*
 * Builds and drives the home tab of MainActivity. It has a banner pager with page dots and
 * auto-scroll, three grids of compound cards (five hot products, six recommendations and three
 * recently viewed), shortcut tiles for inquiries, favourites and publishing, a search bar and an
 * unread-message badge. MainIndexPresenter is created with this fragment as its IndexView, and
 * results come back through setItems or showMessage. Both callbacks close the pull-to-refresh
 * header that the refresh gesture, onResume and TimeEvent all reopen through presenter.onResume.
 * EventBus events for login, profile refresh, new messages and timer ticks update the badges,
 * route to screens after login or reload the page.
 */
package com.lorderel.mbapp.module.main.view.activity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.DensityUtil;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.view.AutoScrollViewPager;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.BannerIndexInfo;
import com.lorderel.mbapp.entity.HotIndexInfo;
import com.lorderel.mbapp.entity.IndexInfo;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.RecommendIndexInfo;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.Event.setting.TimeEvent;
import com.lorderel.mbapp.module.dictionary.view.activity.SearchListActivity;
import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailWikiDetailActivity;
import com.lorderel.mbapp.module.inquiry.list.customer.view.impl.CusInquiryListActivity;
import com.lorderel.mbapp.module.inquiry.list.me.view.impl.MyInquiryListActivity;
import com.lorderel.mbapp.module.main.listener.CommandListener;
import com.lorderel.mbapp.module.main.presenter.impl.MainIndexPresenter;
import com.lorderel.mbapp.module.main.view.IndexView;
import com.lorderel.mbapp.module.personal.view.activity.CollectListActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.personal.view.activity.MsgListActivity;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.lorderel.mbappa.R;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

    /**
     * Holds strong references to every card view, so the per-slot bind methods can write to fixed
     * fields without looking views up again.
     */
    public class IndexFragment extends Fragment implements CommandListener,IndexView {
        /**
         * Page name passed to both MobclickAgent.onPageStart and onPageEnd; the two calls must use
         * the same string to form one page visit.
         */
        private final String mPageName = "IndexFragment";
        private ImageView imageView;

        private static final int REFRESH_COMPLETE = 0X110;

        /**
         * Shortcut tiles; each checks the login flag on click and either opens its screen or sends
         * the user to LoginActivity with page and type extras.
         */
        private RelativeLayout  rl_custom,rl_mine,rl_collect,rl_demand,rl_hot_chemicals;
        private RelativeLayout searchRLayout;
        private TextView searchEText;
        private ImageView searchIView;
        private ImageView msgIView,iv_recom_1,iv_recom_2,iv_recom_3,iv_recom_4,iv_recom_5,iv_recom_6;
        private ImageView iv_product_1,iv_product_2,iv_product_3,iv_product_4,iv_product_5;
        private TextView msgText,tv_recom_1,tv_recom_2,tv_recom_3,tv_recom_4,tv_recom_5,tv_recom_6,tv_recom_cas_1,tv_recom_cas_2,tv_recom_cas_3,tv_recom_cas_4,tv_recom_cas_5,tv_recom_cas_6;
        private TextView tv_product_1,tv_product_2,tv_product_3,tv_product_4,tv_product_5,tv_product_cas_1,tv_product_cas_2,tv_product_cas_3,tv_product_cas_4,tv_product_cas_5;
        private LinearLayout ll_browsemanage,ll_custom;
        private TextView tv_browse,tv_browse_1,tv_browse_2,tv_browse_3,tv_browse_cas_1,tv_browse_cas_2,tv_browse_cas_3;
        private ImageView iv_browse_1,iv_browse_2,iv_browse_3;

        /**
         * Banner pager; its adapter reads pageViews and its page listener reads imageViews, so
         * both arrays must be rebuilt before a new adapter is set.
         */
        private AutoScrollViewPager viewPager;
        // 定义一个ArrayList来存放banner的页面
        ArrayList<View> pageViews;
        // 定义一个用于显示分页数目小圆点的ViewGroup
        private ViewGroup group;
        // 定义小圆点的数组
        ImageView[] imageViews;

        /**
         * Host activity, stored in onAttach and used as the Context for preferences, the database,
         * Picasso and analytics throughout.
         */
        MainActivity mContext;
        private LayoutInflater mInflater;
        /**
         * Created in onCreateView after the views are bound; the refresh handler and event
         * handlers read this field, so it must exist before any refresh or event arrives.
         */
        MainIndexPresenter presenter ;
        ScrollView mScrollView;

        /**
         * Pull-to-refresh container; refreshComplete is called on it from setItems and showMessage
         * to hide the header after a load ends.
         */
        PtrFrameLayout mPtrFrame;

        /**
         * Framework-friendly factory: the fragment keeps its no-argument constructor and carries
         * the string in its arguments Bundle under "hello", which Android restores when it
         * re-creates the fragment.
         */
        static IndexFragment newInstance(String string) {
            IndexFragment newFragment = new IndexFragment();

            Bundle bundle = new Bundle();
            bundle.putString("hello", string);
            newFragment.setArguments(bundle);

            return newFragment;
        }

        @Override
        public void onAttach(Activity activity) {
            // The cast throws ClassCastException if this fragment is ever attached to any activity
            // other than MainActivity.
            mContext = (MainActivity) activity;
            super.onAttach(activity);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View view = inflater.inflate(R.layout.fragment_index, container, false);

            mInflater = inflater;
            // Order matters: views are bound first, then listeners and the custom-section
            // visibility, which use those fields, then the presenter that receives this fragment
            // as its view.
            initLayout(view);
            initClickListener();
            initLayoutValue();
            // The presenter receives this fragment as its IndexView.
            presenter = new MainIndexPresenter(this,mContext);

            //注册为订阅者
            EventBus.getDefault().register(this);

            // Runs after initLayout because it writes to msgText and the two inquiry dots found
            // there.
            setMsgAlert();
            return view;
        }

        @Override
        public void execute(String method) {
        }


        @Override
        public void onResume() {
            super.onResume();
            // The same call is used by pull-to-refresh and TimeEvent, so every resume reloads the
            // page through the presenter.
            presenter.onResume();
            // Paired with onPageEnd in onPause so Umeng records one visit per foreground period.
            MobclickAgent.onPageStart(mPageName);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The pager belongs to the view being destroyed, so its auto-scroll is stopped here
            // along with the view.
            viewPager.stopAutoScroll();
            // Balances the register call in onCreateView, so each created view is subscribed
            // exactly once and no events reach a dead view.
            EventBus.getDefault().unregister(this);
        }


        @Override
        public void onPause() {
            super.onPause();
            MobclickAgent.onPageEnd(mPageName);
        }

        /**
         * Recomputes the three unread indicators from the local database: the message count on
         * msgText and the dots for the "mine" and "custom" inquiry tiles.
         */
        private void setMsgAlert() {
            int msgCount = 0;
            boolean needMineAlert = false;
            boolean needCustomAlert = false;

            // A stored login flag of "1" means signed in; any other value, including null, takes
            // the anonymous branch.
            String isLogin = PreferencesUtils.getLogin(mContext);
            if ("1".equals(isLogin)) {

                LoginInfo userInfo = MbApplication.getInstance().getLordeRelUser();
                String userId = userInfo.getUser_id();
                // When signed in, counts are scoped to the current user's id; otherwise null is
                // passed as the user id.
                msgCount = DbService.getInstance(mContext).getNoReadMsgCount(userId);
            } else {
                msgCount = DbService.getInstance(mContext).getNoReadMsgCount(null);
            }
            // Example: 7 unread shows "7", 150 first sets "150" and then overwrites it with "99+",
            // and 0 hides the badge entirely.
            if (msgCount > 0) {
                msgText.setVisibility(View.VISIBLE);
                msgText.setText(msgCount + "");
                if (msgCount > 99) {
                    msgText.setText("99+");
                }
            } else {
                msgText.setVisibility(View.GONE);
            }

            if ("1".equals(isLogin)) {
                LoginInfo userInfo = MbApplication.getInstance().getLordeRelUser();
                String userId = userInfo.getUser_id();
                // Inquiry kind "1" drives the dot on the mine tile and kind "2" the dot on the
                // custom tile; the user id is chosen the same way as for messages.
                needMineAlert = DbService.getInstance(mContext).hasNoReadInquiry(userId, "1");
                needCustomAlert = DbService.getInstance(mContext).hasNoReadInquiry(userId, "2");
            } else {
                needMineAlert = DbService.getInstance(mContext).hasNoReadInquiry(null, "1");
                needCustomAlert = DbService.getInstance(mContext).hasNoReadInquiry(null, "2");
            }

            if (needMineAlert) {
                msgAlertMine.setVisibility(View.VISIBLE);
            } else {
                msgAlertMine.setVisibility(View.GONE);
            }

            if (needCustomAlert) {
                msgAlertCustom.setVisibility(View.VISIBLE);
            } else {
                msgAlertCustom.setVisibility(View.GONE);
            }
        }

        /**
         * Small dots on the custom and mine tiles, set to VISIBLE or GONE by setMsgAlert.
         */
        private TextView msgAlertCustom, msgAlertMine;

        /**
         * EventBus 2 calls onEventMainThread methods on the UI thread. The page and type values
         * match the extras that the tile and message-icon listeners put on the LoginActivity
         * intent, so the user lands on the screen first requested. Events for other pages are
         * ignored.
         */
        public void onEventMainThread(LoginEvent event) {
            String page = event.getPage();
            String type = event.getType();
            String isSuper = PreferencesUtils.getUtype(mContext);

            if ("index".equals(page)) {
                if ("mine".equals(type)) {
                    startActivity(new Intent(getActivity(), MyInquiryListActivity.class));
                } else if ("custom".equals(type)) {
                    // Same rule as the custom tile: a user type of "0" gets no customer inquiry
                    // screen, so nothing opens.
                    if (!"0".equals(isSuper)) {
                        startActivity(new Intent(getActivity(), CusInquiryListActivity.class));
                    }
                } else if ("collect".equals(type)) {
                    startActivity(new Intent(getActivity(), CollectListActivity.class));
                } else if ("demand".equals(type)) {
                    startActivity(new Intent(getActivity(), PublishActivity.class));
                } else if ("msg".equals(type)) {
                    startActivity(new Intent(getActivity(), MsgListActivity.class));
                }

            }
        }

        /**
         * Only type "1" acts: it hides the recently viewed section and reapplies the
         * custom-section rule from initLayoutValue using the current user type.
         */
        public void onEventMainThread(MineReflashEvent event) {
            String type = event.getType();
            String utype = PreferencesUtils.getUtype(mContext);
            if ("1".equals(type)) {
                ll_browsemanage.setVisibility(View.GONE);
                if("0".equals(utype)){
                    ll_custom.setVisibility(View.GONE);
                }else{
                    ll_custom.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Re-reads all unread counts so the badges match the database after a new message arrives.
         */
        public void onEventMainThread(NewMsgEvent event) {
            setMsgAlert();
        }
        /**
         * Each TimeEvent triggers the same presenter reload as onResume and pull-to-refresh.
         */
        public void onEventMainThread(TimeEvent event) {
            presenter.onResume();
        }


        /**
         * Looks up every view by id and configures the pull-to-refresh frame; must run before any
         * other method touches these fields.
         */
        public void initLayout(View view) {
            searchRLayout = (RelativeLayout) view.findViewById(R.id.rlsearchLayout);
            rl_hot_chemicals = (RelativeLayout) view.findViewById(R.id.rl_hot_chemicals);

            searchEText = (TextView) view.findViewById(R.id.searchCodeEText);
            searchIView = (ImageView) view.findViewById(R.id.iconBtn);
            msgIView = (ImageView) view.findViewById(R.id.msgIV);
            msgText = (TextView) view.findViewById(R.id.msgAlert);

            msgAlertCustom = (TextView) view.findViewById(R.id.msgAlertCustom);
            msgAlertMine = (TextView) view.findViewById(R.id.msgAlertMine);

            iv_recom_1 = (ImageView) view.findViewById(R.id.IV_recom_1);
            iv_recom_2 = (ImageView) view.findViewById(R.id.IV_recom_2);
            iv_recom_3 = (ImageView) view.findViewById(R.id.IV_recom_3);
            iv_recom_4 = (ImageView) view.findViewById(R.id.IV_recom_4);
            iv_recom_5= (ImageView) view.findViewById(R.id.IV_recom_5);
            iv_recom_6 = (ImageView) view.findViewById(R.id.IV_recom_6);

            tv_recom_1 = (TextView) view.findViewById(R.id.tv_recom_1);
            tv_recom_2 = (TextView) view.findViewById(R.id.tv_recom_2);
            tv_recom_3 = (TextView) view.findViewById(R.id.tv_recom_3);
            tv_recom_4 = (TextView) view.findViewById(R.id.tv_recom_4);
            tv_recom_5 = (TextView) view.findViewById(R.id.tv_recom_5);
            tv_recom_6 = (TextView) view.findViewById(R.id.tv_recom_6);

            tv_recom_cas_1 = (TextView) view.findViewById(R.id.tv_recom_cas_1);
            tv_recom_cas_2 = (TextView) view.findViewById(R.id.tv_recom_cas_2);
            tv_recom_cas_3 = (TextView) view.findViewById(R.id.tv_recom_cas_3);
            tv_recom_cas_4 = (TextView) view.findViewById(R.id.tv_recom_cas_4);
            tv_recom_cas_5 = (TextView) view.findViewById(R.id.tv_recom_cas_5);
            tv_recom_cas_6 = (TextView) view.findViewById(R.id.tv_recom_cas_6);

            //热产商品
            iv_product_1 = (ImageView) view.findViewById(R.id.IV_product_1);
            iv_product_2 = (ImageView) view.findViewById(R.id.IV_product_2);
            iv_product_3 = (ImageView) view.findViewById(R.id.IV_product_3);
            iv_product_4 = (ImageView) view.findViewById(R.id.IV_product_4);
            iv_product_5 = (ImageView) view.findViewById(R.id.IV_product_5);

            tv_product_1 = (TextView) view.findViewById(R.id.tv_product_1);
            tv_product_2 = (TextView) view.findViewById(R.id.tv_product_2);
            tv_product_3 = (TextView) view.findViewById(R.id.tv_product_3);
            tv_product_4 = (TextView) view.findViewById(R.id.tv_product_4);
            tv_product_5 = (TextView) view.findViewById(R.id.tv_product_5);

            tv_product_cas_1 = (TextView) view.findViewById(R.id.tv_product_cas_1);
            tv_product_cas_2 = (TextView) view.findViewById(R.id.tv_product_cas_2);
            tv_product_cas_3 = (TextView) view.findViewById(R.id.tv_product_cas_3);
            tv_product_cas_4 = (TextView) view.findViewById(R.id.tv_product_cas_4);
            tv_product_cas_5 = (TextView) view.findViewById(R.id.tv_product_cas_5);

            //浏览管理
            ll_browsemanage = (LinearLayout) view.findViewById(R.id.ll_browsemanage);
            tv_browse = (TextView) view.findViewById(R.id.tv_browse);
            tv_browse_1 = (TextView) view.findViewById(R.id.tv_browse_1);
            tv_browse_2 = (TextView) view.findViewById(R.id.tv_browse_2);
            tv_browse_3 = (TextView) view.findViewById(R.id.tv_browse_3);
            tv_browse_cas_1 = (TextView) view.findViewById(R.id.tv_browse_cas_1);
            tv_browse_cas_2 = (TextView) view.findViewById(R.id.tv_browse_cas_2);
            tv_browse_cas_3 = (TextView) view.findViewById(R.id.tv_browse_cas_3);
            iv_browse_1 = (ImageView) view.findViewById(R.id.IV_browse_1);
            iv_browse_2 = (ImageView) view.findViewById(R.id.IV_browse_2);
            iv_browse_3 = (ImageView) view.findViewById(R.id.IV_browse_3);

            // Container for the banner page dots; initBannerItems and initBannerItemsNull clear it
            // before adding new dots.
            group = (ViewGroup) view.findViewById(R.id.viewGroup);
            viewPager = (AutoScrollViewPager) view.findViewById(R.id.hotPages);

            rl_custom = (RelativeLayout)view.findViewById(R.id.rl_custom);
            rl_mine = (RelativeLayout)view.findViewById(R.id.rl_mine);
            rl_collect = (RelativeLayout)view.findViewById(R.id.rl_collect);
            rl_demand = (RelativeLayout)view.findViewById(R.id.rl_demand);
            ll_custom = (LinearLayout) view.findViewById(R.id.ll_custom);

            mPtrFrame = (PtrFrameLayout) view.findViewById(R.id.frag_index_ptr_frame);
            mScrollView = (ScrollView) view.findViewById(R.id.ScrollView);
            // Material-style spinner header tinted with the colour array; it is both the header
            // view and a UI handler, so it animates with the pull.
            final MaterialHeader header = new MaterialHeader(getContext());
            int[] colors = getResources().getIntArray(R.array.google_colors);
            header.setColorSchemeColors(colors);
            header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // DensityUtil converts the 15 dp top and 10 dp bottom padding to pixels for the
            // current screen density.
            header.setPadding(0, DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 10));
            header.setPtrFrameLayout(mPtrFrame);
            // The spinner stays up at least 1000 ms even when data returns sooner, and takes 1500
            // ms to slide back.
            mPtrFrame.setLoadingMinTime(1000);
            mPtrFrame.setDurationToCloseHeader(1500);
            mPtrFrame.setHeaderView(header);
            mPtrFrame.addPtrUIHandler(header);
            // Pinning keeps the content still while only the header moves down during the pull.
            mPtrFrame.setPinContent(true);
            // Horizontal drags, such as swiping the banner pager, do not start a refresh.
            mPtrFrame.disableWhenHorizontalMove(true);
            // On pull, onRefreshBegin reuses presenter.onResume. checkCanDoRefresh tests
            // mScrollView instead of the content argument, so it follows the inner scroll
            // position.
            mPtrFrame.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The header closes only when setItems or showMessage calls refreshComplete.
                    presenter.onResume();
                }
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // 只有滚动区域已在顶部时才允许下拉刷新
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
                }
            });
        }
        /**
         * User type "0" hides the customer inquiry section; any other value, including null, shows
         * it. MineReflashEvent applies the same rule later.
         */
        public void initLayoutValue(){
            String isSuper = PreferencesUtils.getUtype(mContext);
            if("0".equals(isSuper)){
                ll_custom.setVisibility(View.GONE);
            }else{
                ll_custom.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Wires the tiles, the three search entry points and the message icon; called from
         * onCreateView after initLayout has filled these fields.
         */
        public void initClickListener() {
            // Signed in with type "0": the tap does nothing. Signed in with any other type: opens
            // customer inquiries. Signed out: goes to login with type "custom" for the LoginEvent
            // handler.
            rl_custom.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    String isLogin = PreferencesUtils.getLogin(mContext);

                    if("1".equals(isLogin)){
                        String isSuper = PreferencesUtils.getUtype(mContext);
                        if(!"0".equals(isSuper)){
                            startActivity(new Intent(getActivity(), CusInquiryListActivity.class));
                        }
                    }else{
                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("page", "index").putExtra("type", "custom"));
                    }

                }
            });

            // Signed in opens the user's own inquiries; otherwise login is opened with type "mine"
            // so LoginEvent can continue there.
            rl_mine.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    String isLogin = PreferencesUtils.getLogin(mContext);
                    if("1".equals(isLogin)){
                        startActivity(new Intent(getActivity(), MyInquiryListActivity.class));
                    }else{
                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("page", "index").putExtra("type", "mine"));
                    }
                }

            });

            // Same login gate as the mine tile, with type "collect" on the login intent.
            rl_collect.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {

                    String isLogin = PreferencesUtils.getLogin(mContext);
                    if("1".equals(isLogin)){
                        startActivity(new Intent(getActivity(), CollectListActivity.class));
                    }else{
                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("page", "index").putExtra("type", "collect"));
                    }
                }

            });

            // Same login gate, with type "demand"; after login the LoginEvent handler opens
            // PublishActivity.
            rl_demand.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    String isLogin = PreferencesUtils.getLogin(mContext);
                    if("1".equals(isLogin)){
                        startActivity(new Intent(getActivity(), PublishActivity.class));
                    }else{
                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("page", "index").putExtra("type", "demand"));
                    }
                }
            });

            // The search layout, its text and its icon all log the same analytics event and open
            // SearchListActivity, so a tap anywhere on the bar behaves alike.
            searchRLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(mContext, "MainActivity", "search");
                    Intent intent = new Intent(mContext, SearchListActivity.class);
                    startActivity(intent);
                }
            });

            searchEText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(mContext, "MainActivity", "search");
                    Intent intent = new Intent(mContext, SearchListActivity.class);
                    startActivity(intent);
                }
            });

            searchIView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(mContext, "MainActivity", "search");
                    Intent intent = new Intent(mContext, SearchListActivity.class);
                    startActivity(intent);
                }
            });

            // The analytics event is logged only for signed-in taps; signed-out taps go to login
            // with type "msg".
            msgIView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String isLogin = PreferencesUtils.getLogin(mContext);
                    if ("1".equals(isLogin)) {
                        MobclickAgentEvents.actionEvent(mContext, "MainActivity", "mines_msg");
                        Intent intent = new Intent(mContext, MsgListActivity.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class).putExtra("page", "index").putExtra("type", "msg"));
                    }

                }
            });
        }

        @Override
        public void showMessage(String errorMsg) {
            // Only closes the refresh header; the message text is not shown by this method.
            mPtrFrame.refreshComplete();
        }

        /**
         * Binds one loaded page. Each list fills its fixed slots in order, and slots that a
         * shorter list does not reach keep what they showed before. The refresh header is closed
         * even when result is null.
         */
        @Override
        public void setItems(IndexInfo result) {

            // With a null result no section changes; only the refresh header is closed below.
            if (result != null) {
                List<HotIndexInfo> hot = result.getHot();
                List<RecommendIndexInfo> recommend = result.getRecommend();
                List<BannerIndexInfo> banner = result.getBanner();
                List<HotIndexInfo> lastview = result.getLastview();



                // 为banner广告赋值
                if (banner != null && banner.size() > 0) {
                    // The section is shown only here. The empty branch installs a placeholder page
                    // but leaves the section's visibility as it was.
                    rl_hot_chemicals.setVisibility(View.VISIBLE);
                    initBannerItems(banner);
                } else {
                    // No banners: a single placeholder page replaces any previous pages.
                    initBannerItemsNull();
                }

                //热销商品
                if (hot != null && hot.size() > 0) {

                    // Item i goes to slot i + 1. initProductItems only has slots 1 to 5, so with 7
                    // items the sixth and seventh match no case and are dropped.
                    for (int i = 0; i < hot.size(); i++) {
                        initProductItems(i + 1, hot.get(i));
                    }
                }

                //浏览管理
                if (lastview != null && lastview.size() > 2) {

                    // Requires at least three entries; only the first three are bound. Example:
                    // two entries hide the section, four show entries 0 to 2.
                    for (int j = 0; j < 3; j++) {
                        initBrowseItems(j + 1, lastview.get(j));
                    }
                    ll_browsemanage.setVisibility(View.VISIBLE);
                }else {
                    ll_browsemanage.setVisibility(View.GONE);
                }

                // A stored login flag of exactly "0" hides recently viewed even when three entries
                // arrived; a null flag skips this check.
                if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("0")) {
                    ll_browsemanage.setVisibility(View.GONE);
                }

                //热销推荐
                if (recommend !=null && recommend.size() > 0) {

                    // Same slot mapping as hot products, with six slots; items beyond the sixth
                    // are dropped.
                    for (int i = 0; i < recommend.size(); i++) {
                        initRecomItems(i + 1, recommend.get(i));
                    }
                }

            }
            // Ends the pull-to-refresh animation whether or not any data was bound.
            mPtrFrame.refreshComplete();
        }

        /**
         * 绑定推荐商品
         */
        public void  initRecomItems(int position,RecommendIndexInfo data){
            // Position is 1-based and must be 1 to 6; any other value matches no case and changes
            // nothing.
            switch (position){
                case 1:
                    tv_recom_1.setText(data.getName_cn());
                    tv_recom_cas_1.setText(data.getCas_no());
                    // The icon_empty drawable is shown if loading fails. fit() waits for the
                    // view's measured size, and centerInside scales the picture to lie wholly
                    // within it.
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_recom_1);

                    // Name, CAS text and image each get a listener carrying the same mol id.
                    // Rebinding replaces the old listener, so after a refresh the slot opens the
                    // new compound.
                    setOnClickView(tv_recom_1,data.getMol_id());
                    setOnClickView(tv_recom_cas_1,data.getMol_id());
                    setOnClickView(iv_recom_1,data.getMol_id());

                    break;
                case 2:
                    tv_recom_2.setText(data.getName_cn());
                    tv_recom_cas_2.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_recom_2);

                    setOnClickView(tv_recom_2,data.getMol_id());
                    setOnClickView(tv_recom_cas_2,data.getMol_id());
                    setOnClickView(iv_recom_2,data.getMol_id());

                    break;
                case 3:
                    tv_recom_3.setText(data.getName_cn());
                    tv_recom_cas_3.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_recom_3);

                    setOnClickView(tv_recom_3,data.getMol_id());
                    setOnClickView(tv_recom_cas_3,data.getMol_id());
                    setOnClickView(iv_recom_3,data.getMol_id());

                    break;
                case 4:
                    tv_recom_4.setText(data.getName_cn());
                    tv_recom_cas_4.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_recom_4);

                    setOnClickView(tv_recom_4,data.getMol_id());
                    setOnClickView(tv_recom_cas_4,data.getMol_id());
                    setOnClickView(iv_recom_4,data.getMol_id());

                    break;
                case 5:
                    tv_recom_5.setText(data.getName_cn());
                    tv_recom_cas_5.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_recom_5);

                    setOnClickView(tv_recom_5,data.getMol_id());
                    setOnClickView(tv_recom_cas_5,data.getMol_id());
                    setOnClickView(iv_recom_5,data.getMol_id());

                    break;
                case 6:
                    tv_recom_6.setText(data.getName_cn());
                    tv_recom_cas_6.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_recom_6);

                    setOnClickView(tv_recom_6,data.getMol_id());
                    setOnClickView(tv_recom_cas_6,data.getMol_id());
                    setOnClickView(iv_recom_6,data.getMol_id());

                    break;
            }
        }


        /**
         * 绑定热销商品
         */
        public void  initProductItems(int position,HotIndexInfo data){
            // Slots 1 to 5; the same binding pattern as initRecomItems, applied to the hot-product
            // views.
            switch (position){
                case 1:
                    tv_product_1.setText(data.getName_cn());
                    tv_product_cas_1.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_product_1);

                    setOnClickView(tv_product_1,data.getMol_id());
                    setOnClickView(tv_product_cas_1,data.getMol_id());
                    setOnClickView(iv_product_1,data.getMol_id());

                    break;
                case 2:
                    tv_product_2.setText(data.getName_cn());
                    tv_product_cas_2.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_product_2);

                    setOnClickView(tv_product_2,data.getMol_id());
                    setOnClickView(tv_product_cas_2,data.getMol_id());
                    setOnClickView(iv_product_2,data.getMol_id());

                    break;
                case 3:
                    tv_product_3.setText(data.getName_cn());
                    tv_product_cas_3.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_product_3);

                    setOnClickView(tv_product_3,data.getMol_id());
                    setOnClickView(tv_product_cas_3,data.getMol_id());
                    setOnClickView(iv_product_3,data.getMol_id());

                    break;
                case 4:
                    tv_product_4.setText(data.getName_cn());
                    tv_product_cas_4.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_product_4);

                    setOnClickView(tv_product_4,data.getMol_id());
                    setOnClickView(tv_product_cas_4,data.getMol_id());
                    setOnClickView(iv_product_4,data.getMol_id());

                    break;
                case 5:
                    tv_product_5.setText(data.getName_cn());
                    tv_product_cas_5.setText(data.getCas_no());
                    System.out.println(data.getPic_url());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_product_5);

                    setOnClickView(tv_product_5,data.getMol_id());
                    setOnClickView(tv_product_cas_5,data.getMol_id());
                    setOnClickView(iv_product_5,data.getMol_id());

                    break;
            }
        }
        /**
         * 浏览管理
         */
        public void  initBrowseItems(int position,HotIndexInfo data){
            // Slots 1 to 3 for recently viewed compounds; setItems calls this only when at least
            // three entries exist.
            switch (position){
                case 1:
                    tv_browse_1.setText(data.getName_cn());
                    tv_browse_cas_1.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_browse_1);

                    setOnClickView(tv_browse_1,data.getMol_id());
                    setOnClickView(tv_browse_cas_1,data.getMol_id());
                    setOnClickView(iv_browse_1,data.getMol_id());

                    break;
                case 2:
                    tv_browse_2.setText(data.getName_cn());
                    tv_browse_cas_2.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_browse_2);

                    setOnClickView(tv_browse_2,data.getMol_id());
                    setOnClickView(tv_browse_cas_2,data.getMol_id());
                    setOnClickView(iv_browse_2,data.getMol_id());

                    break;
                case 3:
                    tv_browse_3.setText(data.getName_cn());
                    tv_browse_cas_3.setText(data.getCas_no());
                    Picasso.with(mContext).load(StringUtils.orNull(data.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(iv_browse_3);

                    setOnClickView(tv_browse_3,data.getMol_id());
                    setOnClickView(tv_browse_cas_3,data.getMol_id());
                    setOnClickView(iv_browse_3,data.getMol_id());

                    break;
            }
        }
        /**
         * 首页热门化学品banner为广告赋值
         */
        public void initBannerItems(List<BannerIndexInfo> data_list) {
            // 将要分页显示的View装入数组中
            View view = null;
            // Every call builds fresh page and dot arrays sized to the list, so page i, dot i and
            // banner i share one index. Example: 4 banners give 4 pages and 4 dots.
            pageViews = new ArrayList<View>();
            imageViews = new ImageView[data_list.size()];
            // Clears the dots from the previous load so refreshes do not stack them.
            group.removeAllViews();
            // 热点图的小标签
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
            // LinearLayout.LayoutParams takes raw pixels, so each dot is 16 by 16 px with 6 px
            // side margins whatever the screen density.
            lp.setMargins(6, 0, 6, 0);
            for (int i = 0; i < data_list.size(); i++) {
                // Declared final so each click listener captures its own banner entry, not the
                // last one in the loop.
                final BannerIndexInfo data = data_list.get(i);
                // Inflated with no parent so the adapter can add the page to the pager later.
                view = mInflater.inflate(R.layout.index_item, null);
                ImageView bannerView = (ImageView) view.findViewById(R.id.bannerIV);
                // 绑定Listener
                bannerView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // An empty link type makes the banner inert. "0" opens an ad page and any
                        // other value a news page, both in HTMLActivity with the url and a title.
                        if(!TextUtils.isEmpty(data.getLink_type())) {
                            if("0".equals(data.getLink_type())){
                                Intent intent = new Intent(mContext, HTMLActivity.class);
                                intent.putExtra("url", data.getUrl()).putExtra("title", getString(R.string.title_ad_web));
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(mContext, HTMLActivity.class);
                                intent.putExtra("url", data.getUrl()).putExtra("title", getString(R.string.title_web));
                                startActivity(intent);
                            }

                        }
                    }
                });

                // Unlike the product cards, banners use fit() without centerInside, so the image
                // is stretched to the view's size.
                Picasso.with(mContext).load(StringUtils.orNull(data_list.get(i).getPic())).error(R.drawable.icon_empty).fit().into(bannerView);
                System.out.println(data_list.get(i).getUrl());

                pageViews.add(view);
                // Each dot is created and stored even when it will not be added to the group, so
                // imageViews always has one entry per banner.
                ImageView dotView = new ImageView(getActivity());
                dotView.setLayoutParams(lp);
                imageViews[i] = dotView;
                // The first dot starts selected, matching the pager's initial page 0.
                if (i == 0) {
                    imageViews[i].setBackgroundResource(R.drawable.circle_selected);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.circle_normal);
                }
                // A single banner shows no dots.
                if(data_list.size() > 1){
                    group.addView(imageViews[i]);
                }

            }
            // A new adapter reads the pageViews list just rebuilt. The page listener keeps dot
            // highlighting in step with swipes, both manual and automatic.
            GuidePageAdapter pageAdapter = new GuidePageAdapter();
            viewPager.setAdapter(pageAdapter);
            viewPager.setOnPageChangeListener(new GuidePageChangeListener());
            //开始轮播
            viewPager.startAutoScroll();
            //设置时间间隔
            viewPager.setInterval(5000);
        }

        /**
         * Replaces the pager content with one placeholder page showing the empty icon. No dots are
         * added, and this method sets no page listener and starts no auto-scroll.
         */
        public void initBannerItemsNull() {
            // 将要分页显示的View装入数组中
            View view = null;
            pageViews = new ArrayList<View>();
            group.removeAllViews();

            view = mInflater.inflate(R.layout.index_item, null);
            ImageView bannerView = (ImageView) view.findViewById(R.id.bannerIV);

            // Loads a local drawable through Picasso, so it is sized the same way as real banners.
            Picasso.with(mContext).load(R.drawable.icon_empty).error(R.drawable.icon_empty).fit().into(bannerView);

            pageViews.add(view);
            GuidePageAdapter pageAdapter = new GuidePageAdapter();
            // One page is enough for the pager to show the placeholder.
            viewPager.setAdapter(pageAdapter);
        }


        /**
         * Every compound card view opens MolDetailWikiDetailActivity with its mol id. The view id
         * picks which analytics label is logged first.
         */
        public void setOnClickView(View view, final String molId) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Browse cards log "browse", hot products "hotproduct" and recommendations
                    // "recomment". An id outside these cases logs nothing but still opens the
                    // detail page.
                    switch (v.getId()) {
                        case R.id.tv_browse_1:
                        case R.id.tv_browse_cas_1:
                        case R.id.IV_browse_1:
                        case R.id.tv_browse_2:
                        case R.id.tv_browse_cas_2:
                        case R.id.IV_browse_2:
                        case R.id.tv_browse_3:
                        case R.id.tv_browse_cas_3:
                        case R.id.IV_browse_3:
                            MobclickAgentEvents.actionEvent(mContext, "index", "browse");
                            break;
                        case R.id.tv_product_1:
                        case R.id.tv_product_cas_1:
                        case R.id.IV_product_1:
                        case R.id.tv_product_2:
                        case R.id.tv_product_cas_2:
                        case R.id.IV_product_2:
                        case R.id.tv_product_4:
                        case R.id.tv_product_cas_4:
                        case R.id.IV_product_4:
                        case R.id.tv_product_3:
                        case R.id.tv_product_cas_3:
                        case R.id.IV_product_3:
                        case R.id.tv_product_5:
                        case R.id.tv_product_cas_5:
                        case R.id.IV_product_5:
                            MobclickAgentEvents.actionEvent(mContext, "index", "hotproduct");
                            break;
                        case R.id.tv_recom_1:
                        case R.id.tv_recom_cas_1:
                        case R.id.IV_recom_1:
                        case R.id.tv_recom_2:
                        case R.id.tv_recom_cas_2:
                        case R.id.IV_recom_2:
                        case R.id.tv_recom_3:
                        case R.id.tv_recom_cas_3:
                        case R.id.IV_recom_3:
                        case R.id.tv_recom_4:
                        case R.id.tv_recom_cas_4:
                        case R.id.IV_recom_4:
                        case R.id.tv_recom_5:
                        case R.id.tv_recom_cas_5:
                        case R.id.IV_recom_5:
                        case R.id.tv_recom_6:
                        case R.id.tv_recom_cas_6:
                        case R.id.IV_recom_6:
                            MobclickAgentEvents.actionEvent(mContext, "index", "recomment");
                            break;
                    }
                    // Runs after the switch for every id, so navigation never depends on the
                    // analytics branch.
                    Intent intent = new Intent(mContext, MolDetailWikiDetailActivity.class);
                    intent.putExtra("molId", molId);
                    startActivity(intent);
                }
            });
        }

        /**
         * banner页面适配器
         */
        class GuidePageAdapter extends PagerAdapter {
            /**
             * Reads the field at call time, so the count follows whichever list was assigned
             * before this adapter was set.
             */
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, as returned by instantiateItem, so identity is
                // the correct match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The views are inflated with no parent, so adding them here is what places them
                // in the pager.
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added for this position, keeping the
                // container in step with the pager.
                container.removeView(pageViews.get(position));
            }
        }

        /**
         * 切换banner时更新小圆点
         */
        class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
            @Override
            public void onPageSelected(int position) {
                // position indexes imageViews, whose order follows the banner list.
                for (int i = 0; i < imageViews.length; i++) {
                    // Marks the chosen dot selected and every other dot normal. Example with three
                    // dots and position 2: dots 0 and 1 become normal and dot 2 selected.
                    imageViews[position]
                            .setBackgroundResource(R.drawable.circle_selected);
                    if (position != i) {
                        imageViews[i]
                                .setBackgroundResource(R.drawable.circle_normal);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        }
    }
