/*
 * Binds product rows to a list, each showing name, formatted price, minimum order, volume,
 * delivery place and icon. The list is empty (count 0) until setIndexProductList stores a list and
 * asks for a redraw. getView reuses rows through an IndexProductViewHolder kept in the view's tag,
 * and the two format strings for minimum order and volume are read from resources once, in the
 * constructor.
 */
package com.lorderel.mbapp.module.main.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.entity.IndexProductInfo;
import com.lorderel.mbappa.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class IndexProductListAdapter extends BaseAdapter {
    private Activity mContext;
    private int mLayoutId;
    private List<IndexProductInfo> productLists;
    /**
     * Groups thousands and keeps at most two decimals without padding: 1234567.891 becomes
     * "1,234,567.89", 12.5 stays "12.5".
     */
    private DecimalFormat df = new DecimalFormat("#,###.##");
    private String minStr;
    private String volumeStr;

    public IndexProductListAdapter(Activity activity) {
        mContext = activity;
        mLayoutId = R.layout.list_items_indexproduct;
        // volumeStr is formatted with one argument and minStr with two, so the string resources
        // must hold matching placeholders.
        volumeStr = mContext.getString(R.string.title_volume);
        minStr = mContext.getString(R.string.title_productmin);
    }

    @Override
    public int getCount() {
        return productLists != null ? productLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return productLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexProductViewHolder holder;
        IndexProductInfo product = productLists.get(position);
        
        // A null entry leaves convertView unbound and returns it as passed.
        if (product != null) {
            if (convertView != null) {
                holder = (IndexProductViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, R.layout.list_items_indexproduct, null);
                holder = new IndexProductViewHolder();
                holder.msgIcon = (ImageView) convertView.findViewById(R.id.msgIcon);
                holder.textProductTitle = (TextView) convertView.findViewById(R.id.textProductName);
                holder.textProductPrice = (TextView) convertView.findViewById(R.id.titlePorductPrice);
                holder.textProductMin = (TextView) convertView.findViewById(R.id.titlePorductMin);
                holder.textVolume = (TextView) convertView.findViewById(R.id.volumeNum);
                holder.textDeliveryPlace = (TextView) convertView.findViewById(R.id.deliveryPlace);
                convertView.setTag(holder);
            }
            holder.textProductTitle.setText(product.getProduct_name());
            String price = product.getPrice();
            // An unparsable price falls back to "0": null throws NullPointerException, "abc"
            // throws NumberFormatException, both show "0", while "2500.5" shows "2,500.5".
            try {
                Double.parseDouble(price);
            } catch (Exception e) {
                price = "0";
            }
            holder.textProductPrice.setText(df.format(Double.parseDouble(price)));
            holder.textProductMin.setText(String.format(minStr, product.getMinimum_quantity(), product.getMin_order_pack()));
            String volume = product.getVolume();
            // Blank, missing or literal "null" volumes all show as "0".
            if (volume == null || "".equals(volume.trim()) || "null".equals(volume.trim())) {
                volume = "0";
            }
            holder.textVolume.setText(String.format(volumeStr, volume));
            holder.textDeliveryPlace.setText(product.getDelivery_place());
            // A blank address loads null, which clears the row's old picture.
            Picasso.with(mContext).load(StringUtils.orNull(product.getProduct_icon())).into(holder.msgIcon);
        }
        


        return convertView;
    }

    /**
     * Keeps the caller's list by reference; notifyDataSetChanged makes the list view re-read the
     * count and rebind visible rows.
     */
    public void setIndexProductList(List<IndexProductInfo> infoList) {
        productLists = infoList;
        notifyDataSetChanged();
    }
}
