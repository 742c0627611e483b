/*
 * Shows a compound's customs records in a list inside its host detail activity. The fragment reads
 * the compound id from its arguments and builds the list adapter before asking the wiki presenter
 * for customs data. The presenter answers through the WikiView callbacks, where only the customs
 * callback does anything: it hands the list to the adapter. The other callbacks are empty. Page
 * start and end are reported to the analytics agent on resume and pause.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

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
import com.lorderel.mbapp.module.dictionary.view.adapter.CustomsListAdapter;
import com.lorderel.mbappa.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MolDataDetailCustomsFragment extends Fragment implements WikiView{
	
	private final String mPageName = "MolDataDetailCustomsFragment";
	private MolDetailWikiDetailActivity mContext;

	ScrollListView customsDetailListView;

	private List<DetailCustoms> customsLists;
	
	private String molId;
	private IWikiPresenter presenter;
	private CustomsListAdapter customsAdapter;
	/**
	 * Passed to the list adapter; it handles no message beyond the base behaviour.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	
	/**
	 * Keeps the id in the arguments bundle so the framework can restore it when it recreates the
	 * fragment.
	 */
	static MolDataDetailCustomsFragment newInstance(String molId) {
		MolDataDetailCustomsFragment f = new MolDataDetailCustomsFragment();
		Bundle args = new Bundle();
        args.putString("molId", molId);
        f.setArguments(args);
        return f;
	}
	
	
	
	@Override
	public void setServerError(String errorMsg) {
	
	}

	
	@Override
	public void onAttach(Activity activity) {
		// The host must be a MolDetailWikiDetailActivity, or this cast throws ClassCastException
		// on attach.
		mContext = (MolDetailWikiDetailActivity) activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Without arguments molId stays null and the null id goes to the presenter.
        if (getArguments() != null) {
        	molId = getArguments().getString("molId");
        }
			
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_productdetail_customs, container, false);
		
		// The presenter reports back to this view, so it is built before the search starts.
		presenter = new WikiPresenter(this, mContext);
		initLayout(view);
		initClickListener(); 
		customsLists = new ArrayList<DetailCustoms>();
		// The adapter is attached before the request goes out because setMolDataDetailCustoms
		// writes into it when the result arrives.
		customsAdapter = new CustomsListAdapter(mContext,mHandler);
		customsDetailListView.setAdapter(customsAdapter);
		initLayoutValue();
		presenter.searchMolDataDetailCustoms(molId);
        // 行为
        MobclickAgentEvents.actionDict(mContext, "customs");
		return view;

	}


	@Override
	public void onResume() {

		super.onResume();
		// Paired with onPageEnd in onPause so the analytics page time covers only the visible
		// span.
		MobclickAgent.onPageStart(mPageName);
	}
	
	
	public void initLayout(View view) {
		customsDetailListView = (ScrollListView) view.findViewById(R.id.customsDetailList);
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

	public void initLayoutValue() {

	}

	public void initClickListener() {
		
	}

	@Override
	public void setColletcView(boolean bool) {
		
	}

	@Override
	public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {
		
	}

	@Override
	public void setMolDataDetailToxic(String toxic) {
		
	}

	@Override
	public void setMolDataDetailPc(List<DetailKeyValue> pcList) {
		
	}

	@Override
	public void setMolDataDetailRoute(List<DetailRoute> routeList) {
		
	}

	@Override
	public void setMolDataDetailMap(List<DetailNmr> mapList) {
		
	}

	@Override
	public void setMolDataDetailStream(DetailUpDown stream) {
		
	}

	@Override
	public void setMolDataDetailCustoms(List<DetailCustoms> customsList) {
		// A null result is ignored and the adapter keeps whatever list it already shows.
		if(customsList != null) {
			customsLists = customsList;
			customsAdapter.setDetailCustomsList(customsLists);
		}
	}
	
	/**
	 * Sizes the list so it shows every row without scrolling. Each row counts as a fixed 46 dp
	 * plus the divider. For 3 rows at density 2.0 with a 1 px divider the height is 3 × (92 + 1) =
	 * 279 px. Row heights are not measured, so taller rows would be cut off. Returns early when no
	 * adapter is set.
	 */
	public  void setListViewHeightBasedOnChildren(ListView listView) {
	    ListAdapter listAdapter = listView.getAdapter(); 
	    if (listAdapter == null) {
	        return;
	    }
	    int totalHeight = 0;
	    for (int i = 0; i < listAdapter.getCount(); i++) {
	        // listAdapter.getCount()返回数据项的数目
	        totalHeight += Dp2Px(mContext,46) + listView.getDividerHeight();
	    }
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    params.height = totalHeight;
	    listView.setLayoutParams(params);
	    
	}
	
	//dp根据屏幕分辨率转为px
	public int Dp2Px(Context context, float dp) {
		// Rounds to the nearest pixel; at density 1.5, 46 dp gives 69 + 0.5, which truncates to 69
		// px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp*scale + 0.5f);
	}

	@Override
	public void setMolDataDetailMSDS(String msds) {
		
	}

	@Override
	public void setMolDataDetailPhy(List<Detail_KeyValue> phyList) {
	}


	@Override
	public void setMolDataDetailSecurity(List<Detail_KeyValue> securityList) {
	}
	

}
