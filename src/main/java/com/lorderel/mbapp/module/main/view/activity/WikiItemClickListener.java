/*
 * Each card gets its own listener bound to its WikiInfo. A click opens the molecule detail screen
 * from WikiFragment, with that entry's mol_id, read at click time, in the extra "molId".
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.content.Intent;
import android.view.View;

import com.lorderel.mbapp.entity.WikiInfo;
import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailWikiDetailActivity;

/** A featured chemical's card opens its molecule page. */
class WikiItemClickListener implements View.OnClickListener {
    private final WikiFragment fragment;
    private final WikiInfo wiki;

    WikiItemClickListener(WikiFragment fragment, WikiInfo wiki) {
        this.fragment = fragment;
        this.wiki = wiki;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.mContext, MolDetailWikiDetailActivity.class);
        intent.putExtra("molId", wiki.getMol_id());
        fragment.startActivity(intent);
    }
}
