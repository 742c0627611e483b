/*
 * Shows one level of the supplier filter as a list of choices: supplier type, spec or location,
 * picked by the type passed to newInstance. The fragment receives its SupplierListInfo through
 * SupplierFilterSetDataEvent. In onActivityCreated, init turns the matching options into
 * ChoiceBean rows led by an all entry, sets the title, hands the rows to
 * SupplierFilterEnterChoiceAdapter and checks the row whose key equals lastKey. The back button
 * posts SupplierFilterFragmentAddOrRemoveEvent carrying the type, and view teardown and detach
 * post SupplierFilterFragmentAnimalStateEvent. Both the data and lastKey must be set before
 * onActivityCreated, because init reads them only once.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAnimalStateEvent;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterSetDataEvent;
import com.lorderel.mbapp.module.supplier.view.ChoiceBean;
import com.lorderel.mbappa.R;

import java.util.ArrayList;
import java.util.List;

public class SupplierFilterEnterChoiceFragment extends Fragment {

    /**
     * Choice types: the value newInstance stores under CHOICE_TYPE, which init and onClick switch
     * on and which is passed to the adapter.
     */
    public static final int TYPE_SUPPLIER = 0;
    public static final int TYPE_STANDARD = 1;
    public static final int TYPE_LOCATION = 2;
    public static final String TAG = "ChoiceFragment";
    /**
     * Bundle key under which newInstance stores the choice type and onCreate reads it back.
     */
    private static final String CHOICE_TYPE = "choice_type";
    private SupplierFilterEnterChoiceAdapter mAdapter;
    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Key of the currently chosen row; init checks the matching leaf rows and hands the key to the
     * adapter as oldkey. A null value leaves every row unchecked, since equals(null) is false.
     */
    public String lastKey;
    /**
     * Stays 0, which is TYPE_SUPPLIER, when the fragment has no arguments.
     */
    private int mChoice_type;
    /**
     * Set only by the SupplierFilterSetDataEvent handler and read only in init.
     */
    private SupplierListInfo mData;

    /**
     * Registers in the constructor, so SupplierFilterSetDataEvent can arrive before the fragment
     * is attached or shown. SupplierListActivity, which makes and reuses these, unregisters them
     * when it is destroyed.
     */
    public SupplierFilterEnterChoiceFragment() {
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the rows for mChoice_type from mData, which must already be set and have non-null
     * options. Each list starts with an all entry whose key and name are both "全部";
     * SupplierFilterFragment turns that key into an empty choice. A type outside 0 to 2 leaves the
     * list empty and the title blank. Example: two supply types give three rows, with the all
     * entry first.
     */
    private void init() {
        List<ChoiceBean> datas = new ArrayList<>();
        String title = "";
        ChoiceBean all = new ChoiceBean();
        switch (mChoice_type) {
            case TYPE_SUPPLIER:
                datas = new ArrayList<>();

                title = "供应商类型";
                all.setKey("全部");
                all.setName("全部");
                datas.add(all);
                List<SupplierListInfo.OptionsEntity.SupplyTypeEntity> supply_type = mData.getOptions().getSupply_type();
                // A null or empty option list leaves only the all entry.
                if (supply_type != null && supply_type.size() > 0) {
                    for (int i = 0; i < supply_type.size(); i++) {
                        ChoiceBean choiceBean = new ChoiceBean();
                        choiceBean.setName(supply_type.get(i).getValue());
                        choiceBean.setKey(supply_type.get(i).getKey());
                        datas.add(choiceBean);
                    }
                }
                break;
            case TYPE_STANDARD:
                datas = new ArrayList<>();
                title = "规格";
                all.setKey("全部");
                all.setName("全部");
                datas.add(all);
                List<SupplierListInfo.OptionsEntity.SpecsEntity> specs = mData.getOptions().getSpecs();
                if (specs != null && specs.size() > 0) {
                    for (int i = 0; i < specs.size(); i++) {
                        ChoiceBean choiceBean = new ChoiceBean();
                        choiceBean.setName(specs.get(i).getValue());
                        choiceBean.setKey(specs.get(i).getKey());
                        datas.add(choiceBean);
                    }
                }
                break;
            case TYPE_LOCATION:
                datas = new ArrayList<>();
                title = "所在地";
                all.setKey("全部");
                all.setName("全部");
                datas.add(all);
                // Each region becomes a level-0 bean, with its children at level 1 and theirs below.
                final List<SupplierListInfo.OptionsEntity.RegionIdEntity> region_id = mData.getOptions().getRegion_id();
                if (region_id != null && region_id.size() > 0) {

                    for (int i = 0; i < region_id.size(); i++) {
                        datas.add(addLoacation(region_id.get(i), 0));

                    }
                }
                break;
        }
        mTvTitle.setText(title);
        mAdapter = new SupplierFilterEnterChoiceAdapter(datas, this, getContext(), R.layout.supplier_filter_enter_choice_item, mChoice_type);
        mListview.setAdapter(mAdapter);
        // The checks are set on the same bean objects that were just handed to the adapter.
        setDefaultChecked(datas);
        mAdapter.oldkey = lastKey;
    }

    /**
     * 获取数据以fragment形式显示，fragment需要传值记得调用此方法
     *
     * @param type 需要显示那个页面（0供应商类型，1规格，2所在地）
     */
    public static SupplierFilterEnterChoiceFragment newInstance(int type) {
        // The type travels in the arguments bundle and is read back in onCreate, so it is kept
        // when the framework recreates the fragment.
        SupplierFilterEnterChoiceFragment fragment = new SupplierFilterEnterChoiceFragment();
        Bundle args = new Bundle();
        args.putInt(CHOICE_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化默认选择
     */
    private void setDefaultChecked(List<ChoiceBean> datas) {
        // Walks the tree depth first and compares only leaves, so a row that has children is never
        // checked. Every leaf whose key equals lastKey is checked, which means duplicate keys all
        // end up checked. Example: if lastKey equals the key of a child of region A, that child is
        // checked and A is not.
        for (ChoiceBean bean : datas
                ) {
            if (bean.getChilds() != null && bean.getChilds().size() > 0) {
                setDefaultChecked(bean.getChilds());
            } else {
                if (bean.getKey().equals(lastKey)) {
                    bean.setIsChecked(true);

                }
            }
        }
    }

    /**
     * 解析地址，创建类随时调用此方法
     */
    public ChoiceBean addLoacation(SupplierListInfo.OptionsEntity.RegionIdEntity regionIdEntity, int level) {
        // Builds the bean for regionIdEntity at the given level, with its children one level
        // deeper. Example: called with 0 for region A, whose child B has child C, this gives A at
        // level 0, B at 1 and C at 2. For a region without children, setChilds is not called here.
        ChoiceBean bean = new ChoiceBean();
        bean.setName(regionIdEntity.getValue());
        bean.setKey(regionIdEntity.getKey());
        bean.setLevel(level);

        if (regionIdEntity.getChildren() != null && regionIdEntity.getChildren().size() > 0) {
            // The child list is created only when children exist, so a leaf region does not get an
            // empty list from this line.
            bean.setChilds(new ArrayList<>());
            for (int i = 0; i < regionIdEntity.getChildren().size(); i++) {
                SupplierListInfo.OptionsEntity.RegionIdEntity child = regionIdEntity.getChildren().get(i);
                ChoiceBean choiceBean = new ChoiceBean();
                choiceBean.setName(child.getValue());
                choiceBean.setKey(child.getKey());
                choiceBean.setLevel(level + 1);
                bean.getChilds().add(choiceBean);
                // The recursion's children attach to this child, so deeper levels are kept.
                choiceBean.setChilds(addLoacation(child, level + 1).getChilds());
            }
        }
        return bean;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d(TAG, "onActivityCreated: ");
        // init runs here, after onCreate has read the type and onCreateView has bound the views,
        // so mChoice_type, mListview and mTvTitle are all ready.
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Log.d(TAG, "onAttach: ");
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Posts 2 together with the choice type; SupplierFilterFragment posts the same
                // event with 1 when its row for that type is tapped. A type outside 0 to 2 posts
                // nothing.
                switch (mChoice_type) {
                    case TYPE_SUPPLIER:
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 0));
                        break;
                    case TYPE_STANDARD:
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 1));
                        break;
                    case TYPE_LOCATION:
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 2));
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built with the bare constructor, mChoice_type
        // keeps 0 and the fragment shows supplier types.
        if (getArguments() != null) {
            mChoice_type = getArguments().getInt(CHOICE_TYPE);
        }
        Log.d(TAG, "onCreate: ");
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Loads the animation resource that the transaction supplies in nextAnim; the listener's
        // callbacks are empty.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        return animation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier_filter_enter_choice, container, false);
        ButterKnife.bind(this, view);
        Log.d(TAG, "onCreateView: ");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
        // Posted with false before the views are unbound. onDetach comes later and posts true, so
        // a subscriber sees false and then true.
        EventBus.getDefault().post(new SupplierFilterFragmentAnimalStateEvent(false));
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach: ");
        EventBus.getDefault().post(new SupplierFilterFragmentAnimalStateEvent(true));
    }

    //接收传递过来的数据
    public void onEventMainThread(SupplierFilterSetDataEvent event) {
        // Delivered on the main thread and only stored. init reads it, so data that arrives after
        // onActivityCreated does not change the shown list until onActivityCreated runs again.
        mData = event.info;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    /**
     * 设置默认选择值
     */
    public void setLastKey(String value) {
        // Takes effect only when called before init; a later call changes neither the checks nor
        // the adapter's oldkey.
        this.lastKey = value;
    }
}
