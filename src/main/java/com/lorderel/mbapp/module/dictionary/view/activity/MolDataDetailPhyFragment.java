/*
 * Fragment version of the property list, hosted inside MolDetailWikiDetailActivity. newInstance
 * stores only the molecule id. Each time onCreateView runs, it builds the list and adapter and
 * asks WikiPresenter for the property data, with this fragment as the presenter's view. Only
 * setMolDataDetailPhy acts on the reply: it drops entries that have no value and gives the rest to
 * the adapter. Analytics page events are sent on resume and pause.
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

/**
 * @描述 理化特性界面
 */
public class MolDataDetailPhyFragment extends Fragment implements WikiView {
	private MolDetailWikiDetailActivity mContext;
	private String molId;
	private List<Detail_KeyValue> valueLists;
	private KeyValueSeListAdapter keyValueAdapter;
	private ScrollListView phyDetailListView;
	private IWikiPresenter presenter;

	private final String mPageName = "MolDataDetailPhyFragment";

	/**
	 * 创建实例
	 *
	 * @param molId
	 * @return
	 */
	static MolDataDetailPhyFragment newInstance(String molId) {
		final MolDataDetailPhyFragment pane = new MolDataDetailPhyFragment();
		final Bundle args = new Bundle();
		args.putString("molId", molId);
		pane.setArguments(args);
		return pane;
	}

	/**
	 * 初始化点击事件
	 */
	public void initClickListener() {

	}

	/**
	 * 初始化布局
	 *
	 * @param view
	 */
	public void initLayout(View view) {
		phyDetailListView = (ScrollListView) view.findViewById(R.id.phyDetailList);
	}

	/**
	 * 初始化数据
	 */
	public void initLayoutValue() {

	}


	@Override
	public void onAttach(Activity activity) {
		// Casting here means only MolDetailWikiDetailActivity can host this fragment. Its context
		// is used for the presenter, the adapter and analytics.
		mContext = (MolDetailWikiDetailActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			molId = args.getString("molId");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View phyView = inflater.inflate(R.layout.activity_productdetail_phy, container, false);
		// The presenter is built in onCreateView rather than onCreate, because it needs mContext,
		// which onAttach sets. A new presenter is made each time the view is rebuilt.
		presenter = new WikiPresenter(this, mContext);
		initLayout(phyView);
		initClickListener();
		valueLists = new ArrayList<Detail_KeyValue>();
		keyValueAdapter = new KeyValueSeListAdapter(mContext);
		// The adapter is attached before the search, so the reply always finds an adapter to fill.
		phyDetailListView.setAdapter(keyValueAdapter);
		initLayoutValue();
		// Sends a new request each time the view is created, so returning to this fragment reloads
		// the data. A null molId is passed on unchanged.
		presenter.searchMolDataDetailPhy(molId);
		MobclickAgentEvents.actionDict(mContext,"phy");

		return phyView;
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

	/**
	 * 理化性质
	 *
	 * @param valueLists
	 */
	@Override
	public void setMolDataDetailPhy(List<Detail_KeyValue> valueLists) {
		if (valueLists != null) {
			// Assigning the field first matters, because deleteData filters the field. A null
			// reply keeps the list as it is.
			this.valueLists = valueLists;
			this.valueLists = deleteData();
			keyValueAdapter.setValueList(this.valueLists);
		}
	}

	/**
	 * Keeps only entries with a non-null, non-empty value, in order. A list of four entries where
	 * two have "" values comes back with the other two. A null or empty field yields an empty
	 * list.
	 */
	private List<Detail_KeyValue> deleteData() {
		List<Detail_KeyValue> list = new ArrayList<>();
		if (valueLists != null && valueLists.size() > 0) {
			for (int i = 0; i < valueLists.size(); i++) {
				Detail_KeyValue detail_KeyValue = valueLists.get(i);
				String value = detail_KeyValue.getValue();
				if (value != null && value.length() > 0) {
					list.add(detail_KeyValue);
				}
			}
		}
		return list;
	}

	@Override
	public void setMolDataDetailMap(List<DetailNmr> NmrList) {

	}

	@Override
	public void setMolDataDetailPc(List<DetailKeyValue> valueList) {

	}

	@Override
	public void setMolDataDetailCustoms(List<DetailCustoms> customsList) {

	}

	@Override
	public void setServerError(String message) {

	}

	@Override
	public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {

	}

	@Override
	public void setColletcView(boolean isCollect) {

	}

	@Override
	public void setMolDataDetailMSDS(String message) {

	}

	@Override
	public void setMolDataDetailRoute(List<DetailRoute> routeList) {

	}

	@Override
	public void setMolDataDetailSecurity(List<Detail_KeyValue> securityLists) {

	}

	@Override
	public void setMolDataDetailStream(DetailUpDown upDown) {

	}

	@Override
	public void setMolDataDetailToxic(String message) {

	}
}
