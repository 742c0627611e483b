/*
 * Shows a paged list of suppliers, five per page, for one mol_id, lets the user sort and filter it
 * and, in operate mode, pick stores for an inquiry. onCreate reads the arguments that set the mode
 * and the prior selection. onActivityCreated then runs init, which builds the presenter and
 * adapter, wires the load-more and scroll handlers, and clicks the first sort tab to trigger the
 * first page-0 load. The presenter calls back refreshViewData, setPage and setChoiceCount: page 0
 * replaces the list and prunes stale selections, and later pages append. Sort taps and
 * SupplierFilterChoices events both rerun a page-0 request with the stored order and choices.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import de.greenrobot.event.EventBus;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.common.view.LoadMoreListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.Event.setting.LoginEvent;
import com.lorderel.mbapp.module.Event.supplier.HidePageNumEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterChoices;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterSetDataEvent;
import com.lorderel.mbapp.module.adapter.supplier.SupplerListAdapter;
import com.lorderel.mbapp.module.common.BaseFragment;
import com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity;
import com.lorderel.mbapp.module.supplier.presenter.SupplierListContentPresenter;
import com.lorderel.mbapp.module.supplier.presenter.impl.SupplierListContentPresenterImpl;
import com.lorderel.mbapp.module.supplier.view.SupplierListContenView;
import com.lorderel.mbappa.R;

import java.util.ArrayList;
import java.util.List;

public class SupplierListContentFragment extends BaseFragment implements SupplierListContenView {
    @Bind(R.id.listview)
    LoadMoreListView mListview;
    @Bind(R.id.rl_show_selected)
    RelativeLayout mRl_show_selected;
    @Bind(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.tv_page)
    TextView mTvPage;
    @Bind(R.id.btn_top)
    ImageButton mBtnTop;
    @Bind(R.id.rl_bottom_operate)
    RelativeLayout mRlBottomOperate;
    @Bind({R.id.tv_select0, R.id.tv_select1, R.id.tv_select2})
    TextView[] mTvSelects;
    /**
     * Count of five-item pages, set by setPage; while it is 0, load-more always ends with the
     * no-more toast.
     */
    int pageSize;
    /**
     * Last successful page-0 reply; goNext and enableFilter treat null as not loaded yet, and the
     * login handler reads its CAS number.
     */
    SupplierListInfo mData;
    /**
     * Color resource ids, resolved through getResources().getColor whenever a tab label is
     * recolored.
     */
    private static final int selectedColor = R.color.accent_material_light;
    private static final int unselectedColor = R.color.lorderel_font_gray_1;
    /**
     * True while no hide timer is pending; hidePageNumTask clears it and the HidePageNumEvent
     * handler sets it back.
     */
    boolean isCanHidePage = true;
    /**
     * Filter choices reused by every sort and load-more request; a SupplierFilterChoices event
     * replaces the whole object.
     */
    SupplierFilterChoices choices = new SupplierFilterChoices(0, "", "", "", "0");
    private SupplerListAdapter mAdapter;
    private SupplierListContentPresenter mPresenter;
    private String mol_id;
    /**
     * Sort code sent with each request, set by performSort: "0" DEFAULT, "1" PRICE_MIN, "2"
     * PRICE_MAX, "3" PURITY_MIN, "4" PURITY_MAX.
     */
    String order = "0";
    private int operateModel;  // 0:供应商列表页面，1：需要操作页面
    /**
     * Index of the highlighted sort tab; -1 before the first click, so no earlier label is
     * recolored then.
     */
    private int current_selected_index = -1;
    /**
     * Store ids chosen earlier, from the "ignore" argument or setIgnore; each page-0 reply removes
     * ids missing from the returned stores.
     */
    private ArrayList<String> lastSelecteds;
    private int selectedCount;
    /**
     * Maximum number of stores for the inquiry, from the latest page-0 reply; the count line shows
     * this minus selectedCount as remaining.
     */
    private int inquiry_count;
    private int filter_valid = 0; // 0:不过滤，1：有效供应商
    /**
     * Read from "iscanfinish" with default true; in goNext it decides whether the host activity
     * finishes and whether post_type 1 is sent.
     */
    private boolean isCanFinish;
    private String inquiry_id;

    /**
     * Used only inside performSort, which maps each value to an order code.
     */
    private enum SORT_TYPE {
        PRICE_MIN, PRICE_MAX, PURITY_MIN, PURITY_MAX, DEFAULT
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views bound here must exist before init runs in onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_supplier_list_content, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs the views bound in onCreateView and the fields set from arguments in
        // onCreate, both of which run earlier in the fragment lifecycle.
        init();
    }


    private void getData(int page) {
        getData(page, "0", "", "", "", "");
    }

    /**
     * Page 0 is a fresh load that refreshViewData treats as a replacement. The presenter receives
     * choice2 ahead of choice0 and choice1, so keep this argument order in step with its parameter
     * list.
     */
    final void getData(int page, String order, String choice0, String choice1, String choice2, String choice3) {
        if (!SystemUtils.isNetworkConnected(getContext())) {
            showErrorToast("网络错误", "当前无网络连接，请检查网络！", false);
        }
        mPresenter.getSupplierListData(mol_id, page, filter_valid, order, choice2, choice0, choice1, choice3);
    }

    private void init() {
        // Operate mode 1 shows the selection count bar; list mode 0 hides it.
        if (operateModel == 1) {
            mRl_show_selected.setVisibility(View.VISIBLE);
        } else {
            mRl_show_selected.setVisibility(View.GONE);
        }
        ArrayList<SupplierListInfo.StoresEntity> list = new ArrayList<SupplierListInfo.StoresEntity>();
        // The presenter is created before the adapter, which receives it, and before any getData
        // call, which uses it.
        mPresenter = new SupplierListContentPresenterImpl(this);
        mAdapter = new SupplerListAdapter(list, getContext(), mol_id, mPresenter, R.layout.supplier_list_item, operateModel);
        mListview.setAdapter(mAdapter);
        mBtnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "return");
                mListview.smoothScrollToPosition(0);
            }
        });
        mListview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            public void onLoadMore() {
                // While offline, load-more only shows a toast and never calls onLoadMoreStart, so
                // the list does not enter the loading state.
                if (!SystemUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), "当前无网络连接，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    mListview.onLoadMoreStart();
                    // Next page is loaded count / 5 + 1; 10 loaded items give page 3. It is
                    // requested while pages remain beyond the (count + 4) / 5 loaded, the last one
                    // too.
                    if (pageSize > (mAdapter.getOperationCount() + 4) / 5) {
                        getData(mAdapter.getOperationCount() / 5 + 1, order, choices.choice0, choices.choice1, choices.choice2, choices.choice3);
                    } else {
                        Toast.makeText(getActivity(), "没有更多供应商可以选择了！", Toast.LENGTH_SHORT).show();
                        // No request is sent on this path, so the loading state is ended here
                        // rather than in refreshViewData.
                        mListview.onLoadMoreComplete();
                    }
                }
            }
        });
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (view.getAdapter() != null) {
                    // When the last row is visible the top button is hidden; otherwise the page
                    // label is updated.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (mBtnTop.getVisibility() == View.VISIBLE) {
                            mBtnTop.setVisibility(View.GONE);
                        }
                    } else {
                        // The page label divides the adapter's getDataView result for an offset of
                        // list height minus button height minus 50 px by five, then adds 1. For
                        // example, 7 with pageSize 3 shows "2/3页". If the list is no more than 100
                        // px taller than the button, the label is cleared.
                        if (view.getHeight() - mBtnNext.getHeight() > 100) {
                            int bottomPosition = mAdapter.getDataView(view.getHeight() - mBtnNext.getHeight() - 50);
                            mTvPage.setText("" + ((bottomPosition / 5 <= pageSize ? bottomPosition / 5 : pageSize) + 1) + "/" + pageSize + "页");
                        } else {
                            mTvPage.setText("");
                        }
                    }
                    // The bar shows from the second scroll callback on. The first callback starts
                    // hidePageNumTask, whose onPreExecute clears isCanHidePage before execute
                    // returns, and later callbacks see false until the hide event arrives.
                    if (!isCanHidePage) {
                        mRlBottomOperate.setVisibility(View.VISIBLE);
                    }
                    // The top button appears once the first visible row is past 10 and hides at 5
                    // or below; between 6 and 10 it keeps its current state.
                    if (firstVisibleItem > 10 && mBtnTop.getVisibility() != View.VISIBLE) {
                        mBtnTop.setVisibility(View.VISIBLE);
                    } else if (firstVisibleItem <= 5 && mBtnTop.getVisibility() == View.VISIBLE) {
                        mBtnTop.setVisibility(View.GONE);
                    }
                    if (isCanHidePage) {
                        // Only one timer runs at a time, so the bar hides 1.2 s after the first
                        // scroll of a burst, not after scrolling stops.
                        new hidePageNumTask().execute();
                    }
                }
            }
        });
        // The prior selection reaches the presenter before the first tab's container is clicked.
        // Because current_selected_index is still -1, that click runs the default sort and so
        // issues the first page-0 request.
        if (lastSelecteds != null && lastSelecteds.size() > 0) {
            mPresenter.setSelectedSuppliers(lastSelecteds);
        }
        ((RelativeLayout) mTvSelects[0].getParent()).performClick();
    }

    @Override
    public void showDataView() {
        // These null checks cover presenter callbacks that arrive after onDestroyView has unbound
        // the views.
        if (mListview != null) {
            mListview.setVisibility(View.VISIBLE);
        }
        if (mRlNoData != null) {
            mRlNoData.setVisibility(View.GONE);
        }
    }


    @Override
    public void refreshViewData(boolean isSuccess, int page, SupplierListInfo data) {
        // Page 0 is a fresh load after a sort or filter change and replaces the list. Other pages
        // append and end the load-more state. A reply after the screen has gone (views unbound)
        // has nothing left to show.
        if (mListview == null) {
            return;
        }
        if (page == 0) {
            if (isSuccess) {
                // setInquiryCount redraws the count line with the previous selectedCount; the
                // branches below then set the count for this reply.
                setInquiryCount(data.getInquiry_count());
                mAdapter.mMaxStoreCount = data.getInquiry_count();
                mAdapter.mCas = data.getCas_no();
                mAdapter.setData(data.getStores());
                this.mData = data;
                // The filter side receives the new data through the event bus.
                EventBus.getDefault().post(new SupplierFilterSetDataEvent(0, data));

                mListview.smoothScrollToPosition(0);

                if (lastSelecteds != null && lastSelecteds.size() > 0) {
                    // drop previously selected stores that are not in the loaded list
                    ArrayList<String> lasts = (ArrayList<String>) lastSelecteds.clone();
                    for (int j = 0; j < lasts.size(); j++) {
                        boolean isexists = false;
                        for (int i = 0; i < data.getStores().size(); i++) {
                            if (lasts.get(j).trim().equals(data.getStores().get(i).getStore_id().trim())) {
                                isexists = true;
                            }
                        }
                        if (!isexists) {
                            lastSelecteds.remove(lasts.get(j));
                        }
                    }
                    mPresenter.setSelectedSuppliers(lastSelecteds);
                    mPresenter.setChoiceCount(lastSelecteds.size());
                    mAdapter.setSelected(lastSelecteds);
                } else {
                    // With no prior selection, the count line resets to its at-least-one prompt.
                    setChoiceCount(0);
                }
            }
        } else {
            if (isSuccess) {
                mAdapter.loadMoreData(data.getStores());
            } else {
                // A failed later page only shows a toast; the loading state is ended below either
                // way.
                Toast.makeText(getContext(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
            }
            mListview.onLoadMoreComplete();
        }
    }


    private void setInquiryCount(int inquiry_count) {
        // Re-rendering with the current selectedCount makes the remaining figure use the new cap.
        this.inquiry_count = inquiry_count;
        setChoiceCount(selectedCount);
    }

    @Override
    public void setChoiceCount(int count) {
        this.selectedCount = count;
        try {
            if (count > 0) {
                // The prefix is four characters, so with count 3 and inquiry_count 5, offset 4
                // holds "3" and offset 11 holds "2", and both are colored red.
                SpannableStringBuilder builder = new SpannableStringBuilder("您已选择" + count + "家，还可选择" + (inquiry_count - count) + "家");
                ForegroundColorSpan countSpan = new ForegroundColorSpan(Color.RED);
                ForegroundColorSpan remainingSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(countSpan, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(remainingSpan, 11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvCount.setText(builder);
            } else {
                mTvCount.setText("您至少需要选择1家");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean enableFilter() {
        // Becomes true once a page-0 load has succeeded.
        return mData != null;
    }

    @Override
    public void showNoDataView() {
        if (mListview != null) {
            mListview.setVisibility(View.GONE);
        }
        if (mRlNoData != null) {
            mRlNoData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void goNext(ArrayList<String> selectedList) {
        // Returns without action on an empty selection or before any page-0 data has arrived.
        if (selectedList == null || selectedList.size() < 1) {
            return;
        }
        if (mData == null) {
            return;
        }
        // With isCanFinish the host activity is finished and the intent below is still started;
        // without it, post_type 1 is added.
        if (isCanFinish) {
            finish();
        }
        // Skips the launch when PostInquiryActivity is already on top of the most recent task, so
        // repeated Next taps do not stack copies.
        if (isActivityRunning(getContext(), PostInquiryActivity.class.getName())) {
            return;
        }
        Intent intent = new Intent(getContext(), PostInquiryActivity.class);
        intent.putExtra("mol_id", mol_id);
        intent.putExtra("cas", mData.getCas_no());
        intent.putExtra("inquiry_id", inquiry_id);
        if (!isCanFinish) {
            intent.putExtra("post_type", 1);
        }
        intent.putStringArrayListExtra("stores", selectedList);
        getContext().startActivity(intent);
    }


    /**
     * Looks only at the most recent task (getRunningTasks(1)) and compares its top activity with
     * the given full class name (a finishing activity is not on top).
     */
    public boolean isActivityRunning(Context context, String activityClassName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                if (activityClassName.equals(tasks.get(i).topActivity.getClassName())) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }

    @Override
    public void showEnableGoNext(boolean enable) {
        if (enable) {
            mBtnNext.setBackgroundResource(R.drawable.btn_red_rect_selector);
        } else {
            mBtnNext.setBackgroundResource(R.drawable.btn_gray_rect);
        }
    }

    @Override
    public void setPage(int currentPage, int total) {
        // Rounds total up to whole pages of five: 12 gives 3 and 10 gives 2. currentPage is not
        // used.
        pageSize = total % 5 == 0 ? total / 5 : (total / 5) + 1;
    }

    @Override
    public void setIgnore(ArrayList<String> selectedSuppliers) {
        // Only stores the list; pruning and the adapter see it on the next page-0 reply.
        this.lastSelecteds = selectedSuppliers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without an "operateModel" argument getInt gives 0, which means list mode and, below,
            // filter_valid 0.
            operateModel = getArguments().getInt("operateModel");
            filter_valid = operateModel == 0 ? 0 : 1;
            mol_id = getArguments().getString("mol_id");
            isCanFinish = getArguments().getBoolean("iscanfinish", true);
            // A null "ignore" list leaves lastSelecteds null, so init and refreshViewData take
            // their no-selection paths.
            lastSelecteds = getArguments().getStringArrayList("ignore");
            inquiry_id = getArguments().getString("inquiry_id");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which refreshViewData, showDataView and
        // showNoDataView check for.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to page "supply" with type "one". It starts an inquiry for the single store at
     * index in the loaded list (all pages the adapter holds), in the single-store form the row's
     * button opens when logged in.
     */
    public void onEventMainThread(LoginEvent event) {
        String type = event.getType();
        String page = event.getPage();
        int index = event.getIndex();
        if ("supply".equals(page) && "one".equals(type)) {
            // index counts rows across every page the adapter holds, and mData must already hold a
            // page-0 reply for the CAS number.
            SupplierListInfo.StoresEntity item = (SupplierListInfo.StoresEntity) mAdapter.getItem(index);
            Intent intent = new Intent(getContext(), PostInquiryActivity.class);
            intent.putExtra("mol_id", mol_id);
            intent.putExtra("store_id", item.getStore_id());
            intent.putExtra("cas", mData.getCas_no());
            ArrayList<String> selectedList = new ArrayList<>();
            selectedList.add(item.getStore_id());
            intent.putStringArrayListExtra("stores", selectedList);
            startActivity(intent);
        }
    }

    /**
     * Ends the hide cycle that hidePageNumTask started; the next scroll callback then starts a new
     * timer.
     */
    public void onEventMainThread(HidePageNumEvent event) {
        mRlBottomOperate.setVisibility(View.GONE);
        isCanHidePage = true;
    }

    public void onEventMainThread(SupplierFilterChoices choices) {
        // New choices replace the stored ones and reload page 0 with the current sort order.
        this.choices = choices;
        getData(0, order, choices.choice0, choices.choice1, choices.choice2, choices.choice3);
    }

    /**
     * The delay runs off the main thread so scrolling is not blocked, and the result reaches the
     * views through EventBus on the main thread.
     */
    class hidePageNumTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isCanHidePage = false;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread; the posted event is handled by
            // onEventMainThread(HidePageNumEvent), which hides the bar.
            EventBus.getDefault().post(new HidePageNumEvent());
        }
    }

    /**
     * Every sort change restarts from page 0 with the stored filter choices. Both directions of
     * price, and both of purity, log the same analytics label.
     */
    private void performSort(SORT_TYPE type) {
        if (type == SORT_TYPE.DEFAULT) {
            MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "default");
            order = "0";
        } else if (type == SORT_TYPE.PRICE_MAX) {
            MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "price");
            order = "2";
        } else if (type == SORT_TYPE.PRICE_MIN) {
            MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "price");
            order = "1";
        } else if (type == SORT_TYPE.PURITY_MAX) {
            MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "purity");
            order = "4";
        } else if (type == SORT_TYPE.PURITY_MIN) {
            MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "purity");
            order = "3";
        }
        getData(0, order, choices.choice0, choices.choice1, choices.choice2, choices.choice3);
    }

    @OnClick({R.id.rl_select0, R.id.rl_select1, R.id.rl_select2})
    public void onTopSelectedClick(View view) {
        // The containers' tags parse to the tab index 0, 1 or 2. The labels' own tags hold
        // direction: "0" after a MIN sort, "1" after a MAX sort, and "-1" when reset.
        final int index = Integer.valueOf((String) view.getTag());
        if (index != current_selected_index) {
            // Switching tabs resets both sortable labels to the neutral icon and tag "-1" before
            // the chosen tab is marked.
            mTvSelects[1].setTag("-1");
            mTvSelects[2].setTag("-1");
            mTvSelects[1].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_normal, 0);
            mTvSelects[2].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_normal, 0);

            mTvSelects[index].setTextColor(getResources().getColor(selectedColor));
            if (current_selected_index != -1) {
                mTvSelects[current_selected_index].setTextColor(getResources().getColor(unselectedColor));
            }
            current_selected_index = index;
            // A first tap on price or purity always sorts MIN and sets tag "0"; tab 0 uses the
            // default order.
            if (index != 0) {
                mTvSelects[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_down, 0);
                mTvSelects[index].setTag("0");
                if (index == 1) {
                    performSort(SORT_TYPE.PRICE_MIN);
                } else {
                    performSort(SORT_TYPE.PURITY_MIN);
                }
            } else {
                performSort(SORT_TYPE.DEFAULT);
            }
        } else {
            // A repeated tap on the current tab flips the direction by the label's tag: "1" goes
            // to MIN and tag "0", and any other tag goes to MAX and tag "1". A repeated tap on tab
            // 0 does nothing.
            int tab = Integer.valueOf((String) view.getTag());
            if (tab == 1) {
                if (mTvSelects[index].getTag().equals("1")) {
                    performSort(SORT_TYPE.PRICE_MIN);
                    mTvSelects[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_down, 0);
                    mTvSelects[index].setTag("0");
                } else {
                    performSort(SORT_TYPE.PRICE_MAX);
                    mTvSelects[index].setTag("1");
                    mTvSelects[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_up, 0);
                }
            } else if (tab == 2) {
                if (mTvSelects[index].getTag().equals("1")) {
                    performSort(SORT_TYPE.PURITY_MIN);
                    mTvSelects[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_down, 0);
                    mTvSelects[index].setTag("0");
                } else {
                    performSort(SORT_TYPE.PURITY_MAX);
                    mTvSelects[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.supplier_sort_up, 0);
                    mTvSelects[index].setTag("1");
                }
            }
        }
    }

    @OnClick(R.id.btn_next)
    public void onclick(View view) {
        MobclickAgentEvents.actionEvent(getContext(), "selectsupply", "next");
        // Logs the tap, then leaves it to the presenter to decide whether to go on.
        mPresenter.GoNext();
    }
}
