package com.lorderel.mbapp.module.main.view.activity;

import android.content.Intent;

import com.lorderel.mbapp.common.view.TagCloudLayout;
import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbapp.module.dictionary.view.activity.SearchListActivity;

import java.util.List;

/** A hot search tag of the wiki tab searches the wiki for its name, which opens its molecule page. */
class HotItemClickListener implements TagCloudLayout.TagItemClickListener {
    private final WikiFragment fragment;
    private final List<HotCasInfo> hotList;

    HotItemClickListener(WikiFragment fragment, List<HotCasInfo> hotList) {
        this.fragment = fragment;
        this.hotList = hotList;
    }

    @Override
    public void itemClick(int position) {
        Intent intent = new Intent(fragment.mContext, SearchListActivity.class);
        intent.putExtra("searchCode", hotList.get(position).getName());
        intent.putExtra("searchWiki", "searchWiki");
        fragment.startActivity(intent);
    }
}
