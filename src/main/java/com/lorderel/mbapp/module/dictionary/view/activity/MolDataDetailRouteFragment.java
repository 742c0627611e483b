/*
 * Shows a paged list of preparation routes for one molecule as a page inside
 * MolDetailWikiDetailActivity. onCreateView creates a WikiPresenter, wires the list and the
 * back-to-top button, and requests page 1. The presenter answers through setMolDataDetailRoute
 * with each page, or through setServerError. Every later page is requested by the list's load-more
 * callback using pageIndex, which advances only when a non-null page arrives. The other WikiView
 * callbacks do nothing here, and onAttach must run before onCreateView because mContext is set
 * there.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailRouteFragment extends Fragment implements View.OnClickListener, WikiView {

    /**
     * Page name reported to MobclickAgent in onResume and onPause, so each visit is counted as a
     * start/end pair.
     */
    private final String mPageName = "MolDataDetailRouteFragment";
    /**
     * Host activity, cast in onAttach; attaching this fragment to any other activity type throws
     * ClassCastException.
     */
    private MolDetailWikiDetailActivity mContext;

    private RouteListAdapter routeAdapter;
    LoadMoreListView routeDetailListView;
    ImageView btn_top;
    /**
     * Number of the next page to request: starts at 1 and is incremented once per non-null page
     * received.
     */
    int pageIndex = 1;
    IWikiPresenter presenter;
    String molId;

    /**
     * All rows loaded so far across pages; the adapter is handed this same growing list after
     * every page.
     */
    List<DetailRoute> routeLists;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MolDataDetailRouteFragment.
     */
    static MolDataDetailRouteFragment newInstance(String molId) {
        // molId travels in the arguments bundle rather than a field, so onCreate can read it back
        // after the framework recreates the fragment.
        MolDataDetailRouteFragment fragment = new MolDataDetailRouteFragment();
        Bundle args = new Bundle();
        args.putString("molId", molId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> routeDetailList) {
        routeDetailListView.onLoadMoreComplete();
        if (routeDetailList != null) {
            pageIndex++;
            routeLists.addAll(routeDetailList);
            routeAdapter.setDetailRouteList(routeLists);
        } else {
            if (pageIndex > 1) {
                ToastUtils.showShortMSG(mContext, mContext.getString(R.string.load_nomore));
            }
        }
    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> phyList) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> customsList) {

    }


    @Override
    public void setMolDataDetailStream(DetailUpDown detailUpDown) {

    }

    @Override
    public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {

    }

    public void initClickListener() {
        btn_top.setOnClickListener(this);
        // Requests pageIndex, which already names the next page because it is incremented on
        // success; after a failure it is unchanged, so the same page is asked for again.
        routeDetailListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                presenter.searchMolDataDetailRoute(pageIndex, molId);
            }
        });
        routeDetailListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                // The button appears once the first visible row index exceeds 2, i.e. from the
                // fourth row onward, and hides again near the top.
                if (firstVisibleItem > 2) {
                    btn_top.setVisibility(View.VISIBLE);
                } else {
                    btn_top.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Must run before initClickListener, which sets listeners on the two views found here.
     */
    public void initLayout(View view) {
        routeDetailListView = (LoadMoreListView) view.findViewById(R.id.routeDetailList);
        btn_top = (ImageView) view.findViewById(R.id.btn_top);
    }

    @Override
    public void setServerError(String errMsg) {
        // Only stops the load-more state; no message is shown and pageIndex stays, so the next
        // scroll to the end retries the same page.
        routeDetailListView.onLoadMoreComplete();
    }

    @Override
    public void onAttach(Activity activity) {
        mContext = (MolDetailWikiDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top:
                // Jumps straight back to the first row of the list.
                routeDetailListView.setSelection(0);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments molId stays null and is passed as null to the presenter.
            molId = getArguments().getString("molId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_productdetail_route, container, false);
        presenter = new WikiPresenter(this, mContext);
        initLayout(view);
        initClickListener();
        // Created before the first request, because setMolDataDetailRoute appends to it. The
        // fragment (and pageIndex) outlives its view in the pager, so paging starts again at 1.
        routeLists = new ArrayList<>();
        pageIndex = 1;
        routeAdapter = new RouteListAdapter(mContext);
        routeDetailListView.setAdapter(routeAdapter);
        presenter.searchMolDataDetailRoute(pageIndex, molId);
        // Logs one analytics event under the tag "route" each time the view is built.
        MobclickAgentEvents.actionDict(mContext, "route");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void setColletcView(boolean collected) {

    }

    @Override
    public void setMolDataDetailToxic(String toxic) {

    }

    @Override
    public void setMolDataDetailMSDS(String html) {

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> nmrList) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> securityList) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> pcList) {

    }
}
