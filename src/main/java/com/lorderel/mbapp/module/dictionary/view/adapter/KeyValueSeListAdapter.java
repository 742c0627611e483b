/*
 * Shows key/value pairs as two-text rows with no expansion or click handling. setValueList swaps
 * in the caller's list by reference and redraws. Rows are reused through a ViewHolder stored as
 * the view tag, and both texts are set on every bind so a recycled row never shows the previous
 * pair.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbappa.R;

import java.util.List;

public class KeyValueSeListAdapter extends BaseAdapter {

    private Activity mContext;
    private int mLayoutId;
    private List<Detail_KeyValue> valueLists;

    /**
     * The list starts null, so the adapter reports zero rows until setValueList is called.
     */
    public KeyValueSeListAdapter(Activity context) {
        this.mContext = context;
        this.mLayoutId = R.layout.list_items_keyvaluese;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final Detail_KeyValue value = valueLists.get(position);
        if(value!=null){
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext,mLayoutId, null);
                holder = new ViewHolder();
                holder.textKey = (TextView) convertView.findViewById(R.id.tv_key_title);
                holder.textValue = (TextView) convertView.findViewById(R.id.tv_value);
                convertView.setTag(holder);
            }
            holder.textKey.setText( value.get_key());
            holder.textValue.setText(value.getValue());
        }
        return convertView;
    }

    // Views of one row, kept as the row's tag
    private static class ViewHolder {
        TextView textKey, textValue;
    }

    /**
     * The list is kept by reference, not copied. Later changes to it need another call here, or a
     * redraw, before they are shown.
     */
    public void setValueList(List<Detail_KeyValue> valueLists) {
        this.valueLists = valueLists;
        notifyDataSetChanged();
    }
}
