package com.lorderel.mbapp.common.view;

import android.content.Context;

import java.util.List;

/** The search page's hot search words as tags. */
public class TagSearchAdapter extends TagBaseAdapter {

    public TagSearchAdapter(Context context, List<String> list) {
        super(context, null);
        this.list = list;
    }

    /** Shows these words instead. */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    CharSequence text(int position) {
        return (String) list.get(position);
    }
}
