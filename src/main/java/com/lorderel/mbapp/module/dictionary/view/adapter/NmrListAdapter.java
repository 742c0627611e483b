/*
 * Lists NMR spectra as rows, each with a title and an image that Picasso loads from the entry's
 * path. Rows are reused through a ViewHolder kept as the view tag, and the title, image and click
 * listener are all rebound on each call. Tapping the image starts BigPictureActivity with the same
 * path under the "imageurl" extra; the hosting activity is not finished.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.entity.DetailNmr;
import com.lorderel.mbapp.module.dictionary.view.activity.BigPictureActivity;
import com.lorderel.mbappa.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NmrListAdapter extends BaseAdapter {
    Activity mContext;
    private int mLayoutId;
    private List<DetailNmr> nmrLists;

    /**
     * The list starts null, so the adapter reports zero rows until setNmrLists is called.
     */
    public NmrListAdapter(Activity mContext) {
        this.mContext = mContext;
        this.mLayoutId = R.layout.list_items_nmr;
    }

    public int getCount() {
        if (nmrLists != null) {
            return nmrLists.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return nmrLists.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(
            int position, View convertView, ViewGroup parent) {
        final DetailNmr nmr = nmrLists.get(position);
        if (nmr != null) {
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder();
                holder.msgIcon = (ImageView)convertView.findViewById(R.id.nmrimage);
                holder.textTitle = (TextView) convertView.findViewById(R.id.nmrText);
                convertView.setTag(holder);
            }
            holder.textTitle.setText(nmr.getTitle());

            // A new listener is attached on each bind and captures the final entry, so a tap on a
            // recycled row opens the spectrum now shown.
            holder.msgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArrayList<DetailNmr> nmrList = new ArrayList<>();
                    nmrList.add(nmr);
                    // The tapped spectrum opens full screen.
                    mContext.startActivity(new Intent(mContext, BigPictureActivity.class).putExtra("imageurl", nmr.getPath()));
                }
            });

            // The image is scaled to fit inside the view, and icon_empty replaces it if loading
            // fails. Loading into a reused ImageView supersedes the earlier request.
            Picasso.with(mContext).load(StringUtils.orNull(nmr.getPath())).error(R.drawable.icon_empty).fit().centerInside().into(holder.msgIcon);

        }
        return convertView;
    }


    // Views of one row, kept as the row's tag
    private static class ViewHolder {
        ImageView msgIcon;
        TextView textTitle;
    }

    /**
     * The list is kept by reference. The redraw rebinds every visible row from it.
     */
    public void setNmrLists(List<DetailNmr> detail_nmr) {
        this.nmrLists = detail_nmr;
        notifyDataSetChanged();
    }

}
