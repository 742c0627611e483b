/*
 * Shows one numbered row per DetailRoute, each holding a four-column grid and an optional
 * collapsible reference text. On every bind, getRouteDataList flattens the route's upper
 * molecules, one yield entry and its lower molecules into RouteDataInfo items. A new
 * ComplexGridViewAdapter is built over those items and set on the row's grid. The reference block
 * is hidden when the route has no doc text. Otherwise it starts folded, and three click listeners
 * switch it between the short and full text. setDetailRouteList replaces the data and redraws.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.common.view.NoScrollGridView;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.MoldataInfo;
import com.lorderel.mbapp.entity.RouteDataInfo;
import com.lorderel.mbappa.R;

import java.util.ArrayList;
import java.util.List;

public class RouteListAdapter extends BaseAdapter {
    private List<DetailRoute> routeLists;
    private int mLayoutId;
    private Activity mContext;

    public RouteListAdapter(Activity context) {
        this.mContext = context;
        mLayoutId = R.layout.list_items_route;
    }


    /**
     * Builds the grid items in order: every upper molecule typed "upper", then one "yield" entry
     * carrying yield_cas, then every lower molecule typed "down". The last item of each molecule
     * group has isEnd true, and the yield entry has it false. For example, 2 upper and 1 lower
     * molecule give upper(false), upper(true), yield(false), down(true). An empty list contributes
     * no items, but the yield entry is always added.
     */
    private List<RouteDataInfo> getRouteDataList(List<MoldataInfo> listUp, List<MoldataInfo> listDown, String yield_cas) {
        List<RouteDataInfo> listTotal = new ArrayList<>();

        for (int i = 0; i < listUp.size(); i++) {
            MoldataInfo moldataInfo = listUp.get(i);
            RouteDataInfo data = new RouteDataInfo();
            data.setType("upper");
            if (i == listUp.size() - 1) {
                data.setIsEnd(true);
            } else {
                data.setIsEnd(false);
            }

            // The same molecule fields are copied for both groups, so a field added here has to be
            // added in the down loop too.
            data.setMol_id(moldataInfo.getMol_id());
            data.setCas_no(moldataInfo.getCas_no());
            data.setPic_url(moldataInfo.getPic_url());
            data.setName_cn(moldataInfo.getName_cn());
            data.setMol_name(moldataInfo.getMol_name());
            data.setMol_weight(moldataInfo.getMol_weight());
            data.setFormula(moldataInfo.getFormula());

            data.setEn_synonyms(moldataInfo.getEn_synonyms());

            data.setZh_synonyms(moldataInfo.getZh_synonyms());


            listTotal.add(data);
        }
        RouteDataInfo dataYield = new RouteDataInfo();
        dataYield.setType("yield");
        dataYield.setIsEnd(false);
        dataYield.setYield(yield_cas);
        listTotal.add(dataYield);
        for (int i = 0; i < listDown.size(); i++) {
            MoldataInfo moldataInfoDown = listDown.get(i);
            RouteDataInfo data = new RouteDataInfo();
            data.setType("down");
            if (i == listDown.size() - 1) {
                data.setIsEnd(true);
            } else {
                data.setIsEnd(false);
            }
            data.setMol_id(moldataInfoDown.getMol_id());
            data.setCas_no(moldataInfoDown.getCas_no());
            data.setPic_url(moldataInfoDown.getPic_url());
            data.setName_cn(moldataInfoDown.getName_cn());
            data.setMol_name(moldataInfoDown.getMol_name());
            data.setMol_weight(moldataInfoDown.getMol_weight());
            data.setFormula(moldataInfoDown.getFormula());

            data.setEn_synonyms(moldataInfoDown.getEn_synonyms());

            data.setZh_synonyms(moldataInfoDown.getZh_synonyms());

            listTotal.add(data);
        }
        return listTotal;
    }

    @Override
    public int getCount() {
        return routeLists != null ? routeLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return routeLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A null entry skips binding, and the view passed in is returned as it was.
        final DetailRoute info = routeLists.get(position);
        if (info != null) {
            final ViewHolder viewHolder;
            if (view != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {

                view = View.inflate(mContext, R.layout.list_items_route, null);
                viewHolder = new ViewHolder();
                viewHolder.titleIndex = (TextView) view.findViewById(R.id.titleIndex);
                viewHolder.mComplexGridView = (NoScrollGridView) view.findViewById(R.id.relGridView);
                // The column count is set once, when the row is inflated; recycled rows keep it.
                viewHolder.mComplexGridView.setNumColumns(4);
                viewHolder.relContent = (RelativeLayout) view.findViewById(R.id.relContent);

                viewHolder.titleReference = (TextView) view.findViewById(R.id.titleReference);
                viewHolder.refBtn = (ImageView) view.findViewById(R.id.refBtn);
                viewHolder.textReference = (TextView) view.findViewById(R.id.textReference);
                viewHolder.textReferenceAll = (TextView) view.findViewById(R.id.textReferenceAll);
                viewHolder.llReference = (RelativeLayout) view.findViewById(R.id.llReference);
                view.setTag(viewHolder);
            }
            // The index shown is 1-based, so position 0 displays "1".
            viewHolder.titleIndex.setText((position + 1) + "");
            String yield_cas = info.getYield_cas();

            // Null or the literal text "null" gives an empty yield. Otherwise a percent sign is
            // appended, so "85" becomes "85%".
            if (yield_cas == null || "null".equals(yield_cas))
                yield_cas = "";
            else
                yield_cas = yield_cas + "%";
            // A fresh grid adapter is created on every bind, so no grid state carries over from
            // the row's previous route.
            ComplexGridViewAdapter complexGridViewAdapter = new ComplexGridViewAdapter(mContext, getRouteDataList(info.getUpperlist(), info.getDownlist(), yield_cas));
            viewHolder.mComplexGridView.setAdapter(complexGridViewAdapter);
            String doc = info.getDoc();
            // Null or empty doc hides the whole reference block. Otherwise both TextViews get the
            // same doc text, one shown folded and one in full.
            if (doc == null || doc.length() < 1) {
                viewHolder.relContent.setVisibility(View.GONE);
            } else {
                viewHolder.relContent.setVisibility(View.VISIBLE);
                viewHolder.textReference.setText(doc);
                viewHolder.textReferenceAll.setText(doc);
                // Every bind starts folded, since a recycled row may still show the previous
                // route's reference opened.
                viewHolder.textReference.setVisibility(View.VISIBLE);
                viewHolder.textReferenceAll.setVisibility(View.GONE);
                viewHolder.refBtn.setBackgroundResource(R.drawable.arror_down);

            }

            // Whether textReference is visible decides the toggle. When it is visible, the full
            // text and an up arrow are shown; when it is gone, the short text and a down arrow
            // come back.
            viewHolder.llReference.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.textReference.getVisibility() == View.GONE) {
                        viewHolder.textReference.setVisibility(View.VISIBLE);
                        viewHolder.textReferenceAll.setVisibility(View.GONE);
                        viewHolder.refBtn.setBackgroundResource(R.drawable.arror_down);
                    } else {
                        viewHolder.textReference.setVisibility(View.GONE);
                        viewHolder.textReferenceAll.setVisibility(View.VISIBLE);
                        viewHolder.refBtn.setBackgroundResource(R.drawable.arror_up);
                    }
                }
            });
            // Same toggle as on llReference, so tapping the short text expands it too.
            viewHolder.textReference.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.textReference.getVisibility() == View.GONE) {
                        viewHolder.textReference.setVisibility(View.VISIBLE);
                        viewHolder.textReferenceAll.setVisibility(View.GONE);
                        viewHolder.refBtn.setBackgroundResource(R.drawable.arror_down);
                    } else {
                        viewHolder.textReference.setVisibility(View.GONE);
                        viewHolder.textReferenceAll.setVisibility(View.VISIBLE);
                        viewHolder.refBtn.setBackgroundResource(R.drawable.arror_up);
                    }
                }
            });
            // Same toggle again, so tapping the full text folds it back.
            viewHolder.textReferenceAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.textReference.getVisibility() == View.GONE) {
                        viewHolder.textReference.setVisibility(View.VISIBLE);
                        viewHolder.textReferenceAll.setVisibility(View.GONE);
                        viewHolder.refBtn.setBackgroundResource(R.drawable.arror_down);
                    } else {
                        viewHolder.textReference.setVisibility(View.GONE);
                        viewHolder.textReferenceAll.setVisibility(View.VISIBLE);
                        viewHolder.refBtn.setBackgroundResource(R.drawable.arror_up);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Replaces the data reference and redraws; null gives zero rows.
     */
    public void setDetailRouteList(List<DetailRoute> routelist) {
        this.routeLists = routelist;
        notifyDataSetChanged();
    }

    // Views of one list row, kept as the row's tag
    private static class ViewHolder {
        TextView titleIndex, titleReference, textReference, textReferenceAll;
        ImageView refBtn;
        NoScrollGridView mComplexGridView;
        RelativeLayout relContent, llReference;
    }

}
