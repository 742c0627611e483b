/*
 * Binds a list of route entries to grid cells, each showing a structure image loaded by Picasso, a
 * CAS number, and either a yield label or an up/down block with an add icon, chosen by the entry's
 * type. getView reuses cells through a ViewHolder stored as the view tag, so every visibility is
 * set on both branches to undo what the previous entry left behind. Tapping the image opens the
 * molecule detail screen when the entry has a non-empty mol id and closes the hosting activity;
 * otherwise it shows a short toast.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.entity.RouteDataInfo;
import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailWikiDetailActivity;
import com.lorderel.mbappa.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ComplexGridViewAdapter extends BaseAdapter {

    Activity mContext;
    private List<RouteDataInfo> routeProLists;
    private LayoutInflater mLayoutInflater;

    /**
     * The caller's list is kept by reference, so later changes to it reach the grid only when the
     * adapter is told to redraw.
     */
    public ComplexGridViewAdapter(Activity mContext, List<RouteDataInfo> routeProLists) {

        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.routeProLists = routeProLists;
    }


    /**
     * A null list counts as empty, so the grid shows no cells instead of failing.
     */
    public int getCount() {
        if (routeProLists != null) {
            return routeProLists.size();
        }
        return 0;
    }
    public Object getItem(int position) {
        return routeProLists.get(position);
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {

        final RouteDataInfo info = routeProLists.get(position);
        if(info!=null){
            ViewHolder holder = null;
            // A non-null convertView was inflated by this method earlier, so its tag already holds
            // the ViewHolder and no lookups are repeated.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {

                convertView = View.inflate(mContext,R.layout.route_item_view,null);
                holder = new ViewHolder();
                holder.imageviewItem = (ImageView)convertView.findViewById(R.id.imageviewItem);
                holder.imageviewAdd = (ImageView)convertView.findViewById(R.id.imageviewAdd);
                holder.upDownLL = (LinearLayout)convertView.findViewById(R.id.upDownLL);
                holder.yieldRL = (RelativeLayout)convertView.findViewById(R.id.yieldRL);
                holder.yieldTextView = (TextView)convertView.findViewById(R.id.yieldTextView);
                holder.casItem = (TextView)convertView.findViewById(R.id.casItem);
                convertView.setTag(holder);
            }
            
            // The literal is the receiver of equals, so a null type is not an error and takes the
            // first branch like any other non-"yield" type.
            if(!"yield".equals(info.getType())){
                //数字角标
                holder.yieldRL.setVisibility(View.GONE);
                holder.upDownLL.setVisibility(View.VISIBLE);
                // Both states are set explicitly because a recycled cell may still have the icon
                // hidden or shown from another entry.
                if(info.isEnd()){
                    holder.imageviewAdd.setVisibility(View.GONE);
                }else{
                    holder.imageviewAdd.setVisibility(View.VISIBLE);
                }
            }else{
                //产率箭头
                holder.yieldRL.setVisibility(View.VISIBLE);
                holder.upDownLL.setVisibility(View.GONE);
                holder.yieldTextView.setText(info.getYield());
            }


            // A new listener replaces the previous one on each bind, so a tap always refers to the
            // entry now shown in the cell.
            holder.imageviewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String molid = info.getMol_id();
                    if(molid != null && molid.length() > 0){
                        Intent go_detail_intent = new Intent(mContext,
                                MolDetailWikiDetailActivity.class);
                        go_detail_intent.putExtra("molId",info.getMol_id());
                        mContext.startActivity(go_detail_intent);
                        // The detail screen is started first and this activity is then finished,
                        // so Back from the detail screen does not return to this grid.
                        mContext.finish();
                    }else{
                        ToastUtils.showShort(mContext,R.string.msg_nowiki);
                    }
                }
            });

            holder.casItem.setText(info.getCas_no());
            // Picasso scales the image to fit inside the view and shows icon_empty if loading
            // fails; loading into a reused ImageView replaces any earlier request for it.
            Picasso.with(mContext).load(StringUtils.orNull(info.getPic_url())).error(R.drawable.icon_empty).fit().centerInside().into(holder.imageviewItem);
        }
        return convertView;

    }

    // Views of one grid cell, kept as the cell's tag
    private static class ViewHolder {
        ImageView imageviewItem, imageviewAdd;
        LinearLayout upDownLL;
        RelativeLayout yieldRL;
        TextView yieldTextView, casItem;
    }
}
