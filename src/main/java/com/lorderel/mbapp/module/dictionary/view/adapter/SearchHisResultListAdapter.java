/*
 * Lists stored SearchHistory entries, one TextView row each showing the entry's content, and
 * reuses row views through a ViewHolder tag. setSearchHistoryList swaps the data and redraws.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.database.SearchHistory;
import com.lorderel.mbappa.R;

import java.util.List;

public class SearchHisResultListAdapter extends BaseAdapter {
    private List<SearchHistory> searchHistoryLists;
    private int mLayoutId;
    private Activity mContext;

    public SearchHisResultListAdapter(Activity context) {
        this.mContext = context;
        mLayoutId = R.layout.list_items_searchhis;
    }

    @Override
    public int getCount() {
        // Before any list is set, the adapter reports zero rows.
        return searchHistoryLists != null ? searchHistoryLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return searchHistoryLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A null entry skips binding, and the view passed in is returned as it was.
        final SearchHistory info = searchHistoryLists.get(position);
        if (info != null) {
            final ViewHolder viewHolder;
            if (view != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {
                view = View.inflate(mContext, R.layout.list_items_searchhis, null);
                viewHolder = new ViewHolder();
                viewHolder.textSearchCode = (TextView) view.findViewById(R.id.textSearchCode);
                view.setTag(viewHolder);
            }
            viewHolder.textSearchCode.setText(info.getContent());
        }
        return view;
    }

    /**
     * Keeps the passed list itself, so later changes to it are shown only after another
     * notifyDataSetChanged.
     */
    public void setSearchHistoryList(List<SearchHistory> searchHistorylist) {
        this.searchHistoryLists = searchHistorylist;
        notifyDataSetChanged();
    }

    // Views of one list row, kept as the row's tag
    private static class ViewHolder {
        TextView textSearchCode;
    }
}
