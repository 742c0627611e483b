package com.lorderel.mbapp.database;

import android.content.Context;

import com.lorderel.mbapp.MbApplication;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * The app's local data: the messages the server left for the user (read flags are kept here) and
 * the search history. One instance over MbApplication's DaoSession.
 */
public class DbService {
    private static DbService instance;
    private final SysMessageDao msgDao;
    private final SearchHistoryDao searchDao;

    private DbService(DaoSession session) {
        msgDao = session.getSysMessageDao();
        searchDao = session.getSearchHistoryDao();
    }

    public static DbService getInstance(Context context) {
        if (instance == null) {
            instance = new DbService(MbApplication.getDaoSession(context));
        }
        return instance;
    }

    private QueryBuilder<SysMessage> unread() {
        return msgDao.queryBuilder().whereOr(SysMessageDao.Properties.MsgIsRead.isNull(),
                SysMessageDao.Properties.MsgIsRead.notEq("1"));
    }

    private void markRead(List<SysMessage> messages) {
        for (SysMessage m : messages) {
            m.setMsgIsRead("1");
        }
        msgDao.updateInTx(messages);
    }

    /** Keeps a message from the server, once: a message id already kept for the user is skipped. */
    public void saveSysMessage(SysMessage message) {
        if (msgDao.queryBuilder().where(SysMessageDao.Properties.MsgId.eq(message.getMsgId()),
                SysMessageDao.Properties.UserId.eq(message.getUserId())).count() == 0) {
            msgDao.insert(message);
        }
    }

    /** The user's unread messages; 0 when no one is logged in (userId null). */
    public int getNoReadMsgCount(String userId) {
        if (userId == null) {
            return 0;
        }
        return (int) unread().where(SysMessageDao.Properties.UserId.eq(userId)).count();
    }

    /**
     * Whether the user has unread inquiry messages: group "1" those of the inquiries the user made
     * (sub-types "1"-"4"), group "2" those of the customers' inquiries to the user (sub-types "5"-"10").
     */
    public boolean hasNoReadInquiry(String userId, String group) {
        if (userId == null) {
            return false;
        }
        Object[] subTypes = "1".equals(group) ? new Object[]{"1", "2", "3", "4"}
                : new Object[]{"5", "6", "7", "8", "9", "10"};
        return unread().where(SysMessageDao.Properties.UserId.eq(userId),
                SysMessageDao.Properties.MsgType.eq("1"),
                SysMessageDao.Properties.SubType.in(subTypes)).count() > 0;
    }

    /** Marks the user's inquiry messages of one sub-type read (the list of them was opened). */
    public void readInquiryList(String userId, String subType) {
        markRead(unread().where(SysMessageDao.Properties.UserId.eq(userId),
                SysMessageDao.Properties.MsgType.eq("1"),
                SysMessageDao.Properties.SubType.eq(subType)).list());
    }

    /** Saves the message as it is now (e.g. its read flag). */
    public void updateSysMessage(SysMessage message) {
        msgDao.update(message);
    }

    /** Marks every message of the type read. */
    public void updateSysMessage(String msgType) {
        markRead(unread().where(SysMessageDao.Properties.MsgType.eq(msgType)).list());
    }

    /** Marks the messages of the type about one inquiry read (its page was opened). */
    public void updateSysMessage(String msgType, String inquiryId) {
        markRead(unread().where(SysMessageDao.Properties.MsgType.eq(msgType),
                SysMessageDao.Properties.InquiryId.eq(inquiryId)).list());
    }

    /** All the user's messages, by type ("4" system last), newest first within a type. */
    public List<SysMessage> loadAllSysMessage(String userId) {
        return msgDao.queryBuilder().where(SysMessageDao.Properties.UserId.eq(userId))
                .orderAsc(SysMessageDao.Properties.MsgType)
                .orderDesc(SysMessageDao.Properties.Time, SysMessageDao.Properties.Id).list();
    }

    /** The user's messages of one type, newest first. */
    public List<SysMessage> loadSysMessage(String msgType, String userId) {
        return msgDao.queryBuilder().where(SysMessageDao.Properties.MsgType.eq(msgType),
                SysMessageDao.Properties.UserId.eq(userId))
                .orderDesc(SysMessageDao.Properties.Time, SysMessageDao.Properties.Id).list();
    }

    /** Keeps a search; the same text searched again moves to the top instead of showing twice. */
    public void saveSearchHistory(SearchHistory search) {
        searchDao.queryBuilder().where(SearchHistoryDao.Properties.Type.eq(search.getType()),
                SearchHistoryDao.Properties.Content.eq(search.getContent()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        searchDao.insert(search);
    }

    /** The ten newest searches of the kind. */
    public List<SearchHistory> loadLastTenSearchHistory(String type) {
        return searchDao.queryBuilder().where(SearchHistoryDao.Properties.Type.eq(type))
                .orderDesc(SearchHistoryDao.Properties.Time, SearchHistoryDao.Properties.Id)
                .limit(10).list();
    }

    public void deleteAllSearch() {
        searchDao.deleteAll();
    }
}
