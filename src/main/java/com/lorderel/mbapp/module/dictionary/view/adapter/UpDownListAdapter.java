/*
 * Supplies list rows for molecule records, one row per MoldataInfo entry, each showing a picture,
 * a product name, a formula and a CAS number. The list is held by reference and replaced through
 * setDetailUpDownList, which also tells the attached list to redraw; until then the count is zero.
 * getView inflates the row layout only when no recycled view is given and caches the row's child
 * views in a ViewHolder tag, so later binds skip the lookups.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.entity.MoldataInfo;
import com.lorderel.mbappa.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UpDownListAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * Set only through setDetailUpDownList; null until then, which getCount reports as an empty
     * list.
     */
    private List<MoldataInfo> updownLists;

    private int mLayoutId;

    public UpDownListAdapter(Activity context) {
        this.mContext = context;

        // Every row uses this one layout, so any recycled view can be reused for any position.
        mLayoutId = R.layout.list_items_updown;
    }

    @Override
    public int getCount() {

     return updownLists != null ? updownLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return updownLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the entry at this position is null, nothing is inflated or bound and convertView is
        // returned as passed in.
        MoldataInfo moldataInfo = updownLists.get(position);
        if (moldataInfo != null) {
            ViewHolder holder = null;
            if (convertView != null) {
                // A recycled view was inflated below and tagged with its holder, so this cast
                // yields the cached child views.
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder();
                holder.msgIcon = (ImageView) convertView.findViewById(R.id.msgIcon);
                holder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);
                holder.textProductMolecularf = (TextView) convertView.findViewById(R.id.textProductMolecularf);
                holder.textProductCAS = (TextView) convertView.findViewById(R.id.textProductCAS);

                convertView.setTag(holder);
            }
            // The shown name is picked by retvalProductName from the Chinese name and the molecule
            // name.
            holder.textTitle.setText(StringUtils.retvalProductName(moldataInfo.getName_cn(), moldataInfo.getMol_name()));
            holder.textProductMolecularf.setText(moldataInfo.getFormula());
            holder.textProductCAS.setText(moldataInfo.getCas_no());

            // The picture loads asynchronously into the row icon, scaled to fit inside the view;
            // if the load fails, icon_empty is shown instead.
            Picasso.with(mContext)
                    .load(StringUtils.orNull(moldataInfo.getPic_url()))
                    .error(R.drawable.icon_empty)
                    .fit().centerInside()
                    .into(holder.msgIcon);
        }

        return convertView;
    }


    // Views of one row, kept as the row's tag
    private static class ViewHolder {
        ImageView msgIcon;
        TextView textTitle, textProductMolecularf, textProductCAS;
    }

    /**
     * Keeps the caller's list as is and calls notifyDataSetChanged so the list view asks again for
     * the count and rows.
     */
    public void setDetailUpDownList(List<MoldataInfo> updownLists) {
        this.updownLists = updownLists;
        this.notifyDataSetChanged();
    }
}
