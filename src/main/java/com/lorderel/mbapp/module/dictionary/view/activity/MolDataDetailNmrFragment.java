/*
 * Shows one group of spectrum entries from a molecule's wiki record as a list. The factory stores
 * the molecule id, a group position and the record in the arguments Bundle, and onCreate reads
 * them back. onCreateView then builds the list and its adapter and calls initLayoutValue, which
 * picks the group at that position and passes its children through setMolDataDetailMap and
 * initNmrItems into the adapter. No presenter is used, so the list holds only what the record
 * passed in already contains. Page start and end events go to the analytics service on resume and
 * pause.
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

import com.lorderel.mbapp.common.view.CustomViewPager;
import com.lorderel.mbapp.common.view.ScrollListView;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.DetailNmr;
import com.lorderel.mbapp.entity.DetailNmrInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.view.adapter.NmrListAdapter;
import com.lorderel.mbappa.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 图谱界面碎片
 */
public class MolDataDetailNmrFragment extends Fragment implements View.OnClickListener{
	private MolDetailWikiDetailActivity mContext;
	private String molId;

	private ArrayList<View> pageViews;
	private ImageView imageView;
	private CustomViewPager viewPager;
	private View[] textViews;
	private ViewGroup group;
	private List<DetailNmr> nmrLists;
	private ScrollListView nmrDetailListView;
	private int index = 0;
	private NmrListAdapter nmrAdapter;
	private WikiBaseInfo wikiBaseInfo;
	private LayoutInflater mInflater;

	private final String mPageName = "MolDataDetailNmrFragment";

	/**
	 * 创建实例
	 * @param molId
	 * @return
	 */
	static MolDataDetailNmrFragment newInstance(String molId, int index,WikiBaseInfo wikiBaseInfo) {
		final MolDataDetailNmrFragment pane = new MolDataDetailNmrFragment();

		final Bundle args = new Bundle();
		args.putString("molId", molId);
		args.putInt("index", index);
		args.putSerializable("wikiBaseInfo",wikiBaseInfo);
		pane.setArguments(args);

		return pane;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 初始化点击事件
	 */
	public void initClickListener() {

	}

	/**
	 * 初始化布局
	 * @param view
	 */
	public void initLayout(View view) {
		nmrDetailListView = (ScrollListView) view.findViewById(R.id.nmrDetailList);
	}

	/**
	 * 初始化数据
	 */
	public void initLayoutValue() {
		// The list is filled only when the record exists, isHnmr() is true and getMapdata() is not
		// null. index picks the group: index 2 shows the children of the third DetailNmrInfo, so
		// it must be below the size of mapdata.
		if(wikiBaseInfo!=null) {
			boolean isHnmr = wikiBaseInfo.isHnmr();
			if (isHnmr) {
				List<DetailNmrInfo> mapdata = wikiBaseInfo.getMapdata();
				if(mapdata!=null){
					DetailNmrInfo detailNmrInfo = mapdata.get(index);
					setMolDataDetailMap(detailNmrInfo.getChildren());
				}

			}
		}

	}

	/**
	 * 加载器
	 * @param NmrList
	 */
	public void initNmrItems(List<DetailNmr> NmrList) {
		// A null or empty list is ignored and the adapter keeps what it already shows. nmrAdapter
		// must already exist, which onCreateView ensures before initLayoutValue runs.
		if(NmrList!=null&&NmrList.size()>0){
			nmrLists = NmrList;
			nmrAdapter.setNmrLists(nmrLists);
		}

	}


	@Override
	public void onAttach(Activity activity) {
		// The cast ties this fragment to MolDetailWikiDetailActivity, and any other host throws
		// ClassCastException. The stored activity later serves as the adapter's context and the
		// analytics context.
		mContext = (MolDetailWikiDetailActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
        if (args != null) {
			molId = args.getString("molId");
			// If the arguments have no "index" entry, the first group is shown.
			index = args.getInt("index",0);
			wikiBaseInfo = (WikiBaseInfo) args.getSerializable("wikiBaseInfo");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View nmrView = inflater.inflate(R.layout.activity_productdetail_nmr, container, false);

		initLayout(nmrView);
		initClickListener();

		// The adapter must be attached before initLayoutValue, because that call can reach
		// initNmrItems, which writes into nmrAdapter.
		nmrLists = new ArrayList<DetailNmr>();
		nmrAdapter = new NmrListAdapter(mContext);
		nmrDetailListView.setAdapter(nmrAdapter);
		initLayoutValue();
		MobclickAgentEvents.actionDict(mContext,"nmr");
		return nmrView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same page name as onResume, so each start event has a matching end event.
		MobclickAgent.onPageEnd(mPageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
	}

	/**
	 *图谱
	 * @param NmrList
	 */
	public void setMolDataDetailMap(List<DetailNmr> NmrList) {
		// A null or empty group is dropped here, before it reaches initNmrItems.
		if(NmrList!=null&&NmrList.size()>0){
			initNmrItems(NmrList);
		}
	}

}
