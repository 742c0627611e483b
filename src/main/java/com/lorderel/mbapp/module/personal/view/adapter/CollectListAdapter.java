/*
 * Keeps the shown rows and their selection in step. updateListView replaces the list and clears
 * the selection through init. getView draws each row's checkbox from isSelected, and a checkbox
 * click updates isSelected and listStr before reporting the new count. getCollectId and
 * getCollectName turn the selection into comma-joined strings for the delete request.
 */
package com.lorderel.mbapp.module.personal.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorderel.mbapp.entity.CollectInfo;
import com.lorderel.mbapp.module.personal.view.activity.CollectListActivity;
import com.lorderel.mbappa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collection rows. In edit mode (mEdit) each row has a checkbox; isSelected holds an entry for
 * every row's mol_id, listStr the selected mol_ids, and each toggle sends the handler message 1
 * with the selected count.
 */
public class CollectListAdapter extends BaseAdapter {
    /**
     * Static, so one map serves every instance of the adapter; init clears it. Rows that share a
     * mol_id also share one entry.
     */
    public static Map<String, Boolean> isSelected = new HashMap<>();
    public boolean mEdit = false;
    /**
     * Holds mol_ids in the order they were checked; its size is the count sent to the handler.
     */
    public List<String> listStr = new ArrayList<>();
    private List<CollectInfo> list = new ArrayList<>();
    private final Context context;
    private final Handler handler;

    public CollectListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Unselects every row. */
    public void init() {
        // Both are cleared so that a replaced list keeps no choice from the previous one.
        isSelected.clear();
        listStr.clear();
        for (CollectInfo c : list) {
            isSelected.put(c.getMol_id(), false);
        }
    }

    public void updateListView(List<CollectInfo> list) {
        this.list = list;
        init();
        notifyDataSetChanged();
    }

    public String getCollectId() {
        return CollectListActivity.join(listStr.toArray(), ',');
    }

    /**
     * Walks the list in its own order and keeps each row whose mol_id is selected.
     */
    public String getCollectName() {
        List<String> names = new ArrayList<>();
        for (CollectInfo c : list) {
            if (listStr.contains(c.getMol_id())) {
                names.add(c.getName_cn());
            }
        }
        return CollectListActivity.join(names.toArray(), ',');
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false);
        }
        final CollectInfo c = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(c.getName_cn());
        ((TextView) convertView.findViewById(R.id.tv_cas)).setText(c.getCas_no());
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_select);
        cb.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        // Set on every call because convertView may be a recycled row of another item; a mol_id
        // missing from the map reads as unchecked.
        cb.setChecked(Boolean.TRUE.equals(isSelected.get(c.getMol_id())));
        // An OnClickListener rather than a change listener, so the setChecked above does not fire
        // it; a fresh listener on each call binds the current row's item.
        cb.setOnClickListener(v -> {
            boolean checked = ((CheckBox) v).isChecked();
            isSelected.put(c.getMol_id(), checked);
            if (checked) {
                listStr.add(c.getMol_id());
            } else {
                listStr.remove(c.getMol_id());
            }
            // what is 1 and obj is the selected count as an Integer; for example, checking a
            // second row sends 2.
            handler.obtainMessage(1, listStr.size()).sendToTarget();
        });
        return convertView;
    }
}
