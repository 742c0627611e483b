package com.lorderel.mbapp.module.personal.presenter;

/** The message settings are kept in preferences only (MsgSetActivity.saveSet); nothing is posted. */
public interface IMsgSetPresenter {
}
