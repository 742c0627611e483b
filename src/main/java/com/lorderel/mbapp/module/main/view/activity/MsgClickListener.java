/*
 * Opens the message list at once when the login preference is "1". Otherwise it opens login with
 * page "wikiindex" and type "msg"; LoginActivity copies these into the LoginEvent it posts after a
 * successful login, so WikiFragment knows to open the messages then.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.content.Intent;
import android.view.View;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.personal.view.activity.MsgListActivity;

/** WikiFragment's message icon: the message list, or login first (WikiFragment's LoginEvent handler then opens it). */
class MsgClickListener implements View.OnClickListener {
    private final WikiFragment fragment;

    MsgClickListener(WikiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(PreferencesUtils.getLogin(fragment.mContext))) {
            fragment.startActivity(new Intent(fragment.mContext, MsgListActivity.class));
        } else {
            Intent intent = new Intent(fragment.mContext, LoginActivity.class);
            intent.putExtra("page", "wikiindex");
            intent.putExtra("type", "msg");
            fragment.startActivity(intent);
        }
    }
}
