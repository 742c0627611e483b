/*
 * The contract for sending feedback text from the feedback screen.
 */
package com.lorderel.mbapp.module.setting.presenter;

public interface FeedBackPresenter {
    void postFeedBack(String content);
}
