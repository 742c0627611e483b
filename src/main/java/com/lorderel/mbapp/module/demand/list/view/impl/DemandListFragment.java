/*
 * Shows a paged list of demand items for one inquiry type and loads more rows as the user scrolls.
 * newInstance stores the type in the arguments and onCreate reads it back. onCreateView inflates
 * the layout once and reuses it. onActivityCreated runs a one-time init that creates the
 * presenter, the adapter and the load-more listener, then loads page 0 if the fragment is visible.
 * The presenter answers through setContentData, showHaveData and onLoadDataOver. init depends on
 * both earlier steps: it needs mInqiryType set by onCreate and mListview bound in onCreateView.
 */
package com.lorderel.mbapp.module.demand.list.view.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbapp.entity.demand.DemandListItemInfo;
import com.lorderel.mbapp.module.adapter.demand.DemandListAdapter;
import com.lorderel.mbapp.module.common.BaseFragment;
import com.lorderel.mbapp.module.demand.list.presenter.DemandListPresenter;
import com.lorderel.mbapp.module.demand.list.presenter.impl.DemandListPresenterImpl;
import com.lorderel.mbapp.module.demand.list.view.DemandListView;
import com.lorderel.mbappa.R;

import java.util.ArrayList;
import java.util.List;

public class DemandListFragment extends BaseFragment implements DemandListView{

    private static final String ARG_INQUIRY_TYPE = "inqiryType";
    DemandListPresenter mDemandListPresenter;

    @Bind(R.id.listview)
    LoadMoreListView mListview;
    @Bind(R.id.content)
    View mContent;

    List<DemandListItemInfo> datas;

    private DemandListAdapter mAdapter;

    /**
     * Cached across onCreateView calls, so the same inflated tree, list and adapter come back
     * after the view is destroyed.
     */
    private View view;

    private int     mInqiryType;

    /**
     * Makes init run once per fragment instance, even when onActivityCreated runs again.
     */
    private boolean isInited;

    private void init() {
        if (!isInited) {
            mDemandListPresenter = new DemandListPresenterImpl(this, mInqiryType);
            datas = new ArrayList<>();

            mAdapter = new DemandListAdapter(datas, getContext(), mDemandListPresenter,R.layout.demand_list_item,mInqiryType);
            mListview.setAdapter(mAdapter);
            mListview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Load-more calls getData with no page, unlike the page-0 call in loadData.
                    // Which page comes next is left to the presenter.
                    mDemandListPresenter.getData();
                }
            });
            isInited = true;
        }
    }

    /**
     * onCreate reads inquiryType back as -1 if absent.
     */
    public static DemandListFragment newInstance(int inquiryType) {
        DemandListFragment fragment = new DemandListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INQUIRY_TYPE, inquiryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData(){
        // Always asks for page 0, so the answer replaces the adapter's data in setContentData.
        mDemandListPresenter.getData(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Loads only when the user can see the fragment and the content is visible.
        // setUserVisibleHint repeats both checks for a fragment that becomes visible later.
        if (getUserVisibleHint()) {
            if (mContent.getVisibility() == View.VISIBLE) {
                loadData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives -1. With no arguments at all, the field keeps its default of 0.
            mInqiryType = getArguments().getInt(ARG_INQUIRY_TYPE,-1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_inquiry_list, container, false);
        }
        // A View can have only one parent, so the cached view is detached from its old container
        // before it is returned to be added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Bound on every call because onDestroyView unbinds and nulls the fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter registers itself when init makes it, once per fragment, and goes with it.
        if (mAdapter != null) {
            EventBus.getDefault().unregister(mAdapter);
        }
    }


    @Override
    public void showHaveData(boolean isShow) {
        // Shows the list or the no-data layout, never both.
        if(isShow){
            setVisible(R.id.listview,true);
            setVisible(R.id.rl_no_data,false);
        }else{
            setVisible(R.id.listview,false);
            setVisible(R.id.rl_no_data,true);
        }
    }

    @Override
    public void onLoadDataOver() {
        super.onLoadDataOver();
        // Any exception, such as a null mListview after unbinding, is printed and swallowed, so
        // the base class's handling that already ran is kept.
        try {
            mListview.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentData(int page, List<DemandListItemInfo> data) {
        // Page 0 replaces the adapter's data. Any other page is appended to it.
        if (page == 0) {
            mAdapter.setData(data);
        } else {
            mAdapter.loadMoreData(data);
            // The view may be gone meanwhile (unbound); the page-0 load on its return ends the state.
            if (mListview != null) {
                mListview.onLoadMoreComplete();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view exists, which keeps mContent from being read when
        // the hint arrives early.
        if (isVisibleToUser && isVisible()) {
            if (mContent.getVisibility() == View.VISIBLE) {
                loadData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
