/*
 * Maps SearchHistory to the SEARCH_HISTORY table. It creates and drops the table and binds an
 * entity's four fields into a statement by column position. It reads them back from a cursor and
 * stores the row id SQLite assigns after an insert. Column order must match across Properties,
 * createTable, bindValues and readEntity.
 */
package com.lorderel.mbapp.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** greenDAO's DAO for table "SEARCH_HISTORY" (SearchHistory). */
public class SearchHistoryDao extends TextRowDao<SearchHistory> {
    public static final String TABLENAME = "SEARCH_HISTORY";

    /** The columns, as greenDAO's query builder names them. */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and cursor row; true marks _id as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // AUTOINCREMENT stops ids of deleted rows from being reused, so DbService's id tiebreak on
        // equal times follows insertion order.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SEARCH_HISTORY\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", \"TYPE\" TEXT"
                + ", \"CONTENT\" TEXT"
                + ", \"TIME\" TEXT"
                + ");");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Statements are reused, so earlier bindings are cleared; a null id leaves parameter 1
        // null and SQLite assigns a new one.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // Parameters are 1-based: ordinal plus one, so CONTENT (ordinal 2) binds at 3.
        bind(stmt, 2, entity.getType());
        bind(stmt, 3, entity.getContent());
        bind(stmt, 4, entity.getTime());
    }

    @Override
    protected SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // offset is where this entity's columns begin in the row; the other fields follow at
        // offset+1 to offset+3 in table order.
        entity.setId(readKey(cursor, offset));
        entity.setType(text(cursor, offset + 1));
        entity.setContent(text(cursor, offset + 2));
        entity.setTime(text(cursor, offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Writes the new row id back so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(SearchHistory entity) {
        return entity == null ? null : entity.getId();
    }
}
