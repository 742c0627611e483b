/*
 * Checks the complaint form before posting it: a missing reason, or a text that is empty or too
 * long, is toasted and nothing is sent. Otherwise the trimmed text is posted with the session SN,
 * and InquiryCallback.to sends the success or refusal to the caller's callback.
 */
package com.lorderel.mbapp.module.inquiry.complain.presenter;

import com.lorderel.mbapp.common.net.BaseResponseCallback;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.module.inquiry.common.InquiryCallback;
import com.lorderel.mbapp.module.inquiry.complain.view.PostInquiryComplainView;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;

import java.util.ArrayList;

public class InquiryComplainPresenterImpl implements InquiryComplainPresenter {
    private final PostInquiryComplainView mView;

    public InquiryComplainPresenterImpl(PostInquiryComplainView view) {
        mView = view;
    }

    @Override
    public void complain(String inquiryId, String reasonId, String reasonText, BaseResponseCallback<String> cb) {
        if (StringUtils.isNull(reasonId)) {
            mView.showErrorToast("输入错误", "请选择申诉类型！", false);
            return;
        }
        // The 200 limit is checked on the trimmed text, so 205 characters ending in ten spaces
        // pass, and the trimmed text is what gets posted.
        if (StringUtils.isNull(reasonText) || reasonText.trim().length() > 200) {
            mView.showErrorToast("输入错误", "请填写申诉理由（200字以内）！", false);
            return;
        }
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_INQUIRYCOMPLAIN(), new MbArrayList(new ArrayList<>()).add("SN_API", mView.getSn())
                .add("inquiry_id", inquiryId).add("reason", reasonId).add("remark", reasonText.trim()).toArray(), InquiryCallback.to(mView, cb));
    }
}
