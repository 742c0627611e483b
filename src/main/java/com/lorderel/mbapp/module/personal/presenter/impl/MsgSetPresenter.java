package com.lorderel.mbapp.module.personal.presenter.impl;

import android.content.Context;

import com.lorderel.mbapp.module.personal.presenter.IMsgSetPresenter;
import com.lorderel.mbapp.module.personal.view.MsgSetView;

/** The settings screen saves to preferences itself; this presenter has no call to make. */
public class MsgSetPresenter implements IMsgSetPresenter {
    public MsgSetPresenter(MsgSetView view, Context context) {
    }
}
