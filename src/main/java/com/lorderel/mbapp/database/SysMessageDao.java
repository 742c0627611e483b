/*
 * Maps SysMessage to the SYS_MESSAGE table's ten columns. createTable and dropTable make and
 * remove the table. bindValues writes an entity's fields into an insert or update statement by
 * position, and readEntity fills an entity from a cursor row in the same order. After an insert,
 * updateKeyAfterInsert stores the row id SQLite assigned, which update and delete need as the key.
 * Properties, the CREATE statement, bindValues and readEntity must all list the columns in the
 * same order; adding a column means changing all four together.
 */
package com.lorderel.mbapp.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** greenDAO's DAO for table "SYS_MESSAGE" (SysMessage). */
public class SysMessageDao extends TextRowDao<SysMessage> {
    public static final String TABLENAME = "SYS_MESSAGE";

    /** The columns, as greenDAO's query builder names them. */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag makes _id the primary key; DbService's queries name columns
         * through these constants.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property MsgType = new Property(3, String.class, "msgType", false, "MSG_TYPE");
        public final static Property SubType = new Property(4, String.class, "subType", false, "SUB_TYPE");
        public final static Property InquiryId = new Property(5, String.class, "inquiryId", false, "INQUIRY_ID");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(8, String.class, "time", false, "TIME");
        /**
         * A message never marked read keeps this column null; DbService counts both null and any
         * value other than "1" as unread.
         */
        public final static Property MsgIsRead = new Property(9, String.class, "msgIsRead", false, "MSG_IS_READ");
    }

    public SysMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Every field is TEXT, including ids and times, so sorting by TIME is string order.
        // Equal-length epoch seconds sort the same as numbers.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SYS_MESSAGE\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", \"MSG_ID\" TEXT"
                + ", \"USER_ID\" TEXT"
                + ", \"MSG_TYPE\" TEXT"
                + ", \"SUB_TYPE\" TEXT"
                + ", \"INQUIRY_ID\" TEXT"
                + ", \"TITLE\" TEXT"
                + ", \"CONTENT\" TEXT"
                + ", \"TIME\" TEXT"
                + ", \"MSG_IS_READ\" TEXT"
                + ");");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_MESSAGE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SysMessage entity) {
        // The statement is reused across rows, so stale bindings are cleared before each entity is
        // bound.
        stmt.clearBindings();
        // A null id leaves parameter 1 unbound (SQL null), so SQLite generates the key on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        bind(stmt, 2, entity.getMsgId());
        bind(stmt, 3, entity.getUserId());
        bind(stmt, 4, entity.getMsgType());
        bind(stmt, 5, entity.getSubType());
        bind(stmt, 6, entity.getInquiryId());
        bind(stmt, 7, entity.getTitle());
        bind(stmt, 8, entity.getContent());
        bind(stmt, 9, entity.getTime());
        // Parameter numbers are 1-based: the read flag, ordinal 9, binds at 10.
        bind(stmt, 10, entity.getMsgIsRead());
    }

    @Override
    protected SysMessage readEntity(Cursor cursor, int offset) {
        SysMessage entity = new SysMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, SysMessage entity, int offset) {
        // With offset 0, _id is read from column 0 and MSG_IS_READ from column 9; a joined query
        // passes a larger offset.
        entity.setId(readKey(cursor, offset));
        entity.setMsgId(text(cursor, offset + 1));
        entity.setUserId(text(cursor, offset + 2));
        entity.setMsgType(text(cursor, offset + 3));
        entity.setSubType(text(cursor, offset + 4));
        entity.setInquiryId(text(cursor, offset + 5));
        entity.setTitle(text(cursor, offset + 6));
        entity.setContent(text(cursor, offset + 7));
        entity.setTime(text(cursor, offset + 8));
        entity.setMsgIsRead(text(cursor, offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(SysMessage entity, long rowId) {
        // Without this, an entity inserted and later marked read would have no key for update.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(SysMessage entity) {
        // A null entity or an entity not yet inserted gives a null key.
        return entity == null ? null : entity.getId();
    }
}
