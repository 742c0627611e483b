/*
 * Shows customs entries as expandable rows, each with a country and HS code header and a detail
 * block built from the entry's property list. Expansion state lives in isSelected, keyed by hscode
 * id. setDetailCustomsList replaces the list and calls init, which expands only the first entry.
 * Tapping the arrow or the row body on a collapsed entry calls setUnSelected, which opens it,
 * closes all others and redraws. Tapping an open entry collapses it in place. getView reads
 * isSelected on every bind, so init must have run before any row is drawn.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailCustomsProperties;
import com.lorderel.mbappa.R;

import java.util.HashMap;
import java.util.List;

public class CustomsListAdapter extends BaseAdapter {

    private Activity mContext;
    private int mLayoutId;
    private List<DetailCustoms> customsLists;
    private LayoutInflater layoutInflater ;
    public Handler mHandler;

    /**
     * The list starts null, so the adapter reports zero rows until setDetailCustomsList is called.
     */
    public CustomsListAdapter(Activity context,Handler handler) {
        this.mContext = context;
        mHandler = handler;
        this.mLayoutId = R.layout.list_items_customs;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        if (customsLists != null) {
            return customsLists.size();
        }
        return 0;
    }
    public Object getItem(int position) {
        return customsLists.get(position);
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DetailCustoms customs = customsLists.get(position);
        if(customs!=null){
            final ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext,mLayoutId, null);
                holder = new ViewHolder();
                holder.detailBtn = (ImageView) convertView.findViewById(R.id.detailBtn);
                holder.titleName = (TextView) convertView.findViewById(R.id.titleName);
                holder.titleCode = (TextView) convertView.findViewById(R.id.titleCode);
                holder.ll_detail = (LinearLayout) convertView.findViewById(R.id.ll_detail);
                holder.relContent = (RelativeLayout)convertView.findViewById(R.id.relContent);
                convertView.setTag(holder);
            }
            // A country string X is shown as "X:" ahead of the HS code.
            holder.titleName.setText( customs.getCountryStr()+":");
            holder.titleCode.setText(customs.getHscode());

            List<DetailCustomsProperties> plist = customs.getInfo();
            // Recycled rows still hold the previous entry's property rows, so they are cleared
            // before this entry's rows are added (and for an entry without properties).
            holder.ll_detail.removeAllViews();
            if(plist!=null){
                // Each property becomes one inflated cell. Passing ll_detail as parent with
                // attachToRoot false gives the cell that parent's layout params, while addView
                // below does the actual attaching.
                for(int i=0;i<plist.size();i++){
                    DetailCustomsProperties properties = plist.get(i);
                    View cellView =  layoutInflater.inflate(R.layout.list_items_customs_cell, holder.ll_detail,false);
                    TextView titleName = (TextView) cellView.findViewById(R.id.titleSummaryName);
                    TextView titleValue = (TextView) cellView.findViewById(R.id.titleSummaryValue);
                    TextView titleLine = (TextView) cellView.findViewById(R.id.titleLine);

                    titleName.setText(properties.getTitle()+":");
                    titleValue.setText(properties.getContent());
                    // no divider after the last row
                    if(i == plist.size() - 1){
                        titleLine.setVisibility(View.GONE);
                    }else{
                        titleLine.setVisibility(View.VISIBLE);
                    }

                    holder.ll_detail.addView(cellView);

                }
            }

            // The arrow and the row body run the same toggle. Opening goes through setUnSelected
            // so that only one entry is open at a time. Closing changes this row's views and the
            // map directly, without a full redraw.
            holder.detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the final position, holder and entry. Because it is
                    // replaced on each bind, it always acts on the row as currently bound.
                    if (!isSelected.get(customs.getHscode_id())) {
                        isSelected.put(customs.getHscode_id(), true);
                        setUnSelected(position);
                    } else {
                        holder.ll_detail.setVisibility(View.GONE);
                        holder.detailBtn.setBackgroundResource(R.drawable.arror_down);
                        isSelected.put(customs.getHscode_id(), false);
                    }
                }
            });

            holder.relContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSelected.get(customs.getHscode_id())) {
                        isSelected.put(customs.getHscode_id(), true);
                        setUnSelected(position);
                    } else {
                        holder.ll_detail.setVisibility(View.GONE);
                        holder.detailBtn.setBackgroundResource(R.drawable.arror_down);
                        isSelected.put(customs.getHscode_id(), false);
                    }
                }
            });


            // This is applied on every bind because a recycled row carries the previous entry's
            // visibility and arrow. For example, right after init with three entries, only the
            // first shows its block and arror_up.
            if (!isSelected.get(customs.getHscode_id())) {
                holder.ll_detail.setVisibility(View.GONE);
                holder.detailBtn.setBackgroundResource(R.drawable.arror_down);

            } else {
                holder.ll_detail.setVisibility(View.VISIBLE);
                holder.detailBtn.setBackgroundResource(R.drawable.arror_up);
            }
        }
        return convertView;
    }


    /**
     * Keys are hscode ids, not positions.
     */
    public HashMap<String, Boolean> isSelected;

    // 初始化圈圈点击状态
    public void init() {
        // A fresh map drops all earlier state. Duplicate hscode ids share one key, so the later
        // put wins: with ids A and A, the first put sets true, the second sets false, and both
        // rows show collapsed.
        isSelected = new HashMap<String, Boolean>();
        if(customsLists!=null){
            for (int i = 0; i < customsLists.size(); i++) {
                if(i==0){
                    isSelected.put(customsLists.get(i).getHscode_id(), true);
                }else{
                    isSelected.put(customsLists.get(i).getHscode_id(), false);
                }

            }
        }


    }

    /**
     * Order matters: init must build the map before notifyDataSetChanged leads to getView, which
     * reads it.
     */
    public void setDetailCustomsList(List<DetailCustoms> detail_customsList) {
        this.customsLists = detail_customsList;
        init();
        notifyDataSetChanged();
    }

    // Views of one row, kept as the row's tag
    private static class ViewHolder {
        ImageView detailBtn;
        TextView titleName, titleCode;
        LinearLayout ll_detail;
        RelativeLayout relContent;
    }

    /**
     * Makes selection exclusive. For example, with three entries and position 2, entries 0 and 1
     * are set false and entry 2 true, then the list redraws. A null list changes nothing and
     * triggers no redraw.
     */
    public void setUnSelected(int position){
        if(customsLists!=null){
            for (int i = 0; i < customsLists.size(); i++) {
                if(i==position){
                    isSelected.put(customsLists.get(i).getHscode_id(), true);
                }else{
                    isSelected.put(customsLists.get(i).getHscode_id(), false);
                }

            }
            notifyDataSetChanged();
        }
    }
}
