package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbappa.R;

import java.util.List;

/** The search page's hot search words as tags. */
public class TagSearchAdapter extends BaseAdapter {
    private final Context context;
    private List<String> list;

    public TagSearchAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /** Shows these words instead. */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        TextView tag = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false));
        tag.setText(list.get(position));
        return tag;
    }
}
