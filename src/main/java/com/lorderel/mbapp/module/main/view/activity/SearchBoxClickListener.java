package com.lorderel.mbapp.module.main.view.activity;

import android.content.Intent;
import android.view.View;

import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.module.dictionary.view.activity.SearchListActivity;

/** WikiFragment's search bar opens the search screen (its text and icon do the same). */
class SearchBoxClickListener implements View.OnClickListener {
    final WikiFragment fragment;

    SearchBoxClickListener(WikiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgentEvents.actionEvent(fragment.mContext, "WikiFragment", "search");
        fragment.startActivity(new Intent(fragment.mContext, SearchListActivity.class));
    }
}
