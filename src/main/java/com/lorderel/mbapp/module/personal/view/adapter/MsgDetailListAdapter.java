/*
 * Shows the list of SysMessage rows given to setSysMessageList, which replaces the list and
 * redraws it; each row formats the stored time and shows the unread dot.
 */
package com.lorderel.mbapp.module.personal.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbappa.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The messages of one category: title, content, time, and a dot while unread. */
public class MsgDetailListAdapter extends BaseAdapter {
    private final Context context;
    private List<SysMessage> list = new ArrayList<>();

    public MsgDetailListAdapter(Context context) {
        this.context = context;
    }

    public void setSysMessageList(List<SysMessage> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msgdetail, parent, false);
        }
        SysMessage m = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(m.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(m.getContent());
        String time = "";
        try {
            // The stored time is in seconds and Date takes milliseconds, so "60" becomes 60000; a
            // null or non-numeric time throws NumberFormatException, and the row then shows an
            // empty time.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(m.getTime()) * 1000));
        } catch (NumberFormatException e) {
            // no time stored
        }
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(time);
        // Only "1" means read; null or any other value shows the dot. INVISIBLE keeps the dot's
        // space so the rows stay aligned.
        convertView.findViewById(R.id.iv_unread).setVisibility("1".equals(m.getMsgIsRead()) ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
