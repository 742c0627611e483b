/*
 * Fragment form of the upstream/downstream molecule list, hosted in MolDetailWikiDetailActivity.
 * newInstance puts the molecule id into the arguments, and onCreate reads it back. onCreateView
 * inflates the list, attaches a FastScrollAdapter and asks a WikiPresenter for the stream data.
 * The presenter's setMolDataDetailStream reply is turned into header and molecule rows by
 * initListValue; the other WikiView callbacks are empty. Tapping a molecule row starts a new
 * detail activity for that molecule and finishes the host.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.common.view.PinnedSectionListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.entity.DetailNmr;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.ItemMoldataInfo;
import com.lorderel.mbapp.entity.MoldataInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.presenter.IWikiPresenter;
import com.lorderel.mbapp.module.dictionary.presenter.impl.WikiPresenter;
import com.lorderel.mbapp.module.dictionary.view.WikiView;
import com.lorderel.mbapp.module.dictionary.view.adapter.FastScrollAdapter;
import com.lorderel.mbappa.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailUpdownFragment extends Fragment implements WikiView {

    private final String mPageName = "MolDataDetailUpdownFragment";
    /**
     * Host activity, set in onAttach. It serves as the context for the presenter, adapter, strings
     * and toasts, and is the activity finished on a row tap.
     */
    MolDetailWikiDetailActivity mContext;

    private PinnedSectionListView downDetailListView;

    private IWikiPresenter presenter;

    private List<ItemMoldataInfo> downLists;

    private FastScrollAdapter downAdapter;

    private String molId;

    private LinearLayout upLinearLayout;

    private LinearLayout downLinearLayout;

    /**
     * The framework restores the arguments Bundle when it recreates the fragment, so molId is
     * kept.
     */
    static MolDataDetailUpdownFragment newInstance(String molId) {
        MolDataDetailUpdownFragment f = new MolDataDetailUpdownFragment();

        final Bundle args = new Bundle();
        args.putString("molId", molId);
        f.setArguments(args);

        return f;
    }

    public void initLayout(View view) {
        downDetailListView = (PinnedSectionListView) view.findViewById(R.id.upList);
        downDetailListView.setFastScrollEnabled(false);
    }

    public void initLayoutValue() {
    }

    public void initClickListener() {

        downDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                ItemMoldataInfo item = (ItemMoldataInfo) adapterView.getItemAtPosition(position);

                // Type 0 is a molecule row; headers are built with type 1 and ignore taps. A null
                // or empty id shows a toast instead of navigating.
                if (item != null && item.type == 0) {

                    String molId = item.getMoldataInfo().getMol_id();
                    if (molId != null && molId.length() > 0) {
                        Intent intent = new Intent(mContext, MolDetailWikiDetailActivity.class);
                        intent.putExtra("molId", item.getMoldataInfo().getMol_id());
                        startActivity(intent);

                        // Finishes the host activity, not just this fragment, so the new detail
                        // activity replaces the one showing this list.
                        mContext.finish();
                    } else {

                        ToastUtils.showShort(mContext, R.string.msg_nowiki);
                    }
                }
            }
        });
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
        // Without arguments molId stays null and is sent unchanged to the presenter.
        if (getArguments() != null) {
            molId = getArguments().getString("molId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_productdetail_updown, container, false);
        presenter = new WikiPresenter(this, mContext);

        initLayout(rootView);
        initClickListener();

        // The list and adapter are created before the request below, because its reply writes into
        // both.
        downLists = new ArrayList<>();

        downAdapter = new FastScrollAdapter(mContext, R.layout.list_items_updown1);

        downDetailListView.setAdapter(downAdapter);

        initLayoutValue();

        presenter.searchMolDataDetailStream(molId);

        // Reported against the host activity on each view creation, so recreating the view reports
        // the event again.
        MobclickAgentEvents.actionDict(mContext, "updownstream");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only page tracking happens here; the fragment reports no session pause or resume of its
        // own.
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

        initListValue(detailStream);
    }

    @Override
    public void setMolDataDetailToxic(String detailToxic) {

    }

    @Override
    public void setMolDataDetailRoute(List<DetailRoute> detailRouteList) {

    }

    @Override
    public void setMolDataDetailMSDS(String msdsInfo) {

    }

    @Override
    public void setMolDataDetailCustoms(List<DetailCustoms> customs) {

    }


    /**
     * Same row layout as the activity version: for each non-empty list, upstream first, a header
     * followed by its molecules. With 1 upstream and 2 downstream molecules, the list positions
     * are header 0, molecule 1, header 2, molecules 3–4, in sections 0 and 1.
     */
    public void initListValue(DetailUpDown detailUpDown) {

        // Clearing first keeps a repeated call from stacking onto the previous rows. For null
        // input nothing new reaches the adapter.
        downLists.clear();
        if (detailUpDown != null) {

            List<MoldataInfo> upstream = detailUpDown.getUp();
            List<MoldataInfo> downstream = detailUpDown.getDown();

            int sectionCount = 0;
            if (upstream != null && upstream.size() > 0) {

                sectionCount++;
            }

            if (downstream != null && downstream.size() > 0) {

                sectionCount++;
            }

            // The number of non-empty lists (0 to 2) sizes the adapter's sections before any
            // header is added.
            downAdapter.prepareSections(sectionCount);
            int listPosition = 0, sectionPosition = 0;
            if (upstream != null && upstream.size() > 0) {

                // Title strings come from the host activity, so this needs the fragment to be
                // attached.
                ItemMoldataInfo secondItem = new ItemMoldataInfo(1, mContext.getString(R.string.title_detail_upstream));
                secondItem.sectionPosition = sectionPosition;
                secondItem.listPosition = listPosition++;
                // Only header rows are registered as sections; molecule rows just record their
                // sectionPosition.
                downAdapter.onSectionAdded(secondItem, sectionPosition);
                downLists.add(secondItem);

                for (int j = 0; j < upstream.size(); j++) {

                    ItemMoldataInfo item = new ItemMoldataInfo(0, secondItem.text + " - " + j);
                    item.sectionPosition = sectionPosition;
                    item.listPosition = listPosition++;
                    item.setMoldataInfo(upstream.get(j));
                    downLists.add(item);

                }
                // Moving to the next section gives the downstream header position 1 here, or 0
                // when upstream is empty.
                sectionPosition++;
            }

            // Downstream section
            if (downstream != null && downstream.size() > 0) {

                ItemMoldataInfo secondItem = new ItemMoldataInfo(1, mContext.getString(R.string.title_detail_downstream));
                secondItem.sectionPosition = sectionPosition;
                secondItem.listPosition = listPosition++;
                downAdapter.onSectionAdded(secondItem, sectionPosition);
                downLists.add(secondItem);

                for (int j = 0; j < downstream.size(); j++) {

                    ItemMoldataInfo item = new ItemMoldataInfo(0, secondItem.text + " - " + j);
                    item.sectionPosition = sectionPosition;
                    item.listPosition = listPosition++;
                    item.setMoldataInfo(downstream.get(j));
                    downLists.add(item);

                }
                sectionPosition++;
            }

            // With both lists empty, no array is passed and the adapter keeps its earlier rows.
            if (downLists != null && downLists.size() > 0) {

                downAdapter.setDetailUpDownList(downLists.toArray(new ItemMoldataInfo[downLists.size()]));
            }
        }
    }


    @Override
    public void setServerError(String error) {

    }
}
