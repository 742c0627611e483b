/*
 * Shows a supplier's profile card. init reads the store_id extra, creates the presenter with this
 * activity as its view, and asks the presenter for the card data. setViewData then fills one text
 * view per field of the SupplierInfo it is given and hides the container of each field that is
 * empty.
 */
package com.lorderel.mbapp.module.supplier.view.impl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.entity.supplier.SupplierInfo;
import com.lorderel.mbapp.module.common.BaseActivity;
import com.lorderel.mbapp.module.supplier.presenter.SupplierCardPresenter;
import com.lorderel.mbapp.module.supplier.presenter.impl.SupplierCardPresenterImpl;
import com.lorderel.mbapp.module.supplier.view.SupplierCardView;
import com.lorderel.mbappa.R;

public class SupplierCardActivity extends BaseActivity implements SupplierCardView {

    private SupplierCardPresenter mPresenter;
    private String store_id;

    @Override
    public int setContentId() {
        return R.layout.activity_supplier_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // This is null when the extra is absent. It is passed to the presenter unchanged.
        store_id = getIntent().getStringExtra("store_id");
        mPresenter = new SupplierCardPresenterImpl(this);
        loadData();
    }

    @Override
    public void loadData() {
        // Can be called again to reload, using the store_id read in init.
        mPresenter.getCardData(store_id);
    }

    @Override
    public void setViewData(SupplierInfo info) {
        // A null info leaves the layout exactly as it was inflated.
        if (info != null) {
            setTextAndVisible(R.id.tv_name,info.getStore_name());
            setTextAndVisible(R.id.tv_type,info.getSupply_type());
            setTextAndVisible(R.id.tv_annual_sales,info.getAnnual_sales());
            setTextAndVisible(R.id.tv_employees,info.getEmployees());
            setTextAndVisible(R.id.tv_industry,info.getIndustry());
            setTextAndVisible(R.id.tv_location,info.getRegion_name());
            setTextAndVisible(R.id.tv_name,info.getStore_name());
        }
    }

    /**
     * When StringUtils.isNull reports the text as null, the whole parent container of the text
     * view is hidden, not just the text view itself. Once hidden, the container stays hidden: a
     * later non-empty value sets the text but does not make it visible again.
     */
    public void setTextAndVisible(int id, String text) {
        TextView textView = (TextView) getView(id);
        if (StringUtils.isNull(text)) {
            ViewGroup viewGroup = (ViewGroup) textView.getParent();
            if (viewGroup != null) {
                viewGroup.setVisibility(View.GONE);
            }
        } else {
            textView.setText(text);
        }
    }
}
