/*
 * Feeds the screen that lists the user's own inquiries, and starts a re-inquiry from one of them.
 * The inherited list logic is set up with the my-inquiry-list URL, the inquiry type and the Gson
 * type for a list of MyInquiryListItemInfo, and show passes each page of rows to the view. A
 * re-inquiry takes two steps: the inquiry's detail is fetched first, then reInquire opens
 * PostInquiryActivity with its molecule id, CAS number, inquiry id and stores.
 */
package com.lorderel.mbapp.module.inquiry.list.me.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryDetailInfo;
import com.lorderel.mbapp.entity.inquiry.me.MyInquiryListItemInfo;
import com.lorderel.mbapp.module.inquiry.common.InquiryCallback;
import com.lorderel.mbapp.module.inquiry.common.InquiryListPresenterBase;
import com.lorderel.mbapp.module.inquiry.list.me.presenter.MyInquiryListPresenter;
import com.lorderel.mbapp.module.inquiry.list.me.view.MyInquiryListView;
import com.lorderel.mbapp.module.inquiry.post.view.impl.PostInquiryActivity;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class MyInquiryListPresenterImpl extends InquiryListPresenterBase<MyInquiryListItemInfo> implements MyInquiryListPresenter {
    private final MyInquiryListView mView;

    public MyInquiryListPresenterImpl(MyInquiryListView view, int inquiryType) {
        // The anonymous TypeToken subclass keeps List<MyInquiryListItemInfo> past erasure, so the
        // rows can be parsed as that list.
        super(view, MbAppConfig.getURL_MYINQUIRYLIST(), inquiryType, new TypeToken<List<MyInquiryListItemInfo>>() {}.getType());
        mView = view;
    }

    @Override
    protected void show(int type, List<MyInquiryListItemInfo> items) {
        mView.setContentData(type, items);
        // Only a first page decides the empty state: type 0 with no rows gives
        // showHaveData(false), while an empty appended page (type 1) leaves the rows already
        // shown.
        if (type == 0) {
            mView.showHaveData(!items.isEmpty());
        }
    }

    /** Loads the inquiry, then opens the form for its molecule and stores (the inquiry is a single product). */
    @Override
    public void requestReInquiry(String inquiry_product_id, String inquiry_id) {
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_MYINQUIRYDETAIL(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("inquiry_id", inquiry_id).toArray(), new InquiryCallback<MyInquiryDetailInfo>(mView, MyInquiryDetailInfo.class, (info, msg) -> {
            // The form opens with the reply's inquiry entity, so nothing opens until the detail
            // has arrived.
            reInquire(mView.getContext(), info.getInquiry());
        }));
    }

    /** The re-inquiry form (MyInquiryInputActivity is this mode of PostInquiryActivity). */
    public static void reInquire(Context context, MyInquiryDetailInfo.InquiryEntity inquiry) {
        // Static, so it needs only a Context and an inquiry entity, not a presenter instance.
        Intent intent = new Intent(context, PostInquiryActivity.class);
        intent.putExtra("mol_id", inquiry.getMol_id());
        intent.putExtra("cas", inquiry.getCas_no());
        intent.putExtra("inquiry_id", inquiry.getInquiry_id());
        intent.putStringArrayListExtra("stores", inquiry.getStores());
        context.startActivity(intent);
    }
}
