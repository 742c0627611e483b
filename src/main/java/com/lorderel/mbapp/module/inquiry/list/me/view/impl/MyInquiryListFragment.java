/*
 * Shows one type of the user's own inquiries as a paged list. loadData asks the presenter for
 * request 0 and the load-more listener asks for 1; setContentData then replaces the rows for 0 and
 * appends them otherwise. The adapter is given the presenter as well as the rows. Data loads when
 * the fragment is set up as the visible tab and on every later switch to it. The inflated root
 * view and the init work last as long as the fragment instance.
 */
package com.lorderel.mbapp.module.inquiry.list.me.view.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryListItemInfo;
import com.lorderel.mbapp.module.adapter.inquiry.MyInquiryListAdapter;
import com.lorderel.mbapp.module.common.BaseFragment;
import com.lorderel.mbapp.module.inquiry.list.me.presenter.MyInquiryListPresenter;
import com.lorderel.mbapp.module.inquiry.list.me.presenter.impl.MyInquiryListPresenterImpl;
import com.lorderel.mbapp.module.inquiry.list.me.view.MyInquiryListView;
import com.lorderel.mbappa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的询价列表
 */
public class MyInquiryListFragment extends BaseFragment implements MyInquiryListView {

    private static final String ARG_INQUIRY_TYPE = "inqiryType";

    MyInquiryListPresenter mMyInquiryListPresenter;
    private int mInqiryType;

    @Bind(R.id.content) View mContent;
    @Bind(R.id.listview) LoadMoreListView mListview;

    List<MyInquiryListItemInfo> datas;
    private MyInquiryListAdapter mAdapter;
    /**
     * Set once init has run, so later onActivityCreated calls after view recreation reuse the
     * existing presenter and adapter.
     */
    private boolean isInited = false;
    /**
     * Root view from the first inflate, reused by every later onCreateView so the list keeps its
     * adapter and rows.
     */
    private View view;

    private void init() {
        if (!isInited) {
            mMyInquiryListPresenter = new MyInquiryListPresenterImpl(this, mInqiryType);
            datas = new ArrayList<>();
            mAdapter = new MyInquiryListAdapter(datas, getContext(), mMyInquiryListPresenter, R.layout.my_inquiry_list_item, mInqiryType);
            mListview.setAdapter(mAdapter);
            mListview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    mMyInquiryListPresenter.getData(1);
                }
            });
            isInited = true;
        }
    }

    /**
     * The type travels in the arguments bundle, which the framework restores when it rebuilds the
     * fragment through the empty constructor.
     */
    public static MyInquiryListFragment newInstance(int inqiryType) {
        MyInquiryListFragment fragment = new MyInquiryListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INQUIRY_TYPE, inqiryType);
        fragment.setArguments(args);
        return fragment;
    }

    public MyInquiryListFragment() {
        // Required empty public constructor
    }

    @Override
    public void loadData() {
        mMyInquiryListPresenter.getData(0);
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
            // A missing key gives -1; with no arguments at all the type stays 0.
            mInqiryType = getArguments().getInt(ARG_INQUIRY_TYPE, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_inquiry_list, container, false);
        }
        // The kept view may still sit in its previous container, and a view with a parent cannot
        // be added again, so it is removed first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binds the fields to the kept view again; onDestroyView's unbind sets them to null
        // between views.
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
    public void onLoadDataOver() {
        super.onLoadDataOver();
        // Guards the call because mListview is null while the view is unbound.
        try {
            mListview.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentData(int type, List<MyInquiryListItemInfo> items) {
        // Type 0 replaces every row; any other value, such as 1 from load more, appends.
        if (type == 0 ) {
            mAdapter.setData(items);
        } else {
            mAdapter.loadMoreData(items);
            // The view may be gone meanwhile (unbound); the page-0 load on its return ends the state.
            if (mListview != null) {
                mListview.onLoadMoreComplete();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() comes first, so mContent is read only once the view exists; each switch to
        // this tab reloads page 0.
        if (isVisibleToUser && this.isVisible() && mContent.getVisibility() == View.VISIBLE) {
            loadData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showHaveData(boolean show) {
        // The list and the no-data view are always shown one at a time.
        if (show) {
            setVisible(R.id.listview,true);
            setVisible(R.id.rl_no_data,false);
        } else {
            setVisible(R.id.listview,false);
            setVisible(R.id.rl_no_data,true);
        }
    }
}
