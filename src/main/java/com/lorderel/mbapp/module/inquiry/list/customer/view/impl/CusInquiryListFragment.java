/*
 * Shows one type of customer inquiry as a paged list. The presenter fetches pages and calls
 * setContentData, which replaces all rows for request 0 (from loadData) and appends rows for
 * anything else (1 from the load-more listener). A first page is requested when the fragment is
 * set up while it is the visible tab, and again each time it turns visible. The inflated root view
 * and the init work are made once and reused when the framework recreates the view.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.view.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryListItemInfo;
import com.lorderel.mbapp.module.Event.inquiry.ChangeStatusEvent;
import com.lorderel.mbapp.module.adapter.inquiry.CusInquiryListAdapter;
import com.lorderel.mbapp.module.common.BaseFragment;
import com.lorderel.mbapp.module.inquiry.list.customer.presenter.CusInquiryListPresenter;
import com.lorderel.mbapp.module.inquiry.list.customer.presenter.impl.CusInquiryListPresenterImpl;
import com.lorderel.mbapp.module.inquiry.list.customer.view.CusInquiryListView;
import com.lorderel.mbappa.R;

import java.util.ArrayList;
import java.util.List;

public class CusInquiryListFragment extends BaseFragment implements
        CusInquiryListView {

    private static final String ARG_INQUIRY_TYPE = "inquiryType";
    private static final String ARG_INQUIRY_STATUS = "inqiryStatus";


    CusInquiryListPresenter mCusInquiryListPresenter;

    @Bind(R.id.content) View mContent;
    @Bind(R.id.listview) LoadMoreListView mListview;

    List<CusInquiryListItemInfo> datas;
    private CusInquiryListAdapter mAdapter;
    private int mInquiryType;

    /**
     * Guards init so the presenter, adapter and listener are made once per fragment instance, even
     * though onActivityCreated runs again after each view recreation.
     */
    private boolean isInited = false;
    /**
     * Root view kept after the first inflate; because onCreateView returns this same object, the
     * list keeps its adapter and rows when the view is recreated.
     */
    private View view;

    private void init() {
        if (!isInited) {
            mCusInquiryListPresenter = new CusInquiryListPresenterImpl(this, mInquiryType);
            datas = new ArrayList<CusInquiryListItemInfo>();
            mAdapter = new CusInquiryListAdapter(datas, getContext(), R.layout.cus_inquiry_list_item, mInquiryType);
            mListview.setAdapter(mAdapter);
            mListview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    mCusInquiryListPresenter.getData(1);
                }
            });
            isInited = true;
        }
    }
    /**
     * The type goes in the arguments bundle so it is still there when the framework rebuilds the
     * fragment through the empty constructor.
     */
    public static CusInquiryListFragment newInstance(int inquiryType) {
        CusInquiryListFragment fragment = new CusInquiryListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INQUIRY_TYPE, inquiryType);
        fragment.setArguments(args);
        return fragment;
    }

    public CusInquiryListFragment() {
        // Required empty public constructor
    }

    @Override
    public void loadData() {
        mCusInquiryListPresenter.getData(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(); // 对view，进行内容填充
        // 根据用户可见状态，判断是否需要加载数据
        if (getUserVisibleHint() && mContent.getVisibility() == View.VISIBLE) {
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no type in the arguments the type becomes -1; with no arguments at all it stays
            // 0.
            mInquiryType = getArguments().getInt(ARG_INQUIRY_TYPE, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_cus_inquiry_list, container, false);
        }
        // A view can have only one parent, so the kept view is detached from its old container
        // before the framework attaches it again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Rebinds mContent and mListview to the kept view; between onDestroyView's unbind and this
        // call both are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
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

    public void onEventMainThread(ChangeStatusEvent changeStatusEvent) {
        // Updates only the row at the event's position, without reloading the list, and only in
        // the tab showing (the one the detail was opened from); the others reload when shown.
        if (getUserVisibleHint() && changeStatusEvent.position >= 0 && changeStatusEvent.position < mAdapter.getCount()) {
            mAdapter.changeStatus(changeStatusEvent.position, changeStatusEvent.status);
        }
    }

    @Override
    public void onLoadDataOver() {
        super.onLoadDataOver();
        // mListview is null between onDestroyView and the next onCreateView, and the catch keeps a
        // late callback in that window from crashing.
        try {
            mListview.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentData(int type, List<CusInquiryListItemInfo> items) {
        // Type 0 replaces every row; any other value appends the items and ends the list's
        // load-more state.
        if (type == 0 ) {
            mAdapter.setData(items);
        } else {
            try {
                mAdapter.loadMoreData(items);
                mListview.onLoadMoreComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is tested before mContent, which is still null when the hint is set before
        // the view exists; each switch to this tab reloads page 0.
        if (isVisibleToUser && this.isVisible() && mContent.getVisibility() == View.VISIBLE) {
            loadData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override public void showHaveData(boolean show) {
        // Shows either the list or the no-data view, never both.
        if (show) {
            setVisible(R.id.listview,true);
            setVisible(R.id.rl_no_data,false);
        } else {
            setVisible(R.id.listview,false);
            setVisible(R.id.rl_no_data,true);
        }
    }
}
