/*
 * Files a complaint about an inquiry and hands the outcome to the given callback.
 */
package com.lorderel.mbapp.module.inquiry.complain.presenter;

import com.lorderel.mbapp.common.net.BaseResponseCallback;

public interface InquiryComplainPresenter {
    /** reasonId is 1-based in R.array.complain_reasion. */
    void complain(String inquiryId, String reasonId, String reasonText, BaseResponseCallback<String> cb);
}
