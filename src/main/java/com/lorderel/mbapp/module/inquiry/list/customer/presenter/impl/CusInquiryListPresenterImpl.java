/*
 * Pages one tab of the buyer's inquiry list through InquiryListPresenterBase, which fetches the
 * pages and keeps the page count; this class only shows each batch on the view.
 */
package com.lorderel.mbapp.module.inquiry.list.customer.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryListItemInfo;
import com.lorderel.mbapp.module.inquiry.common.InquiryListPresenterBase;
import com.lorderel.mbapp.module.inquiry.list.customer.presenter.CusInquiryListPresenter;
import com.lorderel.mbapp.module.inquiry.list.customer.view.CusInquiryListView;

import java.util.List;

public class CusInquiryListPresenterImpl extends InquiryListPresenterBase<CusInquiryListItemInfo> implements CusInquiryListPresenter {
    private final CusInquiryListView mView;

    public CusInquiryListPresenterImpl(CusInquiryListView view, int inquiryType) {
        // The anonymous TypeToken keeps the row type, so the base class can parse each reply's
        // list into CusInquiryListItemInfo rows.
        super(view, MbAppConfig.getURL_CUSINQUIRYLIST(), inquiryType, new TypeToken<List<CusInquiryListItemInfo>>() {}.getType());
        mView = view;
    }

    @Override
    protected void show(int type, List<CusInquiryListItemInfo> items) {
        mView.setContentData(type, items);
        // Only a first page decides whether the tab is empty, so an empty next page leaves that
        // state as it was.
        if (type == 0) {
            mView.showHaveData(!items.isEmpty());
        }
    }
}
