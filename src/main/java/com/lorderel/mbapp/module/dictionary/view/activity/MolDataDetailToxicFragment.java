/*
 * Shows a molecule's toxicity text as HTML in a WebView inside a MolDetailWikiDetailActivity host.
 * newInstance stores the molecule id in the arguments, and onCreate reads it back. onCreateView
 * then inflates the layout, builds a WikiPresenter bound to this fragment and asks it for the
 * toxicity data for that id. The presenter answers through the WikiView callbacks, and only
 * setMolDataDetailToxic acts on its answer. Page start and end are reported to MobclickAgent on
 * resume and pause.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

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
import com.lorderel.mbappa.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MolDataDetailToxicFragment extends Fragment implements WikiView {

    /**
     * Page name sent to MobclickAgent; onResume and onPause must pass the same string so each page
     * start has a matching end.
     */
    private final String mPageName = "MolDataDetailToxicFragment";
    /**
     * Host activity, set in onAttach. onCreateView passes it to the presenter and to the analytics
     * call, so it must be set before the view is built.
     */
    private MolDetailWikiDetailActivity mContext;

    private WebView mTViewToxicValue;

    private String molId;
    private IWikiPresenter presenter;

    /**
     * The framework keeps the arguments Bundle and restores it when it recreates the fragment, so
     * molId is still there after recreation.
     */
    static MolDataDetailToxicFragment newInstance(String molId) {
        MolDataDetailToxicFragment f = new MolDataDetailToxicFragment();

        final Bundle args = new Bundle();
        args.putString("molId", molId);
        f.setArguments(args);

        return f;
    }

    /**
     * Renders strToxic as HTML in the WebView. initLayout must have run first, or mTViewToxicValue
     * is still null.
     */
    private void setData(String strToxic) {

        // Loaded with a (null) base URL: loadData read "#" and "%" in the text as URL escapes.
        mTViewToxicValue.loadDataWithBaseURL(null, strToxic, "text/html", "UTF-8", null);
    }

    public void initLayout(View view) {
        mTViewToxicValue = (WebView) view.findViewById(R.id.tv_toxic_value);
        // Charset the WebView uses for content that declares none.
        mTViewToxicValue.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    public void initLayoutValue() {
    }

    public void initClickListener() {
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if any other activity hosts this fragment.
        this.mContext = (MolDetailWikiDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was made without newInstance; molId then stays
        // null and is passed unchanged to the presenter.
        if (getArguments() != null) {
            molId = getArguments().getString("molId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_productdetail_toxic, container, false);
        // A new presenter is built for each view. The request below is issued only after
        // initLayout, so the WebView exists even if the presenter answers at once.
        presenter = new WikiPresenter(this, mContext);
        initLayout(rootView);
        initClickListener();
        initLayoutValue();
        presenter.searchMolDataDetailToxic(molId);

        MobclickAgentEvents.actionDict(mContext, "virulence");

        return rootView;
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
    public void setWikiDetail(WikiBaseInfo baseInfo) {

    }

    /**
     * 设置收藏
     *
     * @param isFollow
     */
    @Override
    public void setColletcView(boolean isFollow) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> detailPcList) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> detailSercurity) {

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> detailMapList) {

    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> detailPhyList) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown detailStream) {

    }

    @Override
    public void setMolDataDetailToxic(String strToxic) {

        // The one callback here that updates the UI; strToxic goes straight to the WebView.
        setData(strToxic);
    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> detailRouteList) {

    }

    @Override
    public void setMolDataDetailMSDS(String strMSDS) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> detailCustomsList) {

    }


    @Override
    public void setServerError(String error) {

    }
}
