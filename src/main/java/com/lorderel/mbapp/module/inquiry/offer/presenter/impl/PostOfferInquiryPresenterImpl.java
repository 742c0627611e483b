/*
 * Drives the seller's offer form on a buyer's inquiry: it loads the seller's contacts and the
 * buyer's inquiry, then posts the offer. getBuyerInfo keeps the inquiry's unit, which
 * postOfferInquiry later uses for the price text it broadcasts as an OfferSuccessEvent with the
 * list row position, so the buyer info should load before an offer is sent. After the event,
 * success reaches the caller's callback; failures are passed straight through and post no event.
 */
package com.lorderel.mbapp.module.inquiry.offer.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.common.net.BaseResponseCallback;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.ContactInfo;
import com.lorderel.mbapp.module.Event.inquiry.OfferSuccessEvent;
import com.lorderel.mbapp.module.inquiry.common.InquiryCallback;
import com.lorderel.mbapp.module.inquiry.offer.bean.BuyerInfo;
import com.lorderel.mbapp.module.inquiry.offer.presenter.PostOfferInquiryPresenter;
import com.lorderel.mbapp.module.inquiry.offer.view.PostOfferInquiryView;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class PostOfferInquiryPresenterImpl implements PostOfferInquiryPresenter {
    private final PostOfferInquiryView mView;
    /** The row of the customer inquiry list the offer is for, -1 when none. */
    private final int mPosition;
    /**
     * The inquiry's unit from getBuyerInfo; stays "" until that reply arrives, so a unit price
     * sent earlier gets a bare "/".
     */
    private String mUnit = "";

    public PostOfferInquiryPresenterImpl(PostOfferInquiryView view, int position) {
        mView = view;
        mPosition = position;
    }

    @Override
    public void getContact() {
        // The TypeToken keeps the generic List<ContactInfo> type so the reply is parsed as a list.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_CONTACTLIST(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn()).toArray(),
                new InquiryCallback<List<ContactInfo>>(mView, new TypeToken<List<ContactInfo>>() {}.getType(), (contacts, msg) -> {
                    // Each contact whose is_default is "1" goes to the view; with none marked,
                    // setContact is not called at all.
                    for (ContactInfo contact : contacts) {
                        if ("1".equals(contact.getIs_default())) {
                            mView.setContact(contact);
                        }
                    }
                }));
    }

    @Override
    public void getBuyerInfo(String inquiry_id) {
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_BUYERINFO(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("inquiry_id", inquiry_id).toArray(), new InquiryCallback<BuyerInfo>(mView, BuyerInfo.class, (info, msg) -> {
            // Kept before the view is filled, so a later offer can name the unit.
            mUnit = info.getUnit();
            mView.setBuyerInfo(info);
        }));
    }

    @Override
    public void postOfferInquiry(String inquiry_id, final String price, String remark, final String price_type, final String money_type,
                                 String contactName, String contactPhone, String contactEmail, final BaseResponseCallback<String> cb) {
        // InquiryCallback.to wraps the caller's callback with the view; the form fields go out
        // under the server's names, for example contactName as contact and contactPhone as mobile.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_POSTOFFER(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("inquiry_id", inquiry_id).add("price", price).add("remark", remark).add("price_type", price_type).add("money_type", money_type)
                .add("contact", contactName).add("mobile", contactPhone).add("email", contactEmail).toArray(), InquiryCallback.to(mView, new BaseResponseCallback<String>() {
            // Example: money_type "1", price "12.5", price_type "0" and unit "g" give "$12.5" and
            // "/g"; money_type "2" with price_type "1" gives "¥12.5" and "". Any money_type other
            // than "1" shows ¥.
            @Override
            public void onSuccess(Request request, String msg) {
                // The list row shows the price as the server does: currency, then "/unit" for a unit price.
                EventBus.getDefault().post(new OfferSuccessEvent(mPosition, ("1".equals(money_type) ? "$" : "¥") + price, "0".equals(price_type) ? "/" + mUnit : "", inquiry_id));
                // The event is posted before the caller hears of success.
                cb.onSuccess(request, msg);
            }

            @Override
            public void onFailure(Request request, int errorCode, String errorMsg) {
                // Failures reach the caller unchanged, with no event posted.
                cb.onFailure(request, errorCode, errorMsg);
            }
        }));
    }
}
