/*
 * Shows search results as rows with an image, a product name, the CAS number and the supplier
 * count. The name comes from StringUtils.retvalProductName, given the Chinese and English names,
 * both synonym lists and the search code, and getTitleStyle colors the first match of the code
 * red. Picasso loads the image and shows icon_empty if loading fails. getTitleStyle reads
 * searchCode on every bind, so setSearchCode is expected before rows are drawn.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.entity.SearchResultInfo;
import com.lorderel.mbappa.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchResultListAdapter extends BaseAdapter {
    private List<SearchResultInfo> searchResultLists;
    private int mLayoutId;
    private String searchCode;
    private Activity mContext;

    public SearchResultListAdapter(Activity context) {
        this.mContext = context;
        mLayoutId = R.layout.list_items_searchresult;
    }

    @Override
    public int getCount() {
        return searchResultLists != null ? searchResultLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return searchResultLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Only the first occurrence is colored red: indexOf finds it, and the span covers
     * searchCode.length() characters from there. For example, name "benzoic acid" with code "zoic"
     * spans indices 3 to 7. With no match, indexOf returns -1 and the text is returned unstyled.
     */
    public SpannableStringBuilder getTitleStyle(String name){
        int startIndex = name.indexOf(searchCode);
        SpannableStringBuilder style=new SpannableStringBuilder(name);
        if(startIndex>=0&&startIndex<=name.length()){
        style.setSpan(new ForegroundColorSpan(Color.RED),startIndex,startIndex+searchCode.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }
        return style;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final SearchResultInfo info = searchResultLists.get(position);
        if (info != null) {
            final ViewHolder viewHolder;
            if (view != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {
                view = View.inflate(mContext, R.layout.list_items_searchresult, null);
                viewHolder = new ViewHolder();
                viewHolder.msgIcon = (ImageView) view.findViewById(R.id.msgIcon);
                viewHolder.textTitle = (TextView) view.findViewById(R.id.textTitle);
                viewHolder.textProductCAS = (TextView) view.findViewById(R.id.textProductCAS);
                viewHolder.textSupplierCount = (TextView) view.findViewById(R.id.textSupplyNum);
                view.setTag(viewHolder);
            }
            String title = StringUtils.retvalProductName(info.getName_cn(), info.getZh_synonyms(), info.getMol_name(), info.getEn_synonyms(), searchCode);
            viewHolder.textTitle.setText(getTitleStyle(title));
            viewHolder.textProductCAS.setText(info.getCas_no());
            // Appending "" turns the count into text, because passing a bare int to setText would
            // be read as a resource id.
            viewHolder.textSupplierCount.setText(info.getSupplier_count() + "");
            // fit() scales the image to the ImageView and centerInside keeps the whole image
            // visible. Loading into a recycled view replaces the earlier request for that view.
            Picasso.with(mContext).load(StringUtils.orNull(info.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(viewHolder.msgIcon);
        }
        return view;
    }

    /**
     * Does not redraw; set it before setSearchResultList so the next bind uses the new code.
     */
    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }

    public void setSearchResultList(List<SearchResultInfo> searchResultlist) {
        this.searchResultLists = searchResultlist;
        notifyDataSetChanged();
    }

    // Views of one list row, kept as the row's tag
    private static class ViewHolder {
        TextView textTitle, textProductCAS, textSupplierCount;
        ImageView msgIcon;
    }
}
