/* Stand-in for Umeng share's platform names (com.umeng.socialize.bean.SHARE_MEDIA). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, EMAIL, SMS
}
