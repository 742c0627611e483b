/*
 * Shows a molecule's safety data as a key/value list, as a page inside
 * MolDetailWikiDetailActivity. newInstance stores molId in the arguments, onCreate reads it back,
 * and onCreateView inflates the same layout the standalone security screen uses, binds a
 * KeyValueSeListAdapter and asks a new WikiPresenter for the data. The result comes back through
 * setMolDataDetailSecurity, which removes entries with empty values before showing them. The
 * remaining WikiView callbacks are empty, and onAttach must run before onCreateView because the
 * host activity is captured there.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.mbapp.common.view.ScrollListView;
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
import com.lorderel.mbapp.module.dictionary.view.adapter.KeyValueSeListAdapter;
import com.lorderel.mbappa.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailSecurityFragment extends Fragment implements WikiView {

    private final String mPageName = "MolDataDetailSecurityFragment";
    /**
     * Host activity captured in onAttach; it serves as the context for the presenter, the adapter
     * and analytics.
     */
    private MolDetailWikiDetailActivity mContext;

    private ScrollListView securityDetailListView;
    private KeyValueSeListAdapter keyValueAdapter;

    private IWikiPresenter presenter;

    private String molId;
    /**
     * Last filtered list shown; reset to an empty list each time the view is created.
     */
    private List<Detail_KeyValue> valueLists;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment MolDataDetailSecurityFragment.
     */
    static MolDataDetailSecurityFragment newInstance(String molId) {
        // Passing molId through the arguments bundle lets it survive the framework recreating the
        // fragment.
        MolDataDetailSecurityFragment fragment = new MolDataDetailSecurityFragment();
        Bundle args = new Bundle();
        args.putString("molId", molId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-instantiates fragments through this public no-argument constructor, so
     * state must come from arguments.
     */
    public MolDataDetailSecurityFragment() {
        // Required empty public constructor
    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> routeList) {

    }

    @Override
    public void setMolDataDetailMSDS(String html){

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> nmrList) {

    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> phyList) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> pcList) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> customsList) {

    }


    @Override
    public void setMolDataDetailToxic(String toxic) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown upDown) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> valueLists) {
        if (valueLists != null) {
            this.valueLists = valueLists;
            this.valueLists = deleteData();
            keyValueAdapter.setValueList(this.valueLists);
        }
    }

    /**
     * 删除value为空的
     */
    private List<Detail_KeyValue> deleteData(){
        List<Detail_KeyValue> newValueList = new ArrayList<>();
        if (valueLists != null && valueLists.size() > 0) {
            for (int i = 0; i < valueLists.size(); i++) {
                Detail_KeyValue detail_keyValue = valueLists.get(i);
                String value = detail_keyValue.getValue();
                if (value != null && value.length() > 0) {
                    newValueList.add(detail_keyValue);
                }
            }
        }
        return newValueList;
    }

    @Override
    public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {

    }


    public void initClickListener() {
    }


    /**
     * Looks up the list inside the inflated fragment view, so it must be called after inflation.
     */
    public void initLayout(View view) {

        securityDetailListView = (ScrollListView) view.findViewById(R.id.securityDetailList);
    }

    public void initLayoutValue() {


    }

    @Override
    public void setServerError(String errMsg) {
    }


    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the host is any other activity type.
        mContext = (MolDetailWikiDetailActivity)activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments molId stays null and the presenter is asked with null.
            molId = getArguments().getString("molId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag keeps the inflater from adding the view to container; the fragment
        // manager attaches it.
        View view = inflater.inflate(R.layout.activity_productdetail_security, container, false);
        // A new presenter is created on each view creation, so each one issues its own request.
        presenter = new WikiPresenter(this, mContext);
        initLayout(view);
        initClickListener();
        valueLists = new ArrayList<>();
        keyValueAdapter = new KeyValueSeListAdapter(mContext);
        securityDetailListView.setAdapter(keyValueAdapter);
        initLayoutValue();
        // Issued after the adapter is attached, because the callback pushes data straight into
        // keyValueAdapter.
        presenter.searchMolDataDetailSecurity(molId);
        MobclickAgentEvents.actionDict(mContext, "security");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so the page's visible time is measured.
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
}
