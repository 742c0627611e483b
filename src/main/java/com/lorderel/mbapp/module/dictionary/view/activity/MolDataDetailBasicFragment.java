/*
 * Fragment form of the basic-properties screen, hosted by MolDetailWikiDetailActivity. newInstance
 * packs the molecule id and a WikiBaseInfo into arguments, and onCreate reads them back.
 * onCreateView inflates the same layout as the activity, fills a header from the base info and
 * asks a WikiPresenter for the key-value list. The presenter replies through setMolDataDetailPc,
 * which keeps only entries with non-empty values and passes them to the adapter; the other
 * WikiView callbacks do nothing. Only Umeng page tracking runs here.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.StringUtils;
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
import com.lorderel.mbapp.module.dictionary.view.adapter.KeyValueListAdapter;
import com.lorderel.mbappa.R;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailBasicFragment extends Fragment implements WikiView {

    private ScrollListView basicDetailListView;
    private LinearLayout mLlwiki;
    private List<DetailKeyValue> valueLists;
    private IWikiPresenter presenter;
    private KeyValueListAdapter keyValueAdapter;
    private WikiBaseInfo wikiBaseInfo;
    private String molId;
    /**
     * Set in onAttach by casting the host, so this fragment can only attach to a
     * MolDetailWikiDetailActivity; any other host throws ClassCastException.
     */
    private MolDetailWikiDetailActivity mContext;
    private final String mPageName = "MolDataDetailBasicFragment";
    private TextView mTViewProductName;
    private TextView mTViewTitle;
    private TextView mTViewCAS;
    private ImageView msgIcon;

    @Override
    public void onAttach(Activity activity) {
        mContext = (MolDetailWikiDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise molId
        // and wikiBaseInfo stay null, the header is not filled and the presenter receives a null
        // id.
        if (getArguments() != null) {
            molId = getArguments().getString("molId");
            wikiBaseInfo = (WikiBaseInfo) getArguments().getSerializable("baseInfo");
        }
    }

    /**
     * The values travel as arguments rather than through a constructor, so they survive the
     * framework recreating the fragment with its no-argument constructor.
     */
    static MolDataDetailBasicFragment newInstance(String molId, WikiBaseInfo wikiBaseInfo) {
        MolDataDetailBasicFragment fg = new MolDataDetailBasicFragment();
        Bundle args = new Bundle();
        args.putString("molId", molId);
        args.putSerializable("baseInfo", wikiBaseInfo);
        fg.setArguments(args);
        return fg;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_productdetail_basic, container, false);
        // mContext was set in onAttach, which runs before onCreateView, so the presenter and
        // adapter get the host activity here.
        presenter = new WikiPresenter(this, mContext);
        initLayout(view);
        initClickListener();
        valueLists = new ArrayList<DetailKeyValue>();
        keyValueAdapter = new KeyValueListAdapter(mContext);
        basicDetailListView.setAdapter(keyValueAdapter);
        initLayoutValue();

        // Sent after the adapter is attached, so the reply in setMolDataDetailPc has a target;
        // this runs on every view creation, so a recreated view asks again.
        presenter.searchMolDataDetailPc(molId);
        MobclickAgentEvents.actionDict(mContext, "basic");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initLayout(View view) {
        this.basicDetailListView = ((ScrollListView) view.findViewById(R.id.basicDetailList));
        this.mLlwiki = (LinearLayout) view.findViewById(R.id.ll_wiki);
        this.mTViewTitle = (TextView) view.findViewById(R.id.textTitle);
        this.mTViewProductName = (TextView) view.findViewById(R.id.textProductName);
        this.mTViewCAS = (TextView) view.findViewById(R.id.textProductCAS);
        this.msgIcon = (ImageView) view.findViewById(R.id.msgIcon);
    }

    public void initLayoutValue() {
        // Without base info, ll_wiki keeps its layout visibility and none of the header text or
        // the image is set.
        if (wikiBaseInfo != null) {
            mLlwiki.setVisibility(View.VISIBLE);
            // StringUtils.retvalProductName picks the title from the Chinese name and the molecule
            // name.
            String title = StringUtils.retvalProductName(wikiBaseInfo.getName_cn(), wikiBaseInfo.getMol_name());
            mTViewTitle.setText(title);
            mTViewProductName.setText(wikiBaseInfo.getZh_synonyms());
            mTViewCAS.setText(wikiBaseInfo.getCas_no());
            // centerInside keeps the whole picture within the icon bounds after fit(); a failed
            // load shows icon_empty.
            Picasso.with(mContext).load(StringUtils.orNull(wikiBaseInfo.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(msgIcon);
        }
    }

    public void initClickListener() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the page end is reported; the fragment makes no session pause call.
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> list) {

    }

    @Override
    public void setMolDataDetailStream(DetailUpDown detailUpDown) {

    }

    @Override
    public void setMolDataDetailPc(List<DetailKeyValue> list) {
        // A null reply is ignored; otherwise the raw list is stored for deleteData to read, then
        // replaced by its filtered copy.
        if (list != null) {
            this.valueLists = list;
            valueLists = deleteData();
            keyValueAdapter.setValueList(valueLists);
        }
    }

    @Override
    public void setMolDataDetailMSDS(String html) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> list) {

    }

    @Override
    public void setMolDataDetailMap(List<DetailNmr> list) {
    }

    @Override
    public void setMolDataDetailPhy(List<Detail_KeyValue> list) {

    }

    @Override
    public void setMolDataDetailSecurity(List<Detail_KeyValue> list) {

    }

    @Override
    public void setWikiDetail(WikiBaseInfo detail) {

    }

    @Override
    public void setServerError(String error) {

    }

    @Override
    public void setMolDataDetailToxic(String html) {

    }

    @Override
    public void setColletcView(boolean isCollected) {

    }

    //删除数据源中value为空的数据
    private List<DetailKeyValue> deleteData() {
        // Copies, in order, every entry whose value is neither null nor of length 0; for example,
        // values "", "x" leave only the "x" entry. A null or empty source gives an empty list.
        List<DetailKeyValue> retuenValue = new ArrayList<DetailKeyValue>();
        if (null == valueLists || valueLists.size() <= 0) {
        } else {
            for (int i = 0; i < valueLists.size(); i++) {
                DetailKeyValue keyValue = valueLists.get(i);
                String value = keyValue.getValue();
                if (value != null && value.length() > 0) {
                    retuenValue.add(keyValue);
                }
            }
        }
        return retuenValue;
    }
}
