/*
 * Feeds a pinned-section list from an array of entries of two view types: type 1 entries are
 * section headers and are the ones kept pinned while scrolling, and other entries show a
 * molecule's picture, name, formula and CAS number. Both kinds come from one layout that holds a
 * header block and a molecule block, and getView shows one block and hides the other. The array is
 * swapped in through setDetailUpDownList, which triggers a redraw; getCount and getItem read this
 * array rather than the ArrayAdapter's own storage.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.view.PinnedSectionListView;
import com.lorderel.mbapp.entity.ItemMoldataInfo;
import com.lorderel.mbapp.entity.MoldataInfo;
import com.lorderel.mbappa.R;
import com.squareup.picasso.Picasso;

public class UpListAdapter extends ArrayAdapter<ItemMoldataInfo> implements
        PinnedSectionListView.PinnedSectionListAdapter {

    private Context mContext;
    /**
     * Null until setDetailUpDownList runs; getCount then reports zero.
     */
    private ItemMoldataInfo[] updownLists;


    public UpListAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
    }

    @Override
    public int getCount() {
        return updownLists != null ? updownLists.length : 0;
    }

    @Override
    public ItemMoldataInfo getItem(int position) {
        return updownLists[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With two view types, every entry's getType must return 0 or 1, the range the list view
        // accepts for two types.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        return updownLists[position].getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ItemMoldataInfo item = updownLists[position];

        if (item != null) {

            // Only the molecule branch below reads moldataInfo, so a header entry needs no
            // molecule data.
            MoldataInfo moldataInfo = item.getMoldataInfo();

            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                // Both row kinds inflate the same layout, so a recycled view of either type holds
                // every child the holder needs.
                convertView = View.inflate(mContext, R.layout.list_items_updown1, null);
                holder = new ViewHolder();

                holder.msgIcon = (ImageView) convertView.findViewById(R.id.msgIcon);
                holder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);
                holder.textProductMolecularf = (TextView) convertView.findViewById(R.id.textProductMolecularf);
                holder.textProductCAS = (TextView) convertView.findViewById(R.id.textProductCAS);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.rltitle = (RelativeLayout) convertView.findViewById(R.id.rltitle);
                holder.llupdown = (LinearLayout) convertView.findViewById(R.id.llupdown);

                convertView.setTag(holder);
            }

            // type 1 is a section header row
            if (item.type == 1) {
                // Header rows show only the title block with the entry's text; hiding the molecule
                // block keeps a recycled row's old molecule out of sight.
                holder.rltitle.setVisibility(View.VISIBLE);
                holder.llupdown.setVisibility(View.GONE);
                holder.title.setText(item.getText());
            } else {
                // Molecule rows hide the header block and set every field on each bind, so nothing
                // carries over from a recycled row.
                holder.rltitle.setVisibility(View.GONE);
                holder.llupdown.setVisibility(View.VISIBLE);
                holder.textTitle.setText(StringUtils.retvalProductName(moldataInfo.getName_cn(), moldataInfo.getMol_name()));
                holder.textProductMolecularf.setText(moldataInfo.getFormula());
                holder.textProductCAS.setText(moldataInfo.getCas_no());

                // Same asynchronous load as the plain list: scaled to fit inside the icon, with
                // icon_empty shown on failure.
                Picasso.with(mContext)
                        .load(StringUtils.orNull(moldataInfo.getPic_url()))
                        .error(R.drawable.icon_empty)
                        .fit().centerInside()
                        .into(holder.msgIcon);
            }


        }

        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only type 1, the header type, stays pinned; an entry whose getType is 0 scrolls away
        // normally.
        return viewType == 1;
    }

    /**
     * Empty bodies, so these calls have no effect unless a subclass overrides them.
     */
    protected void prepareSections(int sectionsNumber) {
    }

    protected void onSectionAdded(ItemMoldataInfo section, int sectionPosition) {
    }


    // Views of one row (header or molecule), kept as the row's tag
    private static class ViewHolder {
        ImageView msgIcon;
        TextView textTitle, textProductMolecularf, textProductCAS, title;
        RelativeLayout rltitle;
        LinearLayout llupdown;
    }

    /**
     * Keeps the caller's array by reference and calls notifyDataSetChanged so the list rebuilds
     * its rows and pinned headers.
     */
    public void setDetailUpDownList(ItemMoldataInfo[] updownLists) {
        this.updownLists = updownLists;
        this.notifyDataSetChanged();
    }
}
