/*
 * Checks account form input on the device, then posts it in the background for password recovery,
 * verification codes, login, registration and marking a message read. Each form operation tests
 * its fields in a fixed order and sends nothing when one fails; the first failure goes to the
 * listener. Otherwise the fields are packed with MbArrayList and posted through
 * OkHttpClientManager, and the listener's success path runs only when the reply code is "20000".
 * After a successful login or registration the returned LoginInfo is written to preferences and
 * set on the application object, and message settings are reset to defaults. The push and
 * crash-report services are then tagged with the user id, and refresh events are posted.
 */
package com.lorderel.mbapp.module.personal.biz.impl;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.ProgressDialogUtils;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbapp.common.utils.ToastUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.MsgSetInfo;
import com.lorderel.mbapp.entity.RegisterInfo;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.main.biz.impl.MainBiz;
import com.lorderel.mbapp.module.personal.biz.IAccountBiz;
import com.lorderel.mbapp.module.personal.listener.OnAccountSetFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnLoginFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnRegisterFinishedListener;
import com.lorderel.mbapp.module.personal.listener.OnVerifyCodeFinishedListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.lorderel.mbappa.R;
import com.squareup.okhttp.Request;
import com.tencent.bugly.crashreport.CrashReport;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Each operation returns at once and reports later through its listener or callback. Resource
 * strings for validation errors come from the MbApplication instance, while mContext serves the
 * network callbacks.
 */
public class AccountBiz implements IAccountBiz {

    /**
     * Used after each request returns, to show and dismiss the progress dialog and show error
     * toasts, and handed on to MainBiz in msgList.
     */
    Context mContext;

    public AccountBiz(Context context) {
        this.mContext = context;
    }


    /**
     * Checks run in this order, and the first failure is reported through onClientError: mobile
     * empty, mobile format, code empty, password empty, password shorter than 6, password longer
     * than 12, confirmation empty, then a mismatch. For example, a 13-character password passes
     * the empty and minimum checks and stops at error_password_more; a 6- or 12-character password
     * is accepted.
     */
    @Override
    public void findpwd(String mobile, String verifcode, String password, String password2, final OnAccountSetFinishedListener listener) {
        if (mobile == null || mobile.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_mobile_null));
            return;
        }

        if (!StringUtils.isCellphone(mobile)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_mobile_ok));
            return;
        }
        if (verifcode == null || verifcode.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_vercode_null));
            return;
        }

        if (password == null || password.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_password_null));
            return;
        }

        if (password == null || password.length() < 6) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_password_less));
            return;
        }

        if (password == null || password.length() > 12) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_password_more));
            return;
        }

        if (password2 == null || password2.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_ckeckpwd_null));
            return;
        }
        if (!password.equals(password2)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_ckeckpwd_ok));
            return;
        }

        // Only mobile, code and password are sent. password2 is used only for the local equality
        // check above.
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        mbArrayList.add("mobile", mobile)
                .add("code", verifcode)
                .add("password", password);

        // The dialog opens in onBefore, and both onError and onResponse dismiss it. A network
        // failure only shows a toast and never reaches the listener, so the caller gets no
        // callback in that case.
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_FINDPWD(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                ProgressDialogUtils.create(mContext, mContext.getString(R.string.uploading));
            }

            @Override
            public void onError(Request request, Exception e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
            }

            @Override
            public void onResponse(BaseEntity response) {
                ProgressDialogUtils.dismiss();
                // If the parsed response is null, neither onSuccess nor onServerError is called.
                if (response != null) {
                    String code = response.getCode();
                    String msg = response.getMsg();
                    // Putting the literal first means a null code does not throw and falls through
                    // to onServerError.
                    if ("20000".equals(code)) {
                        listener.onSuccess(msg);
                    } else {
                        listener.onServerError(msg);
                    }
                }
            }
        });
    }

    /**
     * The same mobile checks as findpwd run first. A well-formed number that starts with "17" or
     * "14" is then refused with error_mobile_ok1 and never posted. For example, "17012345678" is
     * refused, while "13812345678" is posted along with the given type. No progress dialog is
     * shown for this request.
     */
    @Override
    public void getVerifyCode(String mobile, String type, final OnVerifyCodeFinishedListener listener) {
        if (mobile == null || mobile.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_mobile_null));
            return;
        }

        if (!StringUtils.isCellphone(mobile)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_mobile_ok));
            return;
        }

        if (!mobile.startsWith("17") && !mobile.startsWith("14")) {
            MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
            mbArrayList.add("mobile", mobile)
                    .add("type", type);
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_GETCODE(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {

                @Override
                public void onError(Request request, Exception e) {
                    // A failure here is shown as a toast only; the listener is not told.
                    ToastUtils.handleError(mContext, e);
                }

                @Override
                public void onResponse(BaseEntity response) {
                    if (response != null) {
                        String code = response.getCode();
                        String msg = response.getMsg();
                        if ("20000".equals(code)) {
                            listener.onSuccess(msg);
                        } else {
                            listener.onServerError(msg);
                        }
                    }

                }
            });
        } else {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_mobile_ok1));
        }
    }


    /**
     * Both fields are only checked for being non-empty. Failures go to field-specific callbacks,
     * onUsernameError and onPasswordError, rather than a general client error.
     */
    @Override
    public void login(final String username, String password, final OnLoginFinishedListener listener) {
        if (username == null || username.length() < 1) {
            listener.onUsernameError(MbApplication.getInstance().getString(R.string.error_username_null));
            return;
        }

        if (password == null || password.length() < 1) {
            listener.onPasswordError(MbApplication.getInstance().getString(R.string.error_password_null));
            return;
        }

        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        mbArrayList.add("username", username)
                .add("password", password);

        System.out.println(MbAppConfig.getURL_LOGIN());
        OkHttpClientManager.postAsyn(MbAppConfig.getURL_LOGIN(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                ProgressDialogUtils.create(mContext, mContext.getString(R.string.logining));
            }

            @Override
            public void onError(Request request, Exception e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
            }

            @Override
            public void onResponse(BaseEntity response) {
                ProgressDialogUtils.dismiss();
                // On success, retval holds the user record as JSON. It is parsed into LoginInfo,
                // and every profile field is copied into preferences.
                Gson gson = new Gson();
                if (response != null) {
                    response.getDone();
                    String code = response.getCode();
                    String msg = response.getMsg();
                    String retval = response.getRetval();
                    if ("20000".equals(code)) {
                        LoginInfo mbUser = gson.fromJson(retval, LoginInfo.class);
                        PreferencesUtils.setSNAPI(MbApplication.getInstance(), mbUser.getSN_API());
                        PreferencesUtils.setUserId(MbApplication.getInstance(), mbUser.getUser_id());
                        // The login name saved here is the username the user typed, not a value
                        // from the reply. register saves the returned user_name in this slot
                        // instead.
                        PreferencesUtils.setLoginname(MbApplication.getInstance(), username);
                        PreferencesUtils.setUsername(MbApplication.getInstance(), mbUser.getUser_name());
                        PreferencesUtils.setPhone(MbApplication.getInstance(), mbUser.getPhone());
                        PreferencesUtils.setEmail(MbApplication.getInstance(), mbUser.getEmail());
                        PreferencesUtils.setStoreName(MbApplication.getInstance(), mbUser.getStore_name());
                        PreferencesUtils.setEnStoreName(MbApplication.getInstance(), mbUser.getEn_store_name());
                        PreferencesUtils.setMobileVer(MbApplication.getInstance(), mbUser.getMobile_verify());
                        PreferencesUtils.setVipLevel(MbApplication.getInstance(), mbUser.getVip_level());
                        PreferencesUtils.setUtype(MbApplication.getInstance(), mbUser.getUtype());
                        PreferencesUtils.setMailVerify(MbApplication.getInstance(), mbUser.getMail_verify());
                        PreferencesUtils.setOwnerName(MbApplication.getInstance(), mbUser.getOwner_name());
                        // 登录成功后，保存用户登录状态
                        PreferencesUtils.setLogin(MbApplication.getInstance(), "1");
                        // The login flag is written before the parsed user is installed on the
                        // application object. msgRead depends on that object to send anything.
                        MbApplication.getInstance().setLordeRelUser(mbUser);

                        // Message settings are reset to all four switches on and a window from
                        // "07" to "21". The same six values go into preferences and into the
                        // MsgSetInfo on the application object, so the two stay in step. Any
                        // earlier choices the user made are overwritten.
                        PreferencesUtils.setMsgRecive(MbApplication.getInstance(), "1");
                        PreferencesUtils.setMsgInquire(MbApplication.getInstance(), "1");
                        PreferencesUtils.setMsgActivity(MbApplication.getInstance(), "1");
                        PreferencesUtils.setMsgConsult(MbApplication.getInstance(), "1");
                        PreferencesUtils.setMsgStart(MbApplication.getInstance(), "07");
                        PreferencesUtils.setMsgEnd(MbApplication.getInstance(), "21");
                        MsgSetInfo info = new MsgSetInfo("1", "1", "1", "1", "07", "21");
                        MbApplication.getInstance().setMsgSetInfo(info);
                        //设置标签
                        Set<String> tags = new LinkedHashSet<>();
                        // The single tag is the user id read back from preferences, so this must
                        // run after setUserId above. The alias argument is null.
                        tags.add(PreferencesUtils.getUserId(MbApplication.getInstance()));
                        //指定标签
                        JPushInterface.setAliasAndTags(MbApplication.getInstance(), null, tags);
                        // The crash report is keyed by the same stored user id as the push tag.
                        CrashReport.setUserId(PreferencesUtils.getUserId(MbApplication.getInstance()));
                        // 通知我的界面登录成功
                        EventBus.getDefault().post(new MineReflashEvent("1"));
                        // Subscribers receive the events with "1" and then "2", both before
                        // listener.onSuccess runs.
                        EventBus.getDefault().post(new MineReflashEvent("2"));
                        listener.onSuccess();

                        // This runs after the listener has been told of success, so the message
                        // fetch starts only once login state is fully stored.
                        msgList();
                    } else {
                        listener.onServerError(msg);
                    }
                }
            }
        });
    }

    /**
     * Sends only when an SN_API is stored in preferences, which login writes just before calling
     * this. MainBiz.msgList makes the same request and keeps the reply's messages as the user's
     * SysMessage rows.
     */
    public void msgList() {
        new MainBiz(mContext).msgList();
    }


    /**
     * Does nothing when no user is set on the application object, which happens until login or
     * registration has succeeded. It sends the user's SN_API with the message id mid. Failures are
     * ignored, and the reply body is not examined.
     */
    public void msgRead(String mid) {
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        LoginInfo mbUser = MbApplication.getInstance().getLordeRelUser();
        if (mbUser != null) {
            mbArrayList.add("SN_API", mbUser.getSN_API());
            mbArrayList.add("mid", mid);
            OkHttpClientManager.postAsyn(MbAppConfig.getURL_MSGREAD(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(BaseEntity response) {
                    ProgressDialogUtils.dismiss();
                }
            });
        }
    }

    /**
     * Checks run in this order, and the first failure goes to onClientError: mobile empty and
     * format, code empty, password empty, shorter than 6, longer than 12, confirmation empty and
     * mismatch, email empty and format, then store name empty, longer than 50 and isCompanyName.
     * For example, a 51-character store name stops at error_storename_more before its format is
     * checked.
     */
    @Override
    public void register(RegisterInfo mBRegisterInfo, final OnRegisterFinishedListener listener) {
        String mobile = mBRegisterInfo.getMobile();
        String code = mBRegisterInfo.getCode();
        String password = mBRegisterInfo.getPassword();
        String checkpwd = mBRegisterInfo.getCheckpwd();
        String email = mBRegisterInfo.getEmail();
        String store_name = mBRegisterInfo.getStore_name();

        if (mobile == null || mobile.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_mobile_null));
            return;
        }

        if (!StringUtils.isCellphone(mobile)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_mobile_ok));
            return;

        }
        if (code == null || code.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_vercode_null));
            return;
        }

        if (password == null || password.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_password_null));
            return;
        }

        if (password == null || password.length() < 6) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_password_less));
            return;
        }

        if (password == null || password.length() > 12) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_password_more));
            return;
        }

        if (checkpwd == null || checkpwd.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_ckeckpwd_null));
            return;
        }
        if (!password.equals(checkpwd)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_ckeckpwd_ok));
            return;
        }


        if (email == null || email.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_email_null));
            return;
        }

        if (!StringUtils.isEmail(email)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_email_ok));
            return;
        }

        if (store_name == null || store_name.length() < 1) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_storename_null));
            return;
        }

        if (store_name == null || store_name.length() > 50) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_storename_more));
            return;
        }

        if (!StringUtils.isCompanyName(store_name)) {
            listener.onClientError(MbApplication.getInstance().getString(R.string.error_storename_ok));
            return;
        }

        // Values are read again from mBRegisterInfo and match the locals checked above. checkpwd
        // is not sent.
        MbArrayList mbArrayList = new MbArrayList(new ArrayList<>());
        mbArrayList.add("mobile", mBRegisterInfo.getMobile())
                .add("password", mBRegisterInfo.getPassword())
                .add("email", mBRegisterInfo.getEmail())
                .add("code", mBRegisterInfo.getCode())
                .add("store_name", mBRegisterInfo.getStore_name());

        OkHttpClientManager.postAsyn(MbAppConfig.getURL_REGISTER(), mbArrayList.toArray(), new MBResultCallback<BaseEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                ProgressDialogUtils.create(mContext, mContext.getString(R.string.uploading));
            }

            @Override
            public void onError(Request request, Exception e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
            }

            @Override
            public void onResponse(BaseEntity response) {
                ProgressDialogUtils.dismiss();
                Gson gson = new Gson();
                if (response != null) {
                    String code = response.getCode();
                    String msg = response.getMsg();
                    String retval = response.getRetval();
                    if ("20000".equals(code)) {
                        // The stored fields match login's, except that the login name is taken
                        // from the returned user_name, since registration has no typed username.
                        LoginInfo mbUser = gson.fromJson(retval, LoginInfo.class);
                        PreferencesUtils.setSNAPI(MbApplication.getInstance(), mbUser.getSN_API());
                        PreferencesUtils.setUserId(MbApplication.getInstance(), mbUser.getUser_id());
                        PreferencesUtils.setLoginname(MbApplication.getInstance(), mbUser.getUser_name());
                        PreferencesUtils.setUsername(MbApplication.getInstance(), mbUser.getUser_name());
                        PreferencesUtils.setPhone(MbApplication.getInstance(), mbUser.getPhone());
                        PreferencesUtils.setEmail(MbApplication.getInstance(), mbUser.getEmail());
                        PreferencesUtils.setStoreName(MbApplication.getInstance(), mbUser.getStore_name());
                        PreferencesUtils.setEnStoreName(MbApplication.getInstance(), mbUser.getEn_store_name());
                        PreferencesUtils.setMobileVer(MbApplication.getInstance(), mbUser.getMobile_verify());
                        PreferencesUtils.setVipLevel(MbApplication.getInstance(), mbUser.getVip_level());
                        PreferencesUtils.setUtype(MbApplication.getInstance(), mbUser.getUtype());
                        PreferencesUtils.setMailVerify(MbApplication.getInstance(), mbUser.getMail_verify());
                        PreferencesUtils.setOwnerName(MbApplication.getInstance(), mbUser.getOwner_name());
                        // 注册成功后，保存用户登录状态
                        PreferencesUtils.setLogin(MbApplication.getInstance(), "1");
                        MbApplication.getInstance().setLordeRelUser(mbUser);

                        PreferencesUtils.setMsgRecive(MbApplication.getInstance(), "1");
                        PreferencesUtils.setMsgInquire(MbApplication.getInstance(), "1");
                        PreferencesUtils.setMsgActivity(MbApplication.getInstance(), "1");
                        PreferencesUtils.setMsgConsult(MbApplication.getInstance(), "1");
                        PreferencesUtils.setMsgStart(MbApplication.getInstance(), "07");
                        PreferencesUtils.setMsgEnd(MbApplication.getInstance(), "21");
                        MsgSetInfo info = new MsgSetInfo("1", "1", "1", "1", "07", "21");
                        MbApplication.getInstance().setMsgSetInfo(info);

                        //设置标签
                        Set<String> tags = new LinkedHashSet<>();
                        tags.add(PreferencesUtils.getUserId(MbApplication.getInstance()));
                        //指定标签
                        JPushInterface.setAliasAndTags(MbApplication.getInstance(), null, tags);
                        CrashReport.setUserId(PreferencesUtils.getUserId(MbApplication.getInstance()));
                        // 注册成功后，通知我的界面已登录
                        EventBus.getDefault().post(new MineReflashEvent("1"));
                        EventBus.getDefault().post(new MineReflashEvent("2"));

                        // Registration also posts NewMsgEvent, which login does not. Unlike login,
                        // it does not call msgList. The listener receives the server's message
                        // text.
                        EventBus.getDefault().post(new NewMsgEvent());
                        listener.onSuccess(msg);
                    } else {
                        listener.onServerError(msg);
                    }
                }
            }
        });
    }
}
