/*
 * Binds a list of StoreInfo suppliers to rows of list_items_recsupplier and reuses row views
 * through a ViewHolder kept as each view's tag. setRecSupplierList swaps the backing list and
 * triggers a redraw. Each bound row shows the store's name, its region, a level icon, at most one
 * supply-type icon, a card icon and one inflated cell per goods entry. Tapping the row opens
 * SupplierCardActivity for labelled stores. Tapping the inquiry button starts an inquiry, sends
 * the user to login or shows a toast, depending on the store's allow_inquiry value, and the intent
 * carries the constructor's molecule id and the value given to setCas.
 */
package com.lorderel.mbapp.module.dictionary.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.entity.GooddataInfo;
import com.lorderel.mbapp.entity.StoreInfo;
import com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierCardActivity;
import com.lorderel.mbappa.R;

import java.util.ArrayList;
import java.util.List;

public class RecSupplierListAdapter extends BaseAdapter {
    /**
     * Backing data. It stays null until setRecSupplierList is called, and getCount reports 0 rows
     * in that case.
     */
    private List<StoreInfo> recSupplierLists;
    private int mLayoutId;
    Activity mContext;
    /**
     * mMol_id comes from the constructor and mCas from setCas. Both are read when the button is
     * clicked, not when the row is bound, so a later setCas still reaches rows that are already
     * shown.
     */
    String mMol_id, mCas;
    /**
     * Inflates the goods cells only; the row itself is inflated with View.inflate.
     */
    private LayoutInflater layoutInflater;

    public RecSupplierListAdapter(Activity context, String molId) {
        this.mContext = context;
        mLayoutId = R.layout.list_items_recsupplier;
        layoutInflater = LayoutInflater.from(mContext);
        this.mMol_id = molId;
    }


    @Override
    public int getCount() {
        return recSupplierLists != null ? recSupplierLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return recSupplierLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A null entry skips all binding, and the view passed in is returned as it was.
        final StoreInfo info = recSupplierLists.get(position);
        if (info != null) {
            final ViewHolder viewHolder;
            // A non-null view was created by this method earlier, so its tag already holds the
            // ViewHolder built in the else branch.
            if (view != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {
                view = View.inflate(mContext, R.layout.list_items_recsupplier, null);
                viewHolder = new ViewHolder();
                viewHolder.textTitle = (TextView) view.findViewById(R.id.textTitle);
                viewHolder.textLocation = (TextView) view.findViewById(R.id.tv_location);
                viewHolder.btnInquiry = (Button) view.findViewById(R.id.btn_post_inquiry);
                viewHolder.supplierLevel = (ImageView) view.findViewById(R.id.iv_icon_l);
                viewHolder.supplierType_g = (ImageView) view.findViewById(R.id.iv_icon_g);
                viewHolder.supplierType_s = (ImageView) view.findViewById(R.id.iv_icon_s);
                viewHolder.supplierType_d = (ImageView) view.findViewById(R.id.iv_icon_d);
                viewHolder.supplierType_m = (ImageView) view.findViewById(R.id.iv_icon_m);
                viewHolder.supplierCard = (ImageView) view.findViewById(R.id.iv_icon_p);
                viewHolder.ll_center = (LinearLayout) view.findViewById(R.id.ll_center);
                viewHolder.parent = (LinearLayout) view.findViewById(R.id.parent);


                view.setTag(viewHolder);
            }
            viewHolder.textTitle.setText(info.getStore_name());
            viewHolder.textLocation.setText(info.getRegion_name());
            String vipLevel = info.getVip_level();
            // Level mapping: "5" or "6" gives icon_vip, "3" or "4" gives icon_ver, and anything
            // else, null included, gives icon_reg. For example, "4" shows icon_ver.
            if (vipLevel != null && ("5".equals(vipLevel) || "6".equals(vipLevel))) {
                viewHolder.supplierLevel.setBackgroundResource(R.drawable.icon_vip);
            } else if (vipLevel != null && ("3".equals(vipLevel) || "4".equals(vipLevel))) {
                viewHolder.supplierLevel.setBackgroundResource(R.drawable.icon_ver);
            } else {
                viewHolder.supplierLevel.setBackgroundResource(R.drawable.icon_reg);
            }
            String supplyType = info.getSupply_type();
            // All four type icons are hidden first so a recycled row keeps none from its previous
            // store. Then supply_type "1", "2", "3" or "4" reveals the g, d, s or m icon, and any
            // other value leaves all four hidden.
            viewHolder.supplierType_g.setVisibility(View.GONE);
            viewHolder.supplierType_d.setVisibility(View.GONE);
            viewHolder.supplierType_s.setVisibility(View.GONE);
            viewHolder.supplierType_m.setVisibility(View.GONE);
            if ("1".equals(supplyType)) {
                viewHolder.supplierType_g.setVisibility(View.VISIBLE);
            } else if ("2".equals(supplyType)) {
                viewHolder.supplierType_d.setVisibility(View.VISIBLE);
            } else if ("3".equals(supplyType)) {
                viewHolder.supplierType_s.setVisibility(View.VISIBLE);
            } else if ("4".equals(supplyType)) {
                viewHolder.supplierType_m.setVisibility(View.VISIBLE);
            }
            // Only is_label 1 shows the card icon, and the row click below uses the same test.
            int isLabel = info.getIs_label();
            if (isLabel == 1) {
                viewHolder.supplierCard.setVisibility(View.VISIBLE);
            } else {
                viewHolder.supplierCard.setVisibility(View.GONE);
            }

            // Each bind sets a new listener, which replaces the one from the row's previous
            // position and captures this position's info.
            viewHolder.btnInquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgentEvents.actionEvent(mContext, "casresult", "oneinquiry");
                    // Value 1 goes on to the login check. Values 0, -1, -2 and -3 each show their
                    // own string resource, and any other value does nothing beyond the analytics
                    // event above.
                    if (info.getAllow_inquiry() == 1) {
                        MobclickAgentEvents.actionInquiry(mContext, "one");
                        // Logged in means the stored login string equals "1". Otherwise
                        // LoginActivity is started with extras naming the page, the one-store type
                        // and this row's position.
                        if (PreferencesUtils.getLogin(mContext) != null && PreferencesUtils.getLogin(mContext).equals("1")) {
                            Intent pIntent = new Intent(mContext, PostInquiryActivity.class);
                            pIntent.putExtra("mol_id", mMol_id);
                            pIntent.putExtra("cas", mCas);
                            // The inquiry targets a list holding only this store's id, passed
                            // under "stores".
                            ArrayList<String> idlists = new ArrayList<String>();
                            idlists.add(info.getStore_id());

                            pIntent.putStringArrayListExtra("stores", idlists);
                            mContext.startActivity(pIntent);
                        } else {
                            Intent pIntent = new Intent(mContext, LoginActivity.class);
                            pIntent.putExtra("page", "cas");
                            pIntent.putExtra("type", "one");
                            pIntent.putExtra("index", position);
                            mContext.startActivity(pIntent);
                        }
                    } else if (info.getAllow_inquiry() == 0) {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_today_no));
                    } else if (info.getAllow_inquiry() == -1) {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_num_more));
                    } else if (info.getAllow_inquiry() == -2) {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_today_stop));
                    } else if (info.getAllow_inquiry() == -3) {
                        ToastUtils.showShortMSG(mContext, mContext.getString(R.string.inquiry_today_inquiried));
                    }
                }
            });
            // The button background follows the click outcome: only allow_inquiry 1 gets the blue
            // selector, and every other value gets the bordered style.
            if (info.getAllow_inquiry() == 1) {
                viewHolder.btnInquiry.setBackgroundResource(R.drawable.btn_blue_selector);
            } else {
                viewHolder.btnInquiry.setBackgroundResource(R.drawable.btn_small_bordered_pressed);
            }


            List<GooddataInfo> goods = info.getGoods_data();
            // Cleared before refilling (and for a store without goods) so a recycled row does not
            // show the previous store's cells.
            viewHolder.ll_center.removeAllViews();
            if (goods != null) {
                for (int j = 0; j < goods.size(); j++) {
                    GooddataInfo gooddata = goods.get(j);
                    // The cell is inflated with ll_center as parent but not attached, so it takes
                    // its layout params from that container before addView. For example, two goods
                    // entries add two cells.
                    View cellView = layoutInflater.inflate(R.layout.supplier_list_item_cell, viewHolder.ll_center, false);
                    TextView tv_spec = (TextView) cellView.findViewById(R.id.tv_spec);
                    TextView tv_purity = (TextView) cellView.findViewById(R.id.tv_purity);
                    TextView tv_price = (TextView) cellView.findViewById(R.id.tv_price);
                    // Spec and weight unit are joined with "/", so spec "25" and unit "g" give
                    // "25/g". Purity comes from the store rather than the goods entry, so every
                    // cell in a row shows the same purity.
                    tv_spec.setText(gooddata.getSpec_1() + "/" + gooddata.getWeight_unit());
                    tv_purity.setText(info.getPurity());
                    tv_price.setText(gooddata.getPrice_rmb());
                    viewHolder.ll_center.addView(cellView);
                }
            }
            // A tap anywhere on the row opens the supplier card, passing store_id, but only when
            // is_label is 1; other stores show msg_nosupply.
            viewHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.getIs_label() == 1) {
                        MobclickAgentEvents.actionEvent(mContext, "casresult", "supplydetail");
                        Intent intent = new Intent(mContext, SupplierCardActivity.class);
                        intent.putExtra("store_id", info.getStore_id());
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showShort(mContext, R.string.msg_nosupply);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Stores the given list reference and redraws. Passing null leaves zero rows.
     */
    public void setRecSupplierList(List<StoreInfo> recSupplierlist) {
        this.recSupplierLists = recSupplierlist;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw, because the value is only read when an inquiry button is clicked.
     */
    public void setCas(String cas) {
        this.mCas = cas;
    }

    // Views of one list row, kept as the row's tag
    private static class ViewHolder {
        TextView textTitle, textLocation;
        Button btnInquiry;
        ImageView supplierLevel;
        ImageView supplierType_g;
        ImageView supplierType_s;
        ImageView supplierType_d;
        ImageView supplierType_m;
        ImageView supplierCard;
        LinearLayout ll_center, parent;
    }
}
