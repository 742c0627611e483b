/*
 * Binds one supplier store per list row and handles row taps in one of two modes chosen at
 * construction. In checkbox mode a tap selects or unselects a store, up to mMaxStoreCount of them.
 * In button mode each row carries an inquiry button, and tapping the row opens the store's card.
 * Each store's allow_inquiry code decides both whether it can be selected and how its button
 * behaves. onItemClick edits selectedStoreIds, hands its size and the list itself to the
 * presenter, then redraws; convert reads the same list to tick each checkbox and drops any store
 * that has become blocked.
 */
package com.lorderel.mbapp.module.adapter.supplier;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbapp.constant.SystemConstants;
import com.lorderel.mbapp.entity.supplier.SupplierListInfo;
import com.lorderel.mbapp.module.adapter.common.PicassoCommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.module.common.SupplierUtil;
import com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbapp.module.supplier.presenter.SupplierListContentPresenter;
import com.lorderel.mbapp.module.supplier.view.impl.SupplierCardActivity;
import com.lorderel.mbappa.R;

import java.util.ArrayList;
import java.util.List;

public class SupplerListAdapter extends PicassoCommonAdapter<SupplierListInfo.StoresEntity> {

    /**
     * Receives the selection count and list after each checkbox change. Its view shows the
     * checkbox-mode error toasts and supplies the context for the no-card toast.
     */
    SupplierListContentPresenter mPresenter;
    String mol_id;
    /**
     * Cap on selected stores: onItemClick adds a store only while fewer than this many are
     * selected, so with 6 a seventh tap shows an error instead.
     */
    public int mMaxStoreCount = 6;
    /**
     * Sent as the "cas" extra to the inquiry screen; it stays empty unless a caller assigns it.
     */
    public String mCas = "";

    /**
     * This holds store ids, not row positions, so a selection stays with its store after the data
     * changes.
     */
    private ArrayList<String> selectedStoreIds;
    /**
     * Besides the row layout, onItemClick branches on it: 1 toggles the selection, and any other
     * value opens the store's card.
     */
    private int operateModel;

    //allow_inquiry: 1 可以选中可以询盘，0 无法供货，-1 当天该cas号询盘数已达上限，-2 违禁品，-3 今天已对该供应商询过盘
    public SupplerListAdapter(List<SupplierListInfo.StoresEntity> data, Context context, String molId, SupplierListContentPresenter presenter, int layout, int model) {
        // molId is kept as mol_id and sent to the inquiry screen. The model value decides checkbox
        // mode (1) or button mode.
        super(data, context, layout);
        this.operateModel = model;
        mPresenter = presenter;
        selectedStoreIds = new ArrayList<>();
        mol_id = molId;
    }

    /**
     * Linear scan of selectedStoreIds for the store id now at this row position; returns false
     * when nothing is selected.
     */
    private boolean isChecked(int position) {
        boolean result = false;
        for (int i = 0; i < selectedStoreIds.size(); i++) {
            if (selectedStoreIds.get(i).equals(mData.get(position).getStore_id())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Adds the row's store id only if it is absent, so selecting twice never stores a duplicate;
     * unselecting removes the matching id.
     */
    private void setChecked(int position, boolean check) {
        if (check) {
            if (!isChecked(position)) {
                selectedStoreIds.add(mData.get(position).getStore_id());
            }
        } else {
            if (isChecked(position)) {
                for (int i = 0; i < selectedStoreIds.size(); i++) {
                    if (selectedStoreIds.get(i).equals(mData.get(position).getStore_id())) {
                        selectedStoreIds.remove(i);
                    }
                }
            }
        }
    }

    @Override
    public void convert(ViewHolder helper, final int position) {
        // Any exception while binding is printed and swallowed, leaving the row only partly filled
        // instead of crashing the list.
        try {
            // Removes this row's store id from the selection when allow_inquiry is 0, -1, -2 or
            // -3, so a store that can no longer be asked does not stay selected, whatever its row.
            // This runs before the checkbox state is set below.
            if (selectedStoreIds.size() > 0) {
                for (int i = 0; i < selectedStoreIds.size(); i++) {
                    if (mData.get(position).getStore_id().equals(selectedStoreIds.get(i)) &&
                            (mData.get(position).getAllow_inquiry() == 0 || mData.get(position).getAllow_inquiry() == -1
                                    || mData.get(position).getAllow_inquiry() == -2 || mData.get(position).getAllow_inquiry() == -3)) {
                        selectedStoreIds.remove(i);
                    }
                }
            }
            // Only the first row shows the top divider; the else branch resets it on recycled
            // views.
            if (position == 0) {
                helper.getView(R.id.topLine).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.topLine).setVisibility(View.GONE);
            }
            // Mode 1 shows the checkbox and hides the bottom button bar; any other mode does the
            // reverse.
            if (operateModel == 1) {
                helper.getView(R.id.cb_select).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_bottom).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.cb_select).setVisibility(View.GONE);
                helper.getView(R.id.rl_bottom).setVisibility(View.VISIBLE);
            }
            final SupplierListInfo.StoresEntity bean = mData.get(position);
            //是否选中
            final CheckBox mCheckBox = helper.getView(R.id.cb_select);
            // A recycled row may still be ticked from a previous store, so the box is cleared
            // first and ticked only if this store's id is selected.
            mCheckBox.setChecked(false);
            for (int i = 0; i < selectedStoreIds.size(); i++) {
                if (selectedStoreIds.get(i).equals(bean.getStore_id())) {
                    mCheckBox.setChecked(true);
                    break;
                }
            }

            helper.setText(R.id.name, bean.getStore_name());
            helper.setText(R.id.tv_location, bean.getRegion_name());

            //图标
            helper.setVisible(R.id.iv_icon_0, View.VISIBLE);
            // All three icons are made visible again because a recycled row may have hidden them;
            // each one is then hidden below only if this store lacks it.
            helper.setVisible(R.id.iv_icon_1, View.VISIBLE);
            helper.setVisible(R.id.iv_icon_2, View.VISIBLE);
            helper.setImage(R.id.iv_icon_0, SupplierUtil.getDrawIdBySupplierVIP(bean.getVip_level()));
            // The card icon appears only when is_label is 1, the same flag onItemClick checks
            // before opening SupplierCardActivity.
            if (bean.getIs_label() == 1) {
                helper.setImage(R.id.iv_icon_1, R.drawable.icon_card);
            } else {
                helper.setVisible(R.id.iv_icon_1, View.GONE);
            }
            // A supply type without an icon maps to 0 in SupplierUtil and hides the slot; for
            // example, type 4 shows icon_m while type 5 hides it.
            if (SupplierUtil.getDrawIdBySupplierType(bean.getSupply_type()) == 0) {
                helper.setVisible(R.id.iv_icon_2, View.GONE);
            } else {
                helper.setImage(R.id.iv_icon_2, SupplierUtil.getDrawIdBySupplierType(bean.getSupply_type()));
            }
            LinearLayout linearLayout = helper.getView(R.id.ll_center);
            // Clears cells left over from a recycled row (also for a store without goods) before
            // adding one cell per goods entry.
            linearLayout.removeAllViews();
            // A store with null or empty goods_data keeps an empty center area.
            if (bean.getGoods_data() != null && bean.getGoods_data().size() > 0) {
                for (int i = 0; i < bean.getGoods_data().size(); i++) {
                    // Inflated against the container so it gets that container's layout params,
                    // but not attached, because addView below attaches it.
                    View tView = mInflate.inflate(R.layout.supplier_list_item_cell, linearLayout, false);
                    TextView tv_purity = (TextView) tView.findViewById(R.id.tv_purity);
                    TextView tv_price = (TextView) tView.findViewById(R.id.tv_price);
                    TextView tv_spec = (TextView) tView.findViewById(R.id.tv_spec);

                    // Purity comes from the store, so every cell of one store shows the same
                    // value; price, spec and unit come from each goods entry.
                    tv_purity.setText(bean.getPurity());
                    tv_price.setText(bean.getGoods_data().get(i).getPrice_rmb());
                    tv_spec.setText(bean.getGoods_data().get(i).getSpec_1() +
                            bean.getGoods_data().get(i).getWeight_unit());
                    linearLayout.addView(tView);
                }
            }
            //设置 立即询盘
            if (bean.getAllow_inquiry() == 0) {
                Button button = helper.getView(R.id.btn_post_inquiry);
                button.setText("立即询盘");
                button.setBackground(mContext.getResources().getDrawable(R.drawable.btn_small_bordered_pressed));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showSuccess(mContext, "为了更准确的报价该供应商需要知道产品的具体用量！");
                    }
                });
            } else if (bean.getAllow_inquiry() == -1) {
                Button button = helper.getView(R.id.btn_post_inquiry);
                button.setText("立即询盘");
                button.setBackground(mContext.getResources().getDrawable(R.drawable.btn_small_bordered_pressed));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showSuccess(mContext, "每天单个cas号最多向6家提交询盘！");
                    }
                });
            } else if (bean.getAllow_inquiry() == -2) {
                Button button = helper.getView(R.id.btn_post_inquiry);
                button.setText("立即询盘");
                button.setBackground(mContext.getResources().getDrawable(R.drawable.btn_small_bordered_pressed));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showSuccess(mContext, "违禁品不允许询盘！");
                    }
                });
            } else if (bean.getAllow_inquiry() == -3) {
                Button button = helper.getView(R.id.btn_post_inquiry);
                button.setText("立即询盘");
                button.setBackground(mContext.getResources().getDrawable(R.drawable.btn_small_bordered_pressed));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showSuccess(mContext, "今天已对该供应商询过盘！");
                    }
                });
            } else {
                // Reached for allow_inquiry 1 and for any other code outside 0 to -3; here the
                // button opens an inquiry for this single store.
                Button button = helper.getView(R.id.btn_post_inquiry);
                button.setText("立即询盘");
                button.setBackground(mContext.getResources().getDrawable(R.drawable.btn_blue_selector));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event is logged on every tap, before the login check.
                        MobclickAgentEvents.actionEvent(mContext, SystemConstants.SYSTEM_MODULE_QUERY_SUPPLY, SystemConstants.SYSTEM_FUNC_CHOOSELLIST);
                        Intent intent = new Intent(mContext, PostInquiryActivity.class);
                        intent.putExtra("mol_id", mol_id);
                        // The store is read from mData by index when the button is tapped, not
                        // from the bean bound during convert.
                        intent.putExtra("store_id", mData.get(position).getStore_id());
                        intent.putExtra("cas", mCas);
                        // A one-element "stores" list that carries only this row's store id.
                        ArrayList<String> lists = new ArrayList<String>();
                        lists.add(mData.get(position).getStore_id());
                        intent.putStringArrayListExtra("stores", lists);
                        // Logged out, login comes first; its LoginEvent ("supply", "one", this
                        // row) makes SupplierListContentFragment open the inquiry.
                        if (!"1".equals(PreferencesUtils.getLogin(mContext))) {
                            intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("page", "supply");
                            intent.putExtra("type", "one");
                            intent.putExtra("index", position);
                        }
                        mContext.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In checkbox mode only allow_inquiry 1 toggles the selection; codes 0 to -3 produce an error
     * toast, and any other code is ignored with no feedback. In other modes the tap opens the
     * store card when is_label is 1.
     */
    @Override
    public void onItemClick(int pos) {
        if (operateModel == 1) {
            if (mData.get(pos).getAllow_inquiry() == 1) {//可以选中的。
                if (isChecked(pos)) { // 如果已经被选中，
                    setChecked(pos, false);  // 设置Item未被选中。
                } else { // 如果未被选中
                    // Checked before adding: with mMaxStoreCount 6 and 6 stores selected, the size
                    // is not below 6, so the tap shows the limit error and leaves the selection
                    // unchanged.
                    if (selectedStoreIds.size() < mMaxStoreCount) {
                        setChecked(pos, true); // 设置Item已被选中
                    } else {
                        mPresenter.getView().showErrorToast("操作错误", "已选供应商数量超过上限！", false);
                    }
                }
                // Redraws every row so the checkboxes follow selectedStoreIds.
                notifyDataSetChanged(); // 通知Item被重新绘制。
                // Count and list are pushed after every toggle attempt, including a refused one;
                // the list passed is the adapter's own object, not a copy.
                mPresenter.setChoiceCount(selectedStoreIds.size());
                mPresenter.setSelectedSuppliers(selectedStoreIds);
            } else {
                if (mData.get(pos).getAllow_inquiry() == 0) {
                    mPresenter.getView().showErrorToast("操作错误", "该供应商无法供货！", false);
                } else if (mData.get(pos).getAllow_inquiry() == -1) {
                    mPresenter.getView().showErrorToast("操作错误", "每天单个cas号最多向6家提交询盘！", false);
                } else if (mData.get(pos).getAllow_inquiry() == -2) {
                    mPresenter.getView().showErrorToast("操作错误", "违禁品不允许询盘！", false);
                } else if (mData.get(pos).getAllow_inquiry() == -3) {
                    mPresenter.getView().showErrorToast("操作错误", "今天已对该供应商询过盘！", false);
                }
            }
        } else {
            if (mData.get(pos).getIs_label() == 1) {
                MobclickAgentEvents.actionEvent(mContext, "querysupply", "card");
                Intent intent = new Intent(mContext, SupplierCardActivity.class);
                intent.putExtra("store_id", mData.get(pos).getStore_id());
                mContext.startActivity(intent);
            } else {
                // A store without a card gets a short platform toast, built with the presenter
                // view's context.
                Toast.makeText(mPresenter.getView().getContext(), "暂无该供应商名片信息！", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Replaces the selection with the caller's list object, so later toggles modify that same
     * list. Nothing is redrawn here; rows change only when they are next bound.
     */
    public void setSelected(ArrayList<String> list) {
        selectedStoreIds = list;
    }
}
