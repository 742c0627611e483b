package com.lorderel.mbapp.module.setting.view;

import com.lorderel.mbapp.module.common.BaseView;

public interface SettingView extends BaseView {
    /** The cache size as shown, exactly "无缓存" when there is none. */
    void setCacheSize(String cacheSize);

    void showClearCacheSuccess();
}
