/*
 * Adapts a list of hot-search strings to a grid where each cell is a button labelled with the
 * string. getView reuses recycled cells through a GridViewHolder kept in the view's tag, and
 * attaches a GridItemClickListener built with this adapter.
 */
package com.lorderel.mbapp.module.main.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.lorderel.mbappa.R;

import java.util.List;

/**
 * Adapter fro initialize item data of GridView.
 */
public class GridViewAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private List<String> hotLists;

    public GridViewAdapter(Activity context, List<String> hotKeys) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        hotLists = hotKeys;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, but getItem and getView still index the list directly.
        return hotLists != null ? hotLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return hotLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        String hotInfo = hotLists.get(position);

        // A null string skips binding, so convertView is returned as given, which is null when
        // nothing was recycled.
        if (hotInfo != null) {

            if (convertView != null) {
                holder = (GridViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, R.layout.grid_item, null);
                holder = new GridViewHolder();

                holder.itemBtn = (Button) convertView.findViewById(R.id.itemBtn);

                convertView.setTag(holder);
            }
            holder.itemBtn.setText(hotInfo);

            // A new listener is set on every bind, replacing the one left from the cell's previous
            // position.
            holder.itemBtn.setOnClickListener(new GridItemClickListener(this));
        }
        return convertView;
    }
}
