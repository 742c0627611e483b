package com.lorderel.mbapp.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Turns the server's times (epoch seconds) into display text. */
public class DateUtil {
    /** Epoch seconds, e.g. "1700000000", as "2023-11-15 06:13"; other text is returned as it is. */
    public static String getMillonM(String time) {
        if (StringUtils.isNull(time)) {
            return "";
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /** The remaining time in seconds as "D天H小时M分", or "已过期" when none is left. */
    public static String getExpireTimeStr2min(long seconds) {
        if (seconds <= 0) {
            return "已过期";
        }
        long minutes = seconds / 60;
        return minutes / 1440 + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分";
    }
}
