/*
 * setSysMessageList reduces the messages in one pass to the newest message and the unread count of
 * each type, then lists types "1" to "3" in that order. getView reads those maps, and row 0 is
 * fixed to type "4" even when that type has no messages.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message centre's rows: row 0 is the system messages (type "4"), row k (k >= 1) the category
 * of getItem(k - 1), one per message type "1" to "3" that has messages, shown by its newest
 * message, with the unread count of each row.
 */
public class MsgListAdapter extends BaseAdapter {
    private final Context context;
    private final List<SysMessage> categories = new ArrayList<>();
    private final Map<String, SysMessage> newest = new HashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();

    public MsgListAdapter(Context context) {
        this.context = context;
    }

    public void setSysMessageList(List<SysMessage> list) {
        categories.clear();
        newest.clear();
        unread.clear();
        for (SysMessage m : list) {
            String type = m.getMsgType();
            SysMessage last = newest.get(type);
            // Strictly greater, so on equal times the message seen first stays. The null check
            // makes the first message seen of a type its newest, even one whose unreadable time
            // counts as 0.
            if (last == null || time(m) > time(last)) {
                newest.put(type, m);
            }
            if (!"1".equals(m.getMsgIsRead())) {
                // Any value other than "1", null included, counts as unread; for example, a third
                // unread type "2" message moves its count from 2 to 3.
                unread.put(type, unread.containsKey(type) ? unread.get(type) + 1 : 1);
            }
        }
        // Only these types get rows of their own; messages of other types still fill the maps, but
        // only type "4" is shown, on row 0.
        for (String type : new String[]{"1", "2", "3"}) {
            if (newest.containsKey(type)) {
                categories.add(newest.get(type));
            }
        }
        notifyDataSetChanged();
    }

    private static long time(SysMessage m) {
        try {
            return Long.parseLong(m.getTime());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return 1 + categories.size();
    }

    @Override
    public SysMessage getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false);
        }
        String type = position == 0 ? "4" : getItem(position - 1).getMsgType();
        SysMessage last = newest.get(type);
        // Indexed by type minus one: "1" picks the inquire title and "4" the system title.
        int[] titles = {R.string.title_msgset_inquire, R.string.title_msgset_activity, R.string.title_msgset_consult,
                R.string.title_sysmsg};
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(titles[Integer.parseInt(type) - 1]);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(last == null ? context.getString(R.string.acc_msg_none) : last.getTitle());
        TextView count = (TextView) convertView.findViewById(R.id.tv_count);
        Integer n = unread.get(type);
        // Hidden when the type has no unread message, so a zero is never shown.
        count.setVisibility(n == null ? View.GONE : View.VISIBLE);
        count.setText(String.valueOf(n));
        return convertView;
    }
}
