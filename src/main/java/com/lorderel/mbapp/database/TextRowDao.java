/*
 * Collects what the app's generated DAOs would otherwise repeat. bind writes a text parameter only
 * when the value is non-null, so a null field stays an unbound parameter, which SQLite reads as
 * NULL. text reads a NULL column back as null, readKey maps a NULL key column to a null Long, and
 * every subclass is updatable.
 */
package com.lorderel.mbapp.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/** What the app's greenDAO DAOs share: a Long key "_id" and text columns that may be null. */
abstract class TextRowDao<T> extends AbstractDao<T, Long> {

    TextRowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    static void bind(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
