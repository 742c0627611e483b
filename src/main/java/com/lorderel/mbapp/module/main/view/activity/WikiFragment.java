/*
 * Shows the encyclopedia home tab: a pull-to-refresh scroll view holding an auto-scrolling banner
 * of recommended chemicals with dot indicators, a tag cloud of hot searches, a search box and a
 * message icon with an unread badge. onCreateView looks up and wires the views, then creates the
 * presenter, which answers through setItems or showMessage, and both of these end the refresh
 * spinner. EventBus events drive the rest: TimeEvent calls the presenter again, a matching
 * LoginEvent opens the message list, and NewMsgEvent recounts the badge. Registration made in
 * onCreateView is undone in onDestroyView, where the banner's auto scroll is also stopped.
 */
package com.lorderel.mbapp.module.main.view.activity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.DensityUtil;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.view.AutoScrollViewPager;
import com.lorderel.mbapp.common.view.TagBaseAdapter;
import com.lorderel.mbapp.common.view.TagCloudLayout;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.WikiInfo;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.Event.setting.TimeEvent;
import com.lorderel.mbapp.module.main.presenter.IMainWikiPresenter;
import com.lorderel.mbapp.module.main.presenter.impl.MainWikiPresenter;
import com.lorderel.mbapp.module.main.view.WikiView;
import com.lorderel.mbapp.module.personal.view.activity.MsgListActivity;
import com.lorderel.mbappa.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

/**
 *百科 页面
 */
public class WikiFragment extends Fragment implements WikiView {
    /**
     * Page name sent to MobclickAgent; onResume and onPause must pass the same string so start and
     * end pair up.
     */
    private final String mPageName = "WikiFragment";

    /**
     * Set in onAttach by casting the host, so attaching to anything other than a MainActivity
     * throws ClassCastException.
     */
    MainActivity mContext;

    IMainWikiPresenter presenter;
    private ImageView searchIView;
    private TextView msgText;
    private ImageView msgIView;
    private RelativeLayout searchRLayout;
    private TextView searchEText;
    private ViewGroup group;
    private AutoScrollViewPager viewPager;
    /**
     * Package-visible so GuidePageChangeListener can restyle the dots; entry i is the dot for
     * banner page i.
     */
    ImageView[] imageViews;
    /**
     * Banner pages in display order, rebuilt before each new GuidePageAdapter is created with this
     * fragment.
     */
    ArrayList<View> pageViews;
    /**
     * Kept from onCreateView because banner pages are inflated later, when data arrives.
     */
    private LayoutInflater mInflater;

    private TagCloudLayout hotSearchGroup;
    private TagBaseAdapter mAdapter;
    private LinearLayout ll_hotchemical, ll_hotsearch;
    PtrFrameLayout mPtrFrame;
    ScrollView mScrollView;

    public WikiFragment() {
        // Required empty public constructor
    }

    /**
     * Stores str under the key "hello"; nothing in this class reads it back.
     */
    static WikiFragment newInstance(String str) {
        WikiFragment f = new WikiFragment();
        Bundle args = new Bundle();
        args.putString("hello", str);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        mContext = (MainActivity)activity;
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
        View v=inflater.inflate(R.layout.fragment_wiki,container,false);
        mInflater = inflater;
        initLayout(v);
        initClickListener();
        // Views are looked up and wired before the presenter exists, because its callbacks
        // setItems and showMessage touch them.
        presenter = new MainWikiPresenter(this,mContext);
        presenter.onResume();
        // Paired with the unregister in onDestroyView; the onEventMainThread methods below run on
        // the UI thread.
        EventBus.getDefault().register(this);
        // Shows the stored unread count right away, before any NewMsgEvent arrives.
        setMsgAlert();
        return v;
    }

    public void initLayout(View v) {
        searchRLayout = (RelativeLayout) v.findViewById(R.id.rlsearchLayout);
        searchEText = (TextView) v.findViewById(R.id.searchCodeEText);
        searchIView = (ImageView) v.findViewById(R.id.iconBtn);
        msgIView = (ImageView) v.findViewById(R.id.msgIV);
        msgText = (TextView) v.findViewById(R.id.msgAlert);
        group = (ViewGroup)v.findViewById(R.id.viewGroup);
        viewPager = (AutoScrollViewPager)v.findViewById(R.id.hotPages);
        hotSearchGroup = (TagCloudLayout) v.findViewById(R.id.hotsearchgroup);
        ll_hotchemical = (LinearLayout) v.findViewById(R.id.ll_hotchemical);
        ll_hotsearch = (LinearLayout) v.findViewById(R.id.ll_hotsearch);
        mPtrFrame = (PtrFrameLayout) v.findViewById(R.id.frag_wiki_ptr_frame);
        mScrollView = (ScrollView) v.findViewById(R.id.ScrollView);

        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtil.dip2px(getContext(),15 ), 0, DensityUtil.dip2px(getContext(), 10));
        // The header is both the frame's header view and one of its UI handlers, so it animates
        // with the pull; its 15dp top and 10dp bottom padding is converted to pixels for the
        // screen density.
        header.setPtrFrameLayout(mPtrFrame);
        // The spinner stays at least 1000 ms even if data returns sooner, then the header takes
        // 1500 ms to close.
        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(1500);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // Content stays pinned while the header drops, and horizontal drags are not read as pulls,
        // so the banner can still be swiped.
        mPtrFrame.setPinContent(true);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PullHandler(this));

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPager.stopAutoScroll();
        EventBus.getDefault().unregister(this);
    }

    public void initLayoutValue() {

    }

    public void initClickListener() {
        searchRLayout.setOnClickListener(new SearchBoxClickListener(this));
        searchEText.setOnClickListener(new SearchTextClickListener(this));
        searchIView.setOnClickListener(new SearchIconClickListener(this));
        msgIView.setOnClickListener(new MsgClickListener(this));
    }

    /**
     *展示推荐化学品
     */
    public void initBannerItems(List<WikiInfo> infoList) {
        pageViews = new ArrayList<View>();
        imageViews = new ImageView[infoList.size()];
        // Old dots are removed so repeated refreshes don't stack new dots after them.
        group.removeAllViews();
        // Dots are 16 by 16 with 6 on each side; LayoutParams takes pixels, so these are not
        // scaled by density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                16,
                16);
        params.setMargins(6, 0, 6, 0);
        for(int i=0;i<infoList.size();i++){
           WikiInfo wiki = infoList.get(i);

            View view = mInflater.inflate(R.layout.hotwiki_items, null);
            ImageView msgImage = (ImageView)view.findViewById(R.id.msgIcon);
            TextView textTitle = (TextView)view.findViewById(R.id.textTitle);
            TextView textProductCAS = (TextView)view.findViewById(R.id.textProductCAS);
            TextView textProductMF = (TextView)view.findViewById(R.id.textProductMolecularf);
            TextView textProductName = (TextView)view.findViewById(R.id.textProductName);
            view.setOnClickListener(new WikiItemClickListener(this, wiki));
            textTitle.setText(wiki.getName_cn());
            textProductCAS.setText(wiki.getCas_no());
            textProductMF.setText(wiki.getFormula());
            textProductName.setText(wiki.getZh_synonyms());
            Picasso.with(mContext).load(StringUtils.orNull(wiki.getPic_url()))
                    .error(R.drawable.icon_empty)
                    .centerInside()
                    .fit()
                    .into(msgImage);
            pageViews.add(view);
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            // Dot 0 starts selected to match the pager's first page.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.circle_selected);
            } else {
                imageViews[i]
                        .setBackgroundResource(R.drawable.circle_normal);
            }
            // With one item no dot row is shown, but its ImageView is still stored, so imageViews
            // keeps one entry per page.
            if(infoList.size()>1){
                group.addView(imageViews[i]);
            }
        }

        // A new adapter is set on every refresh, replacing the old pages; the pager then moves on
        // every 5000 ms.
        viewPager.setAdapter(new GuidePageAdapter(this));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
        viewPager.startAutoScroll();
        viewPager.setInterval(5000);
    }

    /**
     *展示推荐化学品为空
     */
    public void initBannerItemsNull() {
        // Builds a single blank page with the empty icon and no dots, and does not start auto
        // scroll or touch imageViews.
        pageViews = new ArrayList<View>();
        group.removeAllViews();
        View view = mInflater.inflate(R.layout.hotwiki_items, null);
        ImageView msgImage = (ImageView)view.findViewById(R.id.msgIcon);
        TextView textTitle = (TextView)view.findViewById(R.id.textTitle);
        TextView textProductCAS = (TextView)view.findViewById(R.id.textProductCAS);
        TextView textProductMF = (TextView)view.findViewById(R.id.textProductMolecularf);
        TextView textProductName = (TextView)view.findViewById(R.id.textProductName);
        textTitle.setText("");
        textProductCAS.setText("");
        textProductMF.setText("");
        textProductName.setText("");
        Picasso.with(mContext).load(R.drawable.icon_empty)
                .error(R.drawable.icon_empty)
                .centerInside()
                .fit()
                .into(msgImage);

        pageViews.add(view);
        viewPager.setAdapter(new GuidePageAdapter(this));
    }

    /**
     * 展示热门搜索
     */
    public void initHotItems(List<HotCasInfo> hotList) {
        mAdapter = new TagBaseAdapter(mContext, hotList);
        hotSearchGroup.setAdapter(mAdapter);
        // The click listener gets the same hotList as the adapter, so a tag's index maps to the
        // same HotCasInfo.
        hotSearchGroup.setItemClickListener(new HotItemClickListener(this, hotList));
    }

    @Override
    public void setItems(List<WikiInfo> infoList, List<HotCasInfo> hotList) {
        // An empty or null banner list goes to the blank-page path; ll_hotchemical is only ever
        // made visible here.
        if (infoList != null && infoList.size() > 0) {
            ll_hotchemical.setVisibility(View.VISIBLE);
            initBannerItems(infoList);
        } else {
            initBannerItemsNull();
        }

        // An empty but non-null hot list still shows the tag cloud; only null swaps in the
        // ll_hotsearch block.
        if (hotList != null) {
            ll_hotsearch.setVisibility(View.GONE);
            hotSearchGroup.setVisibility(View.VISIBLE);
            initHotItems(hotList);
        } else {
            hotSearchGroup.setVisibility(View.GONE);
            ll_hotsearch.setVisibility(View.VISIBLE);
        }
        // Ends the pull-to-refresh; showMessage does the same on the other callback path.
        mPtrFrame.refreshComplete();
    }

    @Override
    public void showMessage(String msg) {
        // Only stops the spinner; msg is not displayed.
        mPtrFrame.refreshComplete();
    }

    public void onEventMainThread(TimeEvent event) {
        presenter.onResume();
    }

    public void onEventMainThread(LoginEvent event) {
        String page = event.getPage();
        String type = event.getType();
        // Literal-first equals keeps a null page or type from throwing; only page "wikiindex" with
        // type "msg" opens the list.
        if ("wikiindex".equals(page) && "msg".equals(type)) {
            Intent intent = new Intent(getActivity(),MsgListActivity.class);
            startActivity(intent);
        }
    }

    public void onEventMainThread(NewMsgEvent event) {
        setMsgAlert();
    }

    private void setMsgAlert() {
        int countNum;
        // Login is stored as "1"; logged in, unread messages are counted for the current user id,
        // otherwise null is passed as the id.
        if ("1".equals(PreferencesUtils.getLogin(mContext))) {
            LoginInfo userInfo = MbApplication.getInstance().getLordeRelUser();
            String userId = userInfo.getUser_id();
            countNum = DbService.getInstance(mContext).getNoReadMsgCount(userId);
        }else {
            countNum = DbService.getInstance(mContext).getNoReadMsgCount(null);
        }
        // The badge shows the count, capped in text: 5 shows "5", 150 shows "99+", and 0 hides it.
        if (countNum > 0) {
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(countNum+"");
            if (countNum > 99) {
                msgText.setText("99+");
            }
        } else {
            msgText.setVisibility(View.GONE);
        }
    }


}
