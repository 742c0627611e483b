package com.lorderel.mbapp.module.main.biz.impl;

import android.content.Context;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.DemandInfo;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.module.main.biz.IMainBiz;
import com.lorderel.mbapp.module.main.listener.OnCountFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnDemandFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnIndexFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnWikiFinishedListener;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.lorderel.mbappa.R;

import java.util.ArrayList;

/**
 * Builds form parameters and posts them asynchronously, and results come back through the
 * MainBiz$n callbacks. Calls that need a logged-in user send nothing when there is none, and their
 * listener is never called.
 */
public class MainBiz implements IMainBiz{
    public MainBiz(Context context) {
        this.mContext = context;
    }
    Context mContext;
    @Override
    public void findIndexItems(final OnIndexFinishedListener listener) {
        // A guest still requests the index, with SN_API sent as an empty string.
        LoginInfo user = MbApplication.getInstance().getLordeRelUser();
        MbArrayList data = new MbArrayList(new ArrayList<>());
        if (user != null) {
            data.add("SN_API", user.getSN_API());
        } else  {
            data.add("SN_API", "");
        }
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_INDEX(), data.toArray(), new MainBiz$1(this, listener));
    }

    @Override
    public void findWikiItems(final OnWikiFinishedListener listener) {
        // 异步网络请求
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_INDEXWIKI(), "", new MainBiz$2(this, listener));
    }

    @Override
    public void getCountItems(final OnCountFinishedListener listener) {
        MbArrayList datas = new MbArrayList(new ArrayList<>());
        LoginInfo mAuthInfo = MbApplication.getInstance().getLordeRelUser();
        // Without a logged-in user, no request is sent and the listener never hears back.
        if (mAuthInfo != null) {
            datas.add("SN_API", mAuthInfo.getSN_API());
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_MAIN(), datas.toArray(), new MainBiz$4(this, listener));
        }
    }

    @Override
    public void postDemand(DemandInfo demandInfo,final OnDemandFinishedListener listener) {
        String name = demandInfo.getName();
        String amount = demandInfo.getQuantity();
        String purity = demandInfo.getPurity();
        String contact = demandInfo.getContact();
        String mobile = demandInfo.getTelephone();
        String email = demandInfo.getEmail();
        String remark = demandInfo.getRemark();

        // Checks run in field order and stop at the first failure, so one error at most reaches
        // onClientError and nothing is posted.
        if (name == null || name.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productname_null));
            return;
        }
        // A 40-character name passes and a 41-character name fails.
        if (name != null && name.length() > 40) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productname_length));
            return;
        }
        if (amount == null || amount.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productnum_null));
            return;
        }
        // 数量为0.01 - 99999.99; a quantity that is no number (such as ".") fails the same way
        try {
            if (Double.parseDouble(amount) < 0.01 || Double.parseDouble(amount) > 99999.99 ) {
                listener.onClientError(MbApplication.getInstance().getString(R.string.number_failre2));
                return;
            }
        } catch (NumberFormatException e) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.number_failre2));
            return;
        }
        // 百分比 0.01 100
        if (!(purity == null || purity.length() <= 0)) {
            try {
                if (Double.parseDouble(purity) < 0.01 || Double.parseDouble(purity) > 100) {
                    listener.onClientError(MbApplication.getInstance().getString(R.string.number_failre));
                    return;
                }
            } catch (NumberFormatException e) {
                listener.onClientError(MbApplication.getInstance().getString(R.string.number_failre));
                return;
            }
        }
        if (contact == null || contact.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productcontact_null));
            return;
        }
        if (contact != null && contact.length() > 20) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productcontact_length));
            return;
        }
        if (mobile == null || mobile.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productphone_null));
            return;
        }
        if (!StringUtils.isCellphone(mobile)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productphone_error));
            return;
        }
        // Email is optional and is format-checked only when non-empty.
        if (!(email == null || email.length() <= 0) && !StringUtils.isEmail(email)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productemail_error));
            return;
        }
        // Remark may be null or empty; 200 characters pass and 201 fail.
        if (remark != null && remark.length() > 200) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productremark_length));
            return;
        }

        LoginInfo mAuthInfo = MbApplication.getInstance().getLordeRelUser();
        MbArrayList datas = new MbArrayList(new ArrayList<>());
        // Values are read again from demandInfo rather than from the checked locals. unit is sent
        // without any check.
        datas.add("name", demandInfo.getName())
                .add("quantity", demandInfo.getQuantity())
                .add("unit", demandInfo.getUnit())
                .add("purity",demandInfo.getPurity())
                .add("contact", demandInfo.getContact())
                .add("telephone", demandInfo.getTelephone())
                .add("email", demandInfo.getEmail())
                .add("remark", demandInfo.getRemark());

        if (mAuthInfo != null) {
            datas.add("SN_API", mAuthInfo.getSN_API());
        } else {
            datas.add("SN_API", "");
        }


        OkHttpClientManager.postAsyn(MbAppConfig.getURL_POSTDEMAND(), datas.toArray(), new MainBiz$3(this, listener));

    }

    @Override
    public void msgList() {
        MbArrayList postingParams = new MbArrayList(new ArrayList<>());
        // The SN_API stored in preferences is used here, not the in-memory user as in msgRead.
        // Without it, no request is sent. Only page 1 is requested.
        if (PreferencesUtils.getSNAPI(mContext) != null) {
            postingParams.add("SN_API", PreferencesUtils.getSNAPI(mContext));
            postingParams.add("type", "11");
            postingParams.add("page", "1");
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_MSGLIST(), postingParams.toArray(), new MainBiz$7(this));
        }
    }

    @Override
    public void msgRead(String mid) {
        MbArrayList postingParams = new MbArrayList(new ArrayList<>());
        LoginInfo mbAuthInfo = MbApplication.getInstance().getLordeRelUser();
        if (mbAuthInfo != null) {
            postingParams.add("SN_API", mbAuthInfo.getSN_API());
            postingParams.add("mid", mid);
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_MSGREAD(), postingParams.toArray(), new MainBiz$8(this));
        }
    }

    @Override
    public void check() {
        MbArrayList postingParams = new MbArrayList(new ArrayList<>());
        // The same stored-SN_API rule as msgList applies; without it, nothing is sent.
        if (PreferencesUtils.getSNAPI(mContext) != null) {
            postingParams.add("SN_API", PreferencesUtils.getSNAPI(mContext));
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_LOGINCHECK(), postingParams.toArray(), new MainBiz$5(this));
        }
    }

    @Override
    public void getTime() {
        MbArrayList datas = new MbArrayList(new ArrayList<>());
        // This sends whole seconds since the epoch; for example, 1700000000123 ms is sent as
        // "1700000000".
        datas.add("time", ""+System.currentTimeMillis()/1000L);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_TIME(), datas.toArray(), new MainBiz$6(this));
    }

}
