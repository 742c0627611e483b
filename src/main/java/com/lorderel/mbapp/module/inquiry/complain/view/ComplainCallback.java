/*
 * Handles the complaint's reply for PostInquiryComplainActivity. A refusal or error is toasted
 * with the server's message and the form stays open.
 */
package com.lorderel.mbapp.module.inquiry.complain.view;

import com.lorderel.mbapp.common.net.BaseResponseCallback;
import com.lorderel.mbapp.module.Event.inquiry.ChangeStatusEvent;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

/** The complaint's outcome: on success the form closes and the inquiry's detail and row show it closed. */
class ComplainCallback extends BaseResponseCallback<String> {
    private final PostInquiryComplainActivity activity;

    ComplainCallback(PostInquiryComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Request request, String msg) {
        activity.onOperateSuccess("", msg, true);
        // Posts state 3 for the row at the activity's position on the EventBus; in
        // InquiryOrderStateUtil, 3 is the closed state.
        EventBus.getDefault().post(new ChangeStatusEvent(activity.mPosition, 3));
    }

    @Override
    public void onFailure(Request request, int errorCode, String errorMsg) {
        activity.showErrorToast("提交失败", errorMsg, false);
    }
}
