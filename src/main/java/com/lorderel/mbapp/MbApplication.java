/*
 * Application class that, when the process starts, sets up push messaging, analytics, crash
 * reporting and share-platform keys, and restores a saved login session from preferences into
 * instance fields. Static fields hold process-wide objects that are created on first request: the
 * DAO master and session for the local database, and the cookie store. Other code reaches them
 * through getInstance and the static getters, so those calls depend on onCreate having already set
 * instance. Activities register with addActivity so that exit can finish them all before ending
 * the process.
 */
package com.lorderel.mbapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import cn.jpush.android.api.JPushInterface;

import com.lorderel.mbapp.common.utils.NetUtil;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.common.utils.SystemUtils;
import com.lorderel.mbapp.database.DaoMaster;
import com.lorderel.mbapp.database.DaoSession;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.MsgSetInfo;
import com.lorderel.mbapp.protocol.PersistentCookieStore;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MbApplication extends Application {
    public static String TAG = MbApplication.class.getSimpleName();

    private static final String USER_ID = "USER_ID_PLACEHOLDER";

    private static final String PROPERTY_ID = "PROPERTY_ID_PLACEHOLDER";

    /**
     * Set in onCreate; getInstance and getPersistentCookieStore read it, so both see null if
     * called before the application object is created.
     */
    private static MbApplication instance;

    /**
     * 网络连接状态
     */
    public static int mNetWorkState;

    /**
     * The offers being written in the offer form (cleared when one is sent).
     */
    public static final List<Object> gofferlist = new LinkedList<Object>();

    /**
     * Filled by onCreate only when a saved login exists, and replaced through the setters; the
     * getters return null when no session was restored or set.
     */
    private MsgSetInfo msgSetInfo;
    private LoginInfo lordeRelUser;
    /**
     * Shared by every caller in the process; once created they are reused, so the Context passed
     * to later getter calls is ignored.
     */
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    /**
     * On the first call, opens or creates the database file "mbapp.db" and wraps its writable
     * database; later calls return the same master.
     */
    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "mbapp.db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * Makes sure a master exists, then creates one session that every later call shares.
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * activity集合
     */
    private List<Activity> mList = new LinkedList<Activity>();
    // Debug默认:true
    public boolean isDebug = true;

    // App ID: 在bugly申请的appId
    public String appId = "BUGLY_APP_ID_PLACEHOLDER";

    public static MbApplication getInstance() {
        return instance;
    }


    private static PersistentCookieStore pCookieStore;

    /**
     * Built on first call from instance, so it receives null if first requested before onCreate;
     * after that the same store is returned.
     */
    public static PersistentCookieStore getPersistentCookieStore() {
        if (pCookieStore == null) {
            pCookieStore = new PersistentCookieStore(instance);
        }
        return pCookieStore;
    }

    // add Activity
    public void addActivity(Activity activity) {
        // Nothing in this class removes entries, so the list holds each registered activity until
        // exit finishes them.
        mList.add(activity);
    }

    /**
     * Finishes each registered activity and skips null entries; the finally block ends the process
     * with status 0 even when finishing throws.
     */
    public void exit() {
        try {
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    public MsgSetInfo getMsgSetInfo() {
        return msgSetInfo;
    }

    public LoginInfo getLordeRelUser() {
        return this.lordeRelUser;
    }

    public void setMsgSetInfo(MsgSetInfo setInfo) {
        msgSetInfo = setInfo;
    }

    public void setLordeRelUser(LoginInfo loginInfo) {
        this.lordeRelUser = loginInfo;
    }

    /**
     * Reads versionName of this app's own package; falls back to "0.0.0" only if the package
     * manager cannot find it.
     */
    public String getVersion() {
        String version = "0.0.0";
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Takes a one-time snapshot of the network state into the static field; it changes only when
     * this is called again.
     */
    public void initData() {
        mNetWorkState = NetUtil.getNetworkState(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK setup below, which passes instance to SystemUtils and
        // CrashReport.
        instance = this;

        // JPush
        JPushInterface.setDebugMode(true); // 设置开启日志
        JPushInterface.init(this); // 初始化 JPush

        // Umeng
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);

        // Bugly
        // 配置Bugly初始化策略
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppChannel(SystemUtils.getBugglyChannel(instance));                       //设置渠道
        strategy.setAppVersion(SystemUtils.getVersion(instance));     //App版本

        // 上报延迟5秒
        strategy.setAppReportDelay(5000L);
        // Bugly starts with the channel, version and 5 second report delay set on the strategy
        // above.
        CrashReport.initCrashReport(instance,appId,isDebug,strategy);

        // A session is restored only when the stored login flag is exactly "1". Otherwise
        // lordeRelUser and msgSetInfo stay null.
        if ("1".equals(PreferencesUtils.getLogin(this))) {
            // Arguments follow the LoginInfo constructor's parameter order, and each comes from
            // its own stored preference.
            LoginInfo info = new LoginInfo(
                    PreferencesUtils.getSNAPI(this),
                    PreferencesUtils.getUserId(this),
                    PreferencesUtils.getUsername(this),
                    PreferencesUtils.getEmail(this),
                    PreferencesUtils.getPhone(this),
                    PreferencesUtils.getStoreName(this),
                    PreferencesUtils.getEnStoreName(this),
                    PreferencesUtils.getMobileVer(this),
                    PreferencesUtils.getVipLevel(this),
                    PreferencesUtils.getUtype(this),
                    PreferencesUtils.getMailVerify(this),
                    PreferencesUtils.getOwnerName(this));
            setLordeRelUser(info);

            // Registers the user id as the only JPush tag; null is passed for the alias.
            Set<String> set = new LinkedHashSet<String>();
            set.add(PreferencesUtils.getUserId(this));
            JPushInterface.setAliasAndTags(this, null, set);
            CrashReport.setUserId(PreferencesUtils.getUserId(this));

            // Notification settings are restored only together with the login, from the stored
            // per-type flags and the start and end values.
            MsgSetInfo msgset = new MsgSetInfo(PreferencesUtils.getMsgRecive(this),
                    PreferencesUtils.getMsgInquire(this),
                    PreferencesUtils.getMsgActivity(this),
                    PreferencesUtils.getMsgConsult(this),
                    PreferencesUtils.getMsgStart(this),
                    PreferencesUtils.getMsgEnd(this));
            setMsgSetInfo(msgset);
        }

        //分享平台 appId 和 secret
        PlatformConfig.setSinaWeibo("SINA_WEIBO_APP_KEY_PLACEHOLDER", "SINA_WEIBO_APP_SECRET_PLACEHOLDER");
        PlatformConfig.setWeixin("WEIXIN_APP_ID_PLACEHOLDER","WEIXIN_APP_SECRET_PLACEHOLDER");
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER");
    }

    /**
     * 内存不足时执行
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

}
