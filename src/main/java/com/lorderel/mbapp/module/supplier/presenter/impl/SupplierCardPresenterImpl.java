/*
 * Posts the session key and the store id to the supplier card endpoint and hands the parsed
 * SupplierInfo to the view.
 */
package com.lorderel.mbapp.module.supplier.presenter.impl;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.supplier.SupplierInfo;
import com.lorderel.mbapp.module.inquiry.common.InquiryCallback;
import com.lorderel.mbapp.module.supplier.presenter.SupplierCardPresenter;
import com.lorderel.mbapp.module.supplier.view.SupplierCardView;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.util.ArrayList;

public class SupplierCardPresenterImpl implements SupplierCardPresenter {
    private final SupplierCardView view;

    public SupplierCardPresenterImpl(SupplierCardView view) {
        this.view = view;
    }

    @Override
    public void getCardData(String store_id) {
        // SN_API is taken from the view at call time; a null key or store id is sent as an empty
        // string by Param.
        MbArrayList params = new MbArrayList(new ArrayList<>()).add("SN_API", view.getSn()).add("store_id", store_id);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_SUPPLIERCARD(), params.toArray(), new InquiryCallback<SupplierInfo>(view, SupplierInfo.class,
                (info, msg) -> view.setViewData(info)));
    }
}
