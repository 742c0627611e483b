/*
 * Shows title/value rows. A value containing ";" is treated as a synonym list and shown in a
 * collapsible layout, with the first part when collapsed and the full text when open. Other values
 * use a plain layout. Expansion state is kept in isSelected, keyed by position string.
 * setValueList replaces the list, and init marks every row collapsed. Tapping a collapsed synonym
 * row calls setUnSelected to open only that row and redraw; tapping an open one collapses it in
 * place.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbappa.R;

import java.util.HashMap;
import java.util.List;

public class KeyValueListAdapter extends BaseAdapter {

    private Activity mContext;
    private int mLayoutId;
    private List<DetailKeyValue> valueLists;
    
    /**
     * The list starts null, so the adapter reports zero rows until setValueList is called.
     */
    public KeyValueListAdapter(Activity context) {
        this.mContext = context;
        this.mLayoutId = R.layout.list_items_keyvalue;
    }

    public int getCount() {
        if (valueLists != null) {
            return valueLists.size();
        }
        return 0;
    }
    public Object getItem(int position) {
        return valueLists.get(position);
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DetailKeyValue value = valueLists.get(position);
        if(value!=null){
            final ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext,mLayoutId, null);
                holder = new ViewHolder();
                holder.textKey = (TextView) convertView.findViewById(R.id.tv_key_title);
                holder.textValue = (TextView) convertView.findViewById(R.id.tv_value);
                holder.ll_normal = (LinearLayout) convertView.findViewById(R.id.ll_normal);
                holder.rl_synonyms = (RelativeLayout) convertView.findViewById(R.id.rl_synonyms);
                holder.synonymsKey = (TextView) convertView.findViewById(R.id.synonyms_title);
                holder.synonymsValue_one = (TextView) convertView.findViewById(R.id.synonyms_one_value);
                holder.synonymsValue_more = (TextView) convertView.findViewById(R.id.synonyms_more_value);
                holder.refBtn = (ImageView) convertView.findViewById(R.id.refBtn);

                convertView.setTag(holder);
            }
            holder.textKey.setText( value.getTitle());
            // The plain value is set even for synonym rows, where its layout is then hidden.
            holder.textValue.setText(value.getValue());
            // For example, "a;b;c" shows "a" when collapsed and "a;b;c" when open. A value
            // starting with ";" yields an empty first part.
            if(value.getValue().contains(";")){
                String titleValue = value.getValue();
                holder.ll_normal.setVisibility(View.GONE);
                holder.rl_synonyms.setVisibility(View.VISIBLE);

                holder.synonymsKey.setText(value.getTitle());
                holder.synonymsValue_one.setText(titleValue.split(";")[0]);
                holder.synonymsValue_more.setText(value.getValue());

                // The listener is set only on synonym rows. On plain rows the synonym layout is
                // hidden, so a listener left from an earlier bind cannot be tapped.
                holder.rl_synonyms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!isSelected.get(position+"")) {

                            isSelected.put(position+"", true);
                            setUnSelected(position);

                        } else {

                            holder.synonymsValue_one.setVisibility(View.VISIBLE);
                            holder.synonymsValue_more.setVisibility(View.GONE);
                            holder.refBtn.setBackgroundResource(R.drawable.arror_down);
                            isSelected.put(position+"", false);
                        }

                    }
                });
            }else{
                holder.ll_normal.setVisibility(View.VISIBLE);
                holder.rl_synonyms.setVisibility(View.GONE);
            }
            // This also runs for plain rows, keeping their hidden synonym views in step with the
            // map in case the row is later reused for a synonym value.
            if (!isSelected.get(position+"")) {

                holder.synonymsValue_one.setVisibility(View.VISIBLE);
                holder.synonymsValue_more.setVisibility(View.GONE);
                holder.refBtn.setBackgroundResource(R.drawable.arror_down);
            } else {

                holder.synonymsValue_one.setVisibility(View.GONE);
                holder.synonymsValue_more.setVisibility(View.VISIBLE);
                holder.refBtn.setBackgroundResource(R.drawable.arror_up);
            }

        }
        return convertView;
    }

    /**
     * Keys are positions as strings, e.g. "0" and "1", so the state follows the position, not the
     * item.
     */
    public HashMap<String, Boolean> isSelected;
    // 初始化圈圈点击状态
    public void init() {
        // For example, three values give keys "0", "1" and "2", all false, so each new list starts
        // fully collapsed.
        isSelected = new HashMap<String, Boolean>();
        if(valueLists!=null){
            for (int i = 0; i < valueLists.size(); i++) {
                isSelected.put(i+"", false);
            }
        }
    }

    /**
     * For example, with three rows and position 1, key "1" becomes true and "0" and "2" false,
     * then the list redraws so the row that was open closes. A null list changes nothing.
     */
    public void setUnSelected(int position){
        if(valueLists!=null){
            for (int i = 0; i < valueLists.size(); i++) {
                if(i==position){
                    isSelected.put(i+"", true);
                }else{
                    isSelected.put(i+"", false);
                }

            }
            notifyDataSetChanged();
        }


    }

    // Views of one row, kept as the row's tag
    private static class ViewHolder {
        TextView textKey, textValue, synonymsKey, synonymsValue_one, synonymsValue_more;
        LinearLayout ll_normal;
        RelativeLayout rl_synonyms;
        ImageView refBtn;
    }

    /**
     * init must run before notifyDataSetChanged, because getView reads the map for every row it
     * binds.
     */
    public void setValueList(List<DetailKeyValue> valueList) {
        this.valueLists = valueList;

        init();
        notifyDataSetChanged();
    }
}
