package com.lorderel.mbapp.database;

import java.io.Serializable;

/** A message the server left for a user, kept on the device (a greenDAO entity, table of SysMessageDao). */
public class SysMessage implements Serializable {
    private Long id;
    private String msgId;
    private String userId;
    private String msgType;
    private String subType;
    private String inquiryId;
    private String title;
    private String content;
    private String time;
    private String msgIsRead;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** the server's message id (mid) */
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /** the user it was sent to */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** "1" inquiry, "2" activity, "3" news, "4" system */
    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /** of an inquiry message: "1"-"4" the buyer's, "5"-"10" the seller's */
    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** epoch seconds */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** "1" read, "0" not */
    public String getMsgIsRead() {
        return msgIsRead;
    }

    public void setMsgIsRead(String msgIsRead) {
        this.msgIsRead = msgIsRead;
    }
}
