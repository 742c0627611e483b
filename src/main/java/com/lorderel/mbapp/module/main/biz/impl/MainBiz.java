/*
 * Issues the main module's network calls, each as an asynchronous form POST through
 * OkHttpClientManager. Each call gets its own static callback class, which holds this MainBiz for
 * its Context and, where the call has one, the caller's listener. A response code of "20000" means
 * success; for other codes the server's msg goes to the listener where there is one. Effects
 * beyond listeners go through shared places: PreferencesUtils, the application's current user,
 * DbService, and EventBus events posted for other screens. postDemand checks its input on the
 * client first and posts only when every check passes.
 */
package com.lorderel.mbapp.module.main.biz.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ProgressDialogUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.DemandInfo;
import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbapp.entity.IndexInfo;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.WikiInfo;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.Event.setting.TimeEvent;
import com.lorderel.mbapp.module.main.biz.IMainBiz;
import com.lorderel.mbapp.module.main.listener.OnCountFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnDemandFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnIndexFinishedListener;
import com.lorderel.mbapp.module.main.listener.OnWikiFinishedListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.lorderel.mbappa.R;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Builds form parameters and posts them asynchronously, and results come back through the
 * nested callbacks. Calls that need a logged-in user send nothing when there is none, and their
 * listener is never called.
 */
public class MainBiz implements IMainBiz{
    /**
     * The callbacks use this Context for strings, toasts, preferences and the database, and hold
     * it until their request ends.
     */
    public MainBiz(Context context) {
        this.mContext = context;
    }
    Context mContext;
    @Override
    public void findIndexItems(final OnIndexFinishedListener listener) {
        LoginInfo user = MbApplication.getInstance().getLordeRelUser();
        MbArrayList data = new MbArrayList(new ArrayList<>());
        // Unlike getCountItems, a missing user still sends the request, with an empty SN_API.
        if (user != null) {
            data.add("SN_API", user.getSN_API());
        } else  {
            data.add("SN_API", "");
        }
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_INDEX(), data.toArray(), new IndexCallback(this, listener));
    }

    @Override
    public void findWikiItems(final OnWikiFinishedListener listener) {
        // 异步网络请求
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_INDEXWIKI(), "", new WikiCallback(this, listener));
    }

    @Override
    public void getCountItems(final OnCountFinishedListener listener) {
        MbArrayList datas = new MbArrayList(new ArrayList<>());
        LoginInfo mAuthInfo = MbApplication.getInstance().getLordeRelUser();
        if (mAuthInfo != null) {
            datas.add("SN_API", mAuthInfo.getSN_API());
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_MAIN(), datas.toArray(), new CountCallback(this, listener));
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

        // The checks run in this order and stop at the first failure, which goes to onClientError
        // with a string resource; nothing is posted then. The name must be 1–40 characters: 40
        // passes, 41 fails with error_productname_length.
        if (name == null || name.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productname_null));
            return;
        }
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
            // Example: "0.005" is below 0.01 and "100000" is above 99999.99, so both fail. "0.01"
            // and "99999.99" pass, and so does "1e3", which parseDouble reads as 1000.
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
        // The contact must be 1–20 characters.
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
        // StringUtils decides the phone and email formats. The email is only checked when it is
        // not empty.
        if (!StringUtils.isCellphone(mobile)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productphone_error));
            return;
        }
        if (!(email == null || email.length() <= 0) && !StringUtils.isEmail(email)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productemail_error));
            return;
        }
        // The remark may be null or empty; more than 200 characters fails.
        if (remark != null && remark.length() > 200) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_productremark_length));
            return;
        }

        LoginInfo mAuthInfo = MbApplication.getInstance().getLordeRelUser();
        MbArrayList datas = new MbArrayList(new ArrayList<>());
        // The fields are taken from demandInfo as given, including unit, which no check above
        // looks at.
        datas.add("name", demandInfo.getName())
                .add("quantity", demandInfo.getQuantity())
                .add("unit", demandInfo.getUnit())
                .add("purity",demandInfo.getPurity())
                .add("contact", demandInfo.getContact())
                .add("telephone", demandInfo.getTelephone())
                .add("email", demandInfo.getEmail())
                .add("remark", demandInfo.getRemark());

        // A logged-out user still posts the demand, with an empty SN_API.
        if (mAuthInfo != null) {
            datas.add("SN_API", mAuthInfo.getSN_API());
        } else {
            datas.add("SN_API", "");
        }


        OkHttpClientManager.postAsyn(MbAppConfig.getURL_POSTDEMAND(), datas.toArray(), new PostDemandCallback(this, listener));

    }

    @Override
    public void msgList() {
        MbArrayList postingParams = new MbArrayList(new ArrayList<>());
        // msgList and check test the SN_API stored in preferences, while msgRead and getCountItems
        // test the in-memory user. The two can disagree if one is cleared without the other.
        if (PreferencesUtils.getSNAPI(mContext) != null) {
            postingParams.add("SN_API", PreferencesUtils.getSNAPI(mContext));
            // Only page "1" of type "11" is requested.
            postingParams.add("type", "11");
            postingParams.add("page", "1");
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_MSGLIST(), postingParams.toArray(), new MsgListCallback(this));
        }
    }

    @Override
    public void msgRead(String mid) {
        MbArrayList postingParams = new MbArrayList(new ArrayList<>());
        LoginInfo mbAuthInfo = MbApplication.getInstance().getLordeRelUser();
        if (mbAuthInfo != null) {
            postingParams.add("SN_API", mbAuthInfo.getSN_API());
            postingParams.add("mid", mid);
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_MSGREAD(), postingParams.toArray(), new MsgReadCallback(this));
        }
    }

    @Override
    public void check() {
        MbArrayList postingParams = new MbArrayList(new ArrayList<>());
        if (PreferencesUtils.getSNAPI(mContext) != null) {
            postingParams.add("SN_API", PreferencesUtils.getSNAPI(mContext));
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_LOGINCHECK(), postingParams.toArray(), new LoginCheckCallback(this));
        }
    }

    @Override
    public void getTime() {
        MbArrayList datas = new MbArrayList(new ArrayList<>());
        // The time is in whole seconds, truncated: 12345678 ms is sent as "12345".
        datas.add("time", ""+System.currentTimeMillis()/1000L);
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_TIME(), datas.toArray(), new TimeCallback(this));
    }

    /** The callback of findIndexItems: the home page's data, or the reason there is none. */
    private static class IndexCallback extends MBResultCallback<BaseEntity> {
        final MainBiz biz;
        final OnIndexFinishedListener listener;

        IndexCallback(final MainBiz biz, final OnIndexFinishedListener listener) {
            this.biz = biz;
            this.listener = listener;
        }

        @Override
        public void onError(final Request request, final Exception e) {
            ToastUtils.handleError(this.biz.mContext, e);
            // The listener still hears of it, so the pull-to-refresh header closes.
            this.listener.onServerError(this.biz.mContext.getString(R.string.load_http_response_error));
        }

        @Override
        public void onResponse(final BaseEntity response) {
            // A null response ends here, and the listener is not called.
            if (response == null) {
                return;
            }
            if ("20000".equals(response.getCode())) {
                // The retval is parsed into IndexInfo with a new Gson for each response.
                this.listener.onSuccess(new Gson().fromJson(response.getRetval(), IndexInfo.class));
            } else {
                this.listener.onServerError(response.getMsg());
            }
        }
    }

    /**
     * The callback of findWikiItems. The retval is {"wiki":[WikiInfo...],"hot":[HotCasInfo...]}; a
     * missing list is passed on as null.
     */
    private static class WikiCallback extends MBResultCallback<BaseEntity> {
        final MainBiz biz;
        final OnWikiFinishedListener listener;

        WikiCallback(final MainBiz biz, final OnWikiFinishedListener listener) {
            this.biz = biz;
            this.listener = listener;
        }

        @Override
        public void onError(final Request request, final Exception e) {
            ToastUtils.handleError(this.biz.mContext, e);
            this.listener.onServerError(this.biz.mContext.getString(R.string.load_http_response_error));
        }

        @Override
        public void onResponse(final BaseEntity response) {
            if (response == null) {
                return;
            }
            if ("20000".equals(response.getCode())) {
                Gson gson = new Gson();
                // The retval is parsed once into a JsonObject. Each list is then read from its
                // member, with a TypeToken for its element type.
                JsonObject retval = gson.fromJson(response.getRetval(), JsonObject.class);
                List<WikiInfo> wiki = gson.fromJson(retval.get("wiki"), new TypeToken<List<WikiInfo>>() {}.getType());
                List<HotCasInfo> hot = gson.fromJson(retval.get("hot"), new TypeToken<List<HotCasInfo>>() {}.getType());
                this.listener.onSuccess(wiki, hot);
            } else {
                this.listener.onServerError(response.getMsg());
            }
        }
    }

    private static class PostDemandCallback extends MBResultCallback<BaseEntity> {
        final MainBiz biz;
        final OnDemandFinishedListener listener;


        PostDemandCallback(final MainBiz biz,final OnDemandFinishedListener listener)
        {
            this.biz = biz;
            this.listener = listener;
        }

        @Override
        public void onBefore(final Request request) {
            super.onBefore(request);
            // The progress dialog opens before the request and is dismissed on both error and
            // response, so every exit path must close it.
            ProgressDialogUtils.create(this.biz.mContext, this.biz.mContext.getString(R.string.uploading));
        }

        @Override
        public void onError(final Request request, final Exception e) {
            ProgressDialogUtils.dismiss();
            ToastUtils.handleError(this.biz.mContext, e);
        }

        @Override
        public void onResponse(final BaseEntity response) {
            ProgressDialogUtils.dismiss();
            new Gson();
            if (response == null) {
                return;
            }
            response.getDone();
            final String code = response.getCode();
            final String msg = response.getMsg();
            if ("20000".equals(code)) {
                // On success the listener gets only the server's msg; no body is parsed.
                this.listener.onSuccess(msg);
            }
            else {
                this.listener.onServerError(msg);
            }
        }
    }

    /** The callback of getCountItems: the user's counts by name. */
    private static class CountCallback extends MBResultCallback<BaseEntity> {
        final MainBiz biz;
        final OnCountFinishedListener listener;

        CountCallback(final MainBiz biz, final OnCountFinishedListener listener) {
            this.biz = biz;
            this.listener = listener;
        }

        @Override
        public void onError(final Request request, final Exception e) {
            // An error only shows a toast; the listener is not called.
            ToastUtils.handleError(this.biz.mContext, e);
        }

        @Override
        public void onResponse(final BaseEntity response) {
            if (response == null) {
                return;
            }
            if ("20000".equals(response.getCode())) {
                // The retval is read as a flat object of string values. For example, {"a":"3"}
                // gives a map with a → "3".
                Map<String, String> counts = new Gson().fromJson(response.getRetval(),
                        new TypeToken<Map<String, String>>() {}.getType());
                this.listener.onSuccess(counts);
            } else {
                this.listener.onServerError(response.getMsg());
            }
        }
    }

    /**
     * The callback of check: when the server no longer knows the stored session, the user is logged
     * out here (flag, token, in-memory user) and the screens are told.
     */
    private static class LoginCheckCallback extends MBResultCallback<BaseEntity> {
        final MainBiz biz;

        LoginCheckCallback(final MainBiz biz) {
            this.biz = biz;
        }

        @Override
        public void onError(final Request request, final Exception e) {
            // No answer says nothing about the session: it is kept.
        }

        @Override
        public void onResponse(final BaseEntity response) {
            // Only a reply with a code other than "20000" logs the user out. A null reply keeps
            // the session.
            if (response == null || "20000".equals(response.getCode())) {
                return;
            }
            // The stored flag becomes "0", which WelcomeActivity does not treat as logged in. Then
            // the token and the in-memory user are cleared, and only then are the events posted,
            // so anything reacting to them already sees the user gone.
            PreferencesUtils.setLogin(this.biz.mContext, "0");
            PreferencesUtils.setSNAPI(this.biz.mContext, null);
            MbApplication.getInstance().setLordeRelUser(null);
            EventBus.getDefault().post(new MineReflashEvent("1"));
            EventBus.getDefault().post(new MineReflashEvent("2"));
            EventBus.getDefault().post(new NewMsgEvent());
        }
    }

    /** The callback of getTime: once the server has answered, the home tabs reload (TimeEvent). */
    private static class TimeCallback extends MBResultCallback<BaseEntity> {
        final MainBiz biz;

        TimeCallback(final MainBiz biz) {
            this.biz = biz;
        }

        @Override
        public void onError(final Request request, final Exception e) {
        }

        @Override
        public void onResponse(final BaseEntity response) {
            if (response != null && "20000".equals(response.getCode())) {
                // The time that was sent is not read back; only the success code matters.
                EventBus.getDefault().post(new TimeEvent());
            }
        }
    }

    /**
     * The callback of msgList: the retval is the user's messages
     * [{mid,user_id,type,sub_type,inquiry_id,title,content,time,is_read}...]; each one not yet kept
     * is stored as a SysMessage of the user, then the badges are told (NewMsgEvent).
     */
    private static class MsgListCallback extends MBResultCallback<BaseEntity> {
        final MainBiz biz;

        MsgListCallback(final MainBiz biz) {
            this.biz = biz;
        }

        @Override
        public void onError(final Request request, final Exception e) {
        }

        @Override
        public void onResponse(final BaseEntity response) {
            // A null retval is rejected here; missing fields are handled per message by text.
            if (response == null || !"20000".equals(response.getCode()) || response.getRetval() == null) {
                return;
            }
            DbService db = DbService.getInstance(this.biz.mContext);
            // The retval must be a JSON array of objects, because getAsJsonObject throws for any
            // other element.
            for (JsonElement e : new Gson().fromJson(response.getRetval(), JsonArray.class)) {
                JsonObject m = e.getAsJsonObject();
                SysMessage msg = new SysMessage();
                msg.setMsgId(text(m, "mid"));
                msg.setUserId(text(m, "user_id"));
                msg.setMsgType(text(m, "type"));
                msg.setSubType(text(m, "sub_type"));
                msg.setInquiryId(text(m, "inquiry_id"));
                msg.setTitle(text(m, "title"));
                msg.setContent(text(m, "content"));
                msg.setTime(text(m, "time"));
                // is_read becomes "1" only when it reads as "1" (a numeric 1 does too). A missing,
                // null or any other value becomes "0".
                msg.setMsgIsRead("1".equals(text(m, "is_read")) ? "1" : "0");
                db.saveSysMessage(msg);
            }
            // One NewMsgEvent is posted after the whole batch, even when the array is empty.
            EventBus.getDefault().post(new NewMsgEvent());
        }

        private static String text(JsonObject m, String key) {
            // A missing key or a JSON null gives null. A primitive comes back as a string, so 5
            // gives "5".
            return m.has(key) && !m.get(key).isJsonNull() ? m.get(key).getAsString() : null;
        }
    }

    /** The callback of msgRead: the server only notes the message read; its reply says nothing more. */
    private static class MsgReadCallback extends MBResultCallback<BaseEntity> {
        final MainBiz biz;

        MsgReadCallback(final MainBiz biz) {
            this.biz = biz;
        }

        @Override
        public void onError(final Request request, final Exception e) {
        }

        @Override
        public void onResponse(final BaseEntity response) {
        }
    }
}
