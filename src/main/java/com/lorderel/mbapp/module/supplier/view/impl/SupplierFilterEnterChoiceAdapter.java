/*
 * Shows a tree of ChoiceBean filter options as a flat list in mData, indenting each row by its
 * level, and reacts to taps on it. Tapping a row that has children expands it by inserting the
 * children right after it, or collapses it by removing them. Tapping an unchecked leaf checks it
 * and unchecks leaves whose key matches oldkey. It then posts the choice, together with a
 * fragment-switch event tagged by mChoice_type, on EventBus. oldkey is the only selection state
 * held here.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.DensityUtil;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterChoiceOne;
import com.lorderel.mbapp.module.Event.supplier.SupplierFilterFragmentAddOrRemoveEvent;
import com.lorderel.mbapp.module.adapter.common.CommonAdapter;
import com.lorderel.mbapp.module.adapter.common.ViewHolder;
import com.lorderel.mbapp.module.supplier.view.ChoiceBean;
import com.lorderel.mbappa.R;

import java.util.List;

class SupplierFilterEnterChoiceAdapter extends CommonAdapter<ChoiceBean> {

    /**
     * The constructor casts to this type, so a fragment of any other type fails there with a
     * ClassCastException.
     */
    SupplierFilterEnterChoiceFragment mFragment;
    /**
     * Selects which pair of events a checked leaf posts: 0, 1 or 2. Any other value posts nothing.
     */
    private int mChoice_type;

    /**
     * Key of the leaf checked most recently. setLashChecked clears leaves with this key before it
     * is replaced.
     */
    public String oldkey = "";


    public SupplierFilterEnterChoiceAdapter(List<ChoiceBean> list, Fragment fragment, Context context, int layoutId, int choice_type) {
        super(list, context, layoutId);
        this.mChoice_type = choice_type;
        mFragment = (SupplierFilterEnterChoiceFragment) fragment;

    }

    /**
     * Walks the tree through getChilds, so it also reaches collapsed children that are not in the
     * visible list. Rows with children are recursed into, and only leaves whose key equals oldkey
     * are unchecked. A leaf with a null key throws NullPointerException here.
     */
    private void setLashChecked(List<ChoiceBean> list) {

        for (ChoiceBean choiceBean : list) {
            if (choiceBean.getChilds() != null && choiceBean.getChilds().size() > 0) {
                setLashChecked(choiceBean.getChilds());
            } else {
                if (choiceBean.getKey().equals(oldkey)) {
                    choiceBean.setIsChecked(false);
                }
            }
        }

    }

    @Override
    public void convert(ViewHolder holder, int position) {

        ChoiceBean choiceBean = mData.get(position);
        holder.setText(R.id.tv_choice_name, choiceBean.getName());
        ImageView ivArror = (ImageView) holder.getView(R.id.iv_choice);
        final TextView tvChoiceName = (TextView) holder.getView(R.id.tv_choice_name);
        View line = holder.getView(R.id.line);

        // The default color is set first and is overridden only for checked leaves further down.
        tvChoiceName.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_4));
        // The indent is 16 dp times (level + 1): a level 0 row gets 16 dp and a level 1 row gets
        // 32 dp, converted to pixels by DensityUtil. The other padding values are kept.
        tvChoiceName.setPadding(DensityUtil.dip2px(mContext, 16f) * (choiceBean.getLevel() + 1),
                tvChoiceName.getPaddingTop(),tvChoiceName.getPaddingRight(),tvChoiceName.getPaddingBottom());
        tvChoiceName.invalidate();

        // The first row's divider starts at the left edge. Every other row's divider is inset by
        // the same amount as its text.
        if (position == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
            layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            line.setLayoutParams(layoutParams);
            line.invalidate();
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dip2px(mContext, 16f) * (choiceBean.getLevel() + 1),
                    layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            line.setLayoutParams(layoutParams);
            line.invalidate();
        }

        // Only rows with children show the expand arrow. Leaves get their icon in the check below.
        if (choiceBean.getChilds() != null && choiceBean.getChilds().size() > 0) {
            if (choiceBean.isShowChild() == true) {
                ivArror.setImageResource(R.drawable.arror_up);
            } else {
                ivArror.setImageResource(R.drawable.arror_down);
            }
        }

        // Child rows get the global background, which sets them apart from the white top-level
        // rows.
        if (choiceBean.getLevel() > 0) {
            holder.getContvertView().setBackgroundColor(mContext.getResources().getColor(R.color.global_background));
        } else {
            holder.getContvertView().setBackgroundColor(Color.WHITE);
        }

        // For a leaf, the icon slot shows a check mark when the leaf is checked and is cleared
        // otherwise.
        if (mData.get(position).getChilds() == null || mData.get(position).getChilds().size() == 0) {
            if (choiceBean.isChecked()) {
                ivArror.setImageResource(R.drawable.check);
                tvChoiceName.setTextColor(mContext.getResources().getColor(R.color.globalColor));
            } else {
                ivArror.setImageDrawable(null);
                tvChoiceName.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_4));
            }
        }

    }


    @Override
    public Object getItem(int i) {
        return super.getItem(i);
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public void onItemClick(int position) {


        // Taps are ignored unless the fragment is added, attached and visible, so a hidden filter
        // panel posts no events.
        if (mFragment.isDetached() || !mFragment.isAdded() || !mFragment.isVisible()) {
            return;
        }
        ChoiceBean choiceBeen = mData.get(position);
        if (choiceBeen.getChilds() != null && choiceBeen.getChilds().size() > 0) {

            if (choiceBeen.isShowChild() == true) {
                choiceBeen.setIsShowChild(false);
                // Removes the children and, for each child that has children of its own, those
                // grandchildren too, marking that child as collapsed. position still points at
                // this row, because only later rows are removed. Example: if child A has a1 and
                // a2, then A, its sibling B, a1 and a2 are all removed.
                mData.removeAll(mData.get(position).getChilds());
                for (int i = 0; i < mData.get(position).getChilds().size(); i++) {
                    if (mData.get(position).getChilds().get(i).getChilds() != null && mData.get(position).getChilds().get(i).getChilds().size() > 0) {
                        mData.get(position).getChilds().get(i).setIsShowChild(false);
                        mData.removeAll(mData.get(position).getChilds().get(i).getChilds());
                    }
                }
            } else {
                choiceBeen.setIsShowChild(true);
                // Children are inserted directly below the parent in their stored order. Their own
                // children are not inserted, whatever their show flag says.
                mData.addAll(position + 1, choiceBeen.getChilds());
            }
            notifyDataSetChanged();
        } else {
            // A leaf that is already checked stays checked on a second tap. It only posts its
            // events again below.
            if (!choiceBeen.isChecked()) {
                choiceBeen.setIsChecked(choiceBeen.isChecked() ? false : true);
                if (choiceBeen.isChecked()) {
                    // Runs after the new leaf is checked but before oldkey moves to the new leaf's
                    // key, so it clears the leaves with the previous key.
                    setLashChecked(mData);
                    oldkey = choiceBeen.getKey();
                }
                notifyDataSetChanged();
            }

            if (choiceBeen.isChecked()) {

                // Both events carry the choice type. The switch event's first value is 2 in every
                // case.
                switch (mChoice_type) {
                    case 0:

                        //发送选中的筛选项
                        EventBus.getDefault().post(new SupplierFilterChoiceOne(0, choiceBeen.getKey(), choiceBeen.getName()));
                        //通知切换筛选fragment
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 0));


                        break;
                    case 1:

                        EventBus.getDefault().post(new SupplierFilterChoiceOne(1, choiceBeen.getKey(), choiceBeen.getName()));
                        //通知切换筛选fragment
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 1));


                        break;
                    case 2:

                        EventBus.getDefault().post(new SupplierFilterChoiceOne(2, choiceBeen.getKey(), choiceBeen.getName()));

                        //通知切换筛选fragment
                        EventBus.getDefault().post(new SupplierFilterFragmentAddOrRemoveEvent(2, 2));

                        break;
                }
            }
        }
    }


}
