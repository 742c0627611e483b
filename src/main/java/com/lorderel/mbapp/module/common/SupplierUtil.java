/*
 * Maps supplier VIP levels and supply types to icon drawable ids, returning 0 for codes without an
 * icon; the list adapter hides the type icon when it gets 0. The String overloads parse the text
 * and then delegate to the int versions.
 */
package com.lorderel.mbapp.module.common;

import com.lorderel.mbappa.R;

public class SupplierUtil {
    /**
     * vip 标签图标
     * @param vip_level 会员等级
     * @return 图片对应的 id，无对应图标时为 0
     */
    public static int getDrawIdBySupplierVIP(int vip_level){
        // Only levels 1 to 3 have icons: for example, 2 gives icon_ver, while 0 or 4 give 0.
        int drawableResourceId=0;
        switch (vip_level){
            case 1:
                drawableResourceId=R.drawable.icon_reg;
                break;
            case 2:
                drawableResourceId=R.drawable.icon_ver;
                break;
            case 3:
                drawableResourceId=R.drawable.icon_vip;
                break;
        }
        return drawableResourceId;
    }

    /**
     * 供应商类型图标
     * @param supply_type 供应商类型
     * @return 图片对应的 id，无对应图标时为 0
     */
    public static int getDrawIdBySupplierType(int supply_type){
        // Types 1 to 4 have icons: for example, 3 gives icon_s, while 0 or 5 give 0.
        int drawableResourceId=0;
        switch (supply_type){
            case 1:
                drawableResourceId=R.drawable.icon_g;
                break;
            case 2:
                drawableResourceId=R.drawable.icon_d;
                break;
            case 3:
                drawableResourceId=R.drawable.icon_s;
                break;
            case 4:
                drawableResourceId=R.drawable.icon_m;
                break;
        }
        return drawableResourceId;
    }

    public static int getDrawIdBySupplierType(String supply_type){
        // Parses with Integer.valueOf, so "3" gives icon_s, while null, " 3" or "abc" throw
        // NumberFormatException.
        return getDrawIdBySupplierType(Integer.valueOf(supply_type));
    }

    public static int getDrawIdBySupplierVIP(String vip_level){
        // Parses the same way as the type overload; for example, "1" gives icon_reg.
        return getDrawIdBySupplierVIP(Integer.valueOf(vip_level));
    }
}
