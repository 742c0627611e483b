/*
 * Adapts a list of tags to single TextViews inflated from item_tag, recycling convertView when one
 * is given. The text for a row comes from text(position), which a subclass overrides when its list
 * holds another element type. The list is a wildcard list with package access so that a subclass
 * can replace it.
 */
package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbappa.R;

import java.util.List;

/** The wiki tab's hot searches as tags, each showing its name; TagSearchAdapter shows words. */
public class TagBaseAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The element type must match what text expects; a null list counts as empty.
     */
    List<?> list;

    public TagBaseAdapter(Context context, List<HotCasInfo> list) {
        this.context = context;
        this.list = list;
    }

    /** The text of the tag at this position. */
    CharSequence text(int position) {
        // Casts to HotCasInfo, so a list of any other type throws here unless text is overridden.
        return ((HotCasInfo) list.get(position)).getName();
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
        // The root of item_tag must be a TextView, or this cast fails.
        TextView tag = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false));
        tag.setText(text(position));
        return tag;
    }
}
