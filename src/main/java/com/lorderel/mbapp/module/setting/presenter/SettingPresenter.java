/*
 * Measures the app's cache directory for the settings view, deletes its contents on request, and
 * logs out by firing a server request and then clearing the local session state. The constructor
 * shows the size straight away, and clearCache shows it again after deleting. The size and delete
 * helpers both walk the directory tree recursively.
 */
package com.lorderel.mbapp.module.setting.presenter;

import android.content.Context;

import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.PreferencesUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.module.Event.setting.MineReflashEvent;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.module.personal.biz.impl.AccountPost;
import com.lorderel.mbapp.module.setting.view.SettingView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

/** The settings screen's cache size and clearing, and logging out. */
public class SettingPresenter {
    private final SettingView view;

    public SettingPresenter(SettingView view) {
        this.view = view;
        showCacheSize();
    }

    /**
     * Sizes under 1 MiB are shown in KB with one decimal, larger ones in MB; e.g. 1536 bytes gives
     * "1.5KB" and 3145728 bytes gives "3.0MB".
     */
    private void showCacheSize() {
        long size = size(view.getContext().getCacheDir());
        view.setCacheSize(size == 0 ? "无缓存"
                : size < 1024 * 1024 ? String.format(Locale.CHINA, "%.1fKB", size / 1024f)
                : String.format(Locale.CHINA, "%.1fMB", size / 1024f / 1024f));
    }

    /**
     * Counts a file's own length only for plain files and recurses into the children. listFiles
     * gives null for a non-directory or on an I/O error, and the loop guard treats that as no
     * children.
     */
    private static long size(File file) {
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += size(children[i]);
        }
        return size;
    }

    /**
     * Deletes the children depth first, so each directory is empty before its own delete is tried.
     * The root cache directory itself is kept, and a delete that fails is not reported.
     */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
            children[i].delete();
        }
    }

    public void clearCache() {
        delete(view.getContext().getCacheDir());
        showCacheSize();
        view.showClearCacheSuccess();
    }

    /**
     * Ends the session on the server (the request takes the SN_API before it is cleared) and here:
     * the login flag "0", the profile and session in preferences and MbApplication, the push tag
     * and crash-report user; then the mine tab and the badges refresh and the screen closes.
     */
    public void logout() {
        Context context = view.getContext();
        // Both callbacks are empty, so the server's reply or failure has no effect on the local
        // logout steps that follow.
        AccountPost.post(context, MbAppConfig.getURL_LOGOUT(), reply -> {
        }, msg -> {
        });
        PreferencesUtils.setLogin(context, "0");
        PreferencesUtils.setSNAPI(context, null);
        PreferencesUtils.setUserId(context, null);
        PreferencesUtils.setLoginname(context, null);
        PreferencesUtils.setUsername(context, null);
        PreferencesUtils.setPhone(context, null);
        PreferencesUtils.setEmail(context, null);
        PreferencesUtils.setStoreName(context, null);
        PreferencesUtils.setEnStoreName(context, null);
        PreferencesUtils.setMobileVer(context, null);
        PreferencesUtils.setVipLevel(context, null);
        PreferencesUtils.setUtype(context, null);
        PreferencesUtils.setMailVerify(context, null);
        PreferencesUtils.setOwnerName(context, null);
        MbApplication.getInstance().setLordeRelUser(null);
        MbApplication.getInstance().setMsgSetInfo(null);
        JPushInterface.setAliasAndTags(context, null, new LinkedHashSet<String>());
        CrashReport.setUserId(null);
        EventBus.getDefault().post(new MineReflashEvent("2"));
        EventBus.getDefault().post(new NewMsgEvent());
        view.onOperateSuccess("退出登录", "已退出当前账户", true);
    }
}
