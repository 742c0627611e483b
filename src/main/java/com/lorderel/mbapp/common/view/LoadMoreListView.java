package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lorderel.mbappa.R;

/**
 * A ListView that asks its listener for more rows when the user scrolls to the last row. From
 * then on it shows a loading footer and asks no more until onLoadMoreComplete. A scroll listener
 * set by the caller is called as well.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener scrollListener;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean loading;
    private boolean lastRowShown;
    private View footer;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.load_more_footer, this, false);
        footer = view.findViewById(R.id.load_more_content);
        addFooterView(view, null, false);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void onLoadMoreStart() {
        loading = true;
        footer.setVisibility(View.VISIBLE);
    }

    public void onLoadMoreComplete() {
        loading = false;
        footer.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, state);
        }
        loadMoreIfAtEnd();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        int rows = totalItemCount - getFooterViewsCount();
        lastRowShown = rows > 0 && firstVisibleItem + visibleItemCount >= rows;
        loadMoreIfAtEnd();
    }

    /** Only while the user scrolls, so that a relayout at the end does not ask again and again. */
    private void loadMoreIfAtEnd() {
        if (loadMoreListener != null && !loading && lastRowShown && scrollState != SCROLL_STATE_IDLE) {
            onLoadMoreStart();
            loadMoreListener.onLoadMore();
        }
    }
}
