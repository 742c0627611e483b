/*
 * Builds the mine tab and keeps it in step with the login state. onResume and a MineReflashEvent
 * of type "2" both run refresh. refresh reads the login and user-type preferences, swaps the login
 * button for the entries and, when logged in, asks MainBiz for the counts with this fragment as
 * listener. The counts come back through onSuccess, which relabels each entry, or through
 * onServerError, which toasts. The four static arrays are read in parallel, so one index describes
 * one entry everywhere.
 */
package com.lorderel.mbapp.module.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.demand.list.view.impl.DemandListActivity;
import com.lorderel.mbapp.module.inquiry.list.customer.view.impl.CusInquiryListActivity;
import com.lorderel.mbapp.module.inquiry.list.me.view.impl.MyInquiryListActivity;
import com.lorderel.mbapp.module.main.biz.impl.MainBiz;
import com.lorderel.mbapp.module.main.listener.OnCountFinishedListener;
import com.lorderel.mbapp.module.personal.view.activity.CollectListActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.personal.view.activity.MsgListActivity;
import com.lorderel.mbapp.module.setting.view.impl.SettingActivity;
import com.lorderel.mbappa.R;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * The mine tab: the user, or login when logged out; the user's entries with their counts from
 * MainBiz.getCountItems (refreshed on MineReflashEvent "2"); settings.
 */
public class MineFragment extends Fragment implements View.OnClickListener, OnCountFinishedListener {
    /** The entries, the keys of their counts, their labels and their screens. */
    private static final int[] ROWS = {R.id.mine_inquiry, R.id.mine_custom, R.id.mine_demand, R.id.mine_collect, R.id.mine_msg};
    /**
     * Parallel to ROWS: position i of KEYS, LABELS and SCREENS belongs to ROWS[i], so a new entry
     * goes into all four at the same index; onSuccess and onClick loop to ROWS.length and index
     * the other arrays with it.
     */
    private static final String[] KEYS = {"inquiry", "custom", "demand", "collect", "msg"};
    private static final int[] LABELS = {R.string.index_mine, R.string.index_custom, R.string.mine_demand, R.string.index_collect, R.string.mine_msg};
    private static final Class<?>[] SCREENS = {MyInquiryListActivity.class, CusInquiryListActivity.class, DemandListActivity.class, CollectListActivity.class, MsgListActivity.class};

    /**
     * Set in onCreateView; refresh and onSuccess find their views under it.
     */
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_mine, container, false);
        for (int id : ROWS) {
            root.findViewById(id).setOnClickListener(this);
        }
        root.findViewById(R.id.mine_login).setOnClickListener(this);
        root.findViewById(R.id.mine_setting).setOnClickListener(this);
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists, and a recreated view registers again without being registered twice.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus calls this on the main thread, so it may touch views directly.
     */
    public void onEventMainThread(MineReflashEvent event) {
        if ("2".equals(event.getType())) {
            refresh();
        }
    }

    private void refresh() {
        // The user counts as logged in only when the stored flag is exactly "1"; null or any other
        // value counts as logged out.
        boolean in = "1".equals(PreferencesUtils.getLogin(getActivity()));
        ((TextView) root.findViewById(R.id.mine_name)).setText(in
                ? MbApplication.getInstance().getLordeRelUser().getUser_name() : getString(R.string.mine_not_login));
        root.findViewById(R.id.mine_login).setVisibility(in ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.mine_entries).setVisibility(in ? View.VISIBLE : View.GONE);
        // This check does not depend on login: the custom entry is hidden only for user type "0"
        // and shown for any other value, null included.
        root.findViewById(R.id.mine_custom).setVisibility("0".equals(PreferencesUtils.getUtype(getActivity())) ? View.GONE : View.VISIBLE);
        if (in) {
            new MainBiz(getActivity()).getCountItems(this);
        }
    }

    @Override
    public void onSuccess(Map<String, String> counts) {
        // The reply can arrive after the fragment has left its activity, where getString would
        // throw, so the result is dropped.
        if (!isAdded()) {
            return;
        }
        for (int i = 0; i < ROWS.length; i++) {
            // A key absent from the map leaves the bare label; with "demand" mapped to "4", the
            // third row reads its label followed by （4）.
            String n = counts.get(KEYS[i]);
            ((TextView) root.findViewById(ROWS[i])).setText(getString(LABELS[i]) + (n == null ? "" : "（" + n + "）"));
        }
    }

    @Override
    public void onServerError(String msg) {
        ToastUtils.showShortMSG(getActivity(), msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (v.getId() == R.id.mine_login) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        for (int i = 0; i < ROWS.length; i++) {
            if (v.getId() == ROWS[i]) {
                startActivity(new Intent(getActivity(), SCREENS[i]));
            }
        }
    }
}
