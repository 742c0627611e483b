package com.lorderel.mbapp.module.main.biz.impl;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorderel.mbapp.database.DbService;
import com.lorderel.mbapp.database.SysMessage;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.module.Event.setting.NewMsgEvent;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

/**
 * The callback of msgList: the retval is the user's messages
 * [{mid,user_id,type,sub_type,inquiry_id,title,content,time,is_read}...]; each one not yet kept
 * is stored as a SysMessage of the user, then the badges are told (NewMsgEvent).
 */
class MainBiz$7 extends MBResultCallback<BaseEntity> {
    final MainBiz biz;

    MainBiz$7(final MainBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onError(final Request request, final Exception e) {
    }

    @Override
    public void onResponse(final BaseEntity response) {
        if (response == null || !"20000".equals(response.getCode()) || response.getRetval() == null) {
            return;
        }
        DbService db = DbService.getInstance(this.biz.mContext);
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
            msg.setMsgIsRead("1".equals(text(m, "is_read")) ? "1" : "0");
            db.saveSysMessage(msg);
        }
        EventBus.getDefault().post(new NewMsgEvent());
    }

    private static String text(JsonObject m, String key) {
        return m.has(key) && !m.get(key).isJsonNull() ? m.get(key).getAsString() : null;
    }
}
