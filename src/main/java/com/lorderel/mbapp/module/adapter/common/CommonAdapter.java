package com.lorderel.mbapp.module.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over the caller's list, one row layout per item. Subclasses fill a row in
 * convert; a tap on a row calls onItemClick with its position (the lists set no item listener).
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mInflate;
    /** The holder of the row being bound, while convert runs. */
    protected ViewHolder mViewHolder;
    private final int mLayoutId;
    private AbsListView mListView;

    public CommonAdapter(List<T> data, Context context, int layoutId) {
        mData = data != null ? data : new ArrayList<T>();
        mContext = context;
        mInflate = LayoutInflater.from(context);
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder helper, int position);

    public void onItemClick(int position) {
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (parent instanceof AbsListView) {
            mListView = (AbsListView) parent;
        }
        mViewHolder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(mViewHolder, position);
        View row = mViewHolder.getContvertView();
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        return row;
    }

    /** Replaces the items, keeping the caller's list object. */
    public void setData(List<T> data) {
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void loadMoreData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The number of items loaded so far. */
    public int getOperationCount() {
        return mData.size();
    }

    /** The position of the row at pixel y of the list, or -1. */
    public int getDataView(int y) {
        return mListView == null ? AdapterView.INVALID_POSITION : mListView.pointToPosition(0, y);
    }
}
