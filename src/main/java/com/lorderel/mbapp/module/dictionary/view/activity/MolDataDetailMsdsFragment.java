/*
 * Shows a compound's MSDS as HTML in a WebView, embedded in the wiki detail activity. The compound
 * id comes from the arguments bundle built by newInstance. onCreateView inflates the same layout
 * the stand-alone MSDS screen uses, finds the WebView and then asks the wiki presenter for the
 * MSDS. The answer arrives through setMolDataDetailMSDS and is rendered; every other WikiView
 * callback is left empty.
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

public class MolDataDetailMsdsFragment extends Fragment implements WikiView{

	private final String mPageName = "MolDataDetailMsdsFragment";

	private MolDetailWikiDetailActivity mContext;
	private WebView mTViewMsdsValue;
	private String molId;
	private IWikiPresenter presenter;
	
	
	/**
	 * Keeps the id in the arguments so it survives when the framework recreates the fragment.
	 */
	static MolDataDetailMsdsFragment newInstance(String molId) {
		MolDataDetailMsdsFragment f = new MolDataDetailMsdsFragment();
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
		// Throws ClassCastException unless the host is a MolDetailWikiDetailActivity, which is
		// also the presenter's context.
		mContext = (MolDetailWikiDetailActivity) activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // With no arguments molId stays null and is passed on to the presenter unchanged.
        if (getArguments() != null) {
        	molId = getArguments().getString("molId");
        }
			
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_productdetail_msds, container, false);
		presenter = new WikiPresenter(this, mContext);
		// The WebView must be looked up before the search below, since the presenter's answer
		// writes straight into it.
		initLayout(view);
		initClickListener(); 
		initLayoutValue();
		presenter.searchMolDataDetailMSDS(molId);
        // 行为
        MobclickAgentEvents.actionDict(mContext, "msds");
		return view;

	}


	@Override
	public void onResume() {

		super.onResume();
		// Paired with onPageEnd in onPause. Session tracking is left to the host activity.
		MobclickAgent.onPageStart(mPageName);
	}
	
	
	public void initLayout(View view) {
		mTViewMsdsValue = (WebView) view.findViewById(R.id.tv_msds_value);
		mTViewMsdsValue.getSettings().setDefaultTextEncodingName("UTF-8");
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
	public void setColletcView(boolean bool) {}

	@Override
	public void setWikiDetail(WikiBaseInfo wikiBaseInfo) {}

	@Override
	public void setMolDataDetailToxic(String toxic) {}

	@Override
	public void setMolDataDetailPc(List<DetailKeyValue> pcList) {}

	@Override
	public void setMolDataDetailRoute(List<DetailRoute> routeList) {
	}

	@Override
	public void setMolDataDetailMap(List<DetailNmr> mapList) {}

	@Override
	public void setMolDataDetailStream(DetailUpDown stream) {}

	@Override
	public void setMolDataDetailCustoms(List<DetailCustoms> customsList) {
	}

	@Override
	public void setMolDataDetailMSDS(String msds) {
		// Presenter callback that renders the returned HTML.
		setData(msds);
	}

	@Override
	public void setMolDataDetailPhy(List<Detail_KeyValue> phyList) {
	}


	@Override
	public void setMolDataDetailSecurity(List<Detail_KeyValue> securityList) {
	}
	
	
	
	private void setData(String data){  
        // Loaded with a (null) base URL: loadData read "#" and "%" in the text as URL escapes.
        mTViewMsdsValue.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    } 
	

}
