package com.lorderel.mbapp.module.setting.presenter.impl;

import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.module.personal.biz.impl.AccountPost;
import com.lorderel.mbapp.module.setting.presenter.FeedBackPresenter;
import com.lorderel.mbapp.module.setting.view.FeedBackView;

/** Sends the feedback text (with the session when logged in); the screen closes when it is stored. */
public class FeedBackPresenterImpl implements FeedBackPresenter {
    private final FeedBackView view;

    public FeedBackPresenterImpl(FeedBackView view) {
        this.view = view;
    }

    @Override
    public void postFeedBack(String content) {
        AccountPost.post(view.getContext(), MbAppConfig.getURL_FEEDBACK(),
                reply -> view.onOperateSuccess("提交成功", reply.getMsg(), true),
                msg -> view.showErrorToast("提交失败", msg, false), "content", content);
    }
}
