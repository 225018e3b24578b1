/*
 * Maps Search history entries to and from the two-column SEARCH table via greenDAO's AbstractDao.
 * bindValues writes id and history as parameters 1 and 2, readEntity reads them back from the
 * cursor at offset and offset + 1, and updateKeyAfterInsert stores the new row id in the entity.
 */
package com.zentevo.hiwill.bean.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentevo.hiwill.bean.db.Search;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import static com.zentevo.hiwill.bean.greendao.CourseDao.bindString;

/**
 * DAO for table "SEARCH": maps {@link Search} rows, keyed by the auto-increment _id.
 */
public class SearchDao extends AbstractDao<Search, Long> {

    public static final String TABLENAME = "SEARCH";

    /**
     * Columns of the table; DaoConfig reads these by reflection.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property History = new Property(1, String.class, "history", false, "HISTORY");
    }

    public SearchDao(DaoConfig config) {
        super(config);
    }

    public SearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // HISTORY has no constraint, so the same search text can be stored in several rows and may
        // also be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HISTORY\" TEXT);"); // 1: history
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Search entity) {
        // The statement is reused, so its bindings are cleared first; otherwise a null id or
        // history would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving _id unbound lets SQLite assign the next AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getHistory());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Search entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Search readEntity(Cursor cursor, int offset) {
        Search entity = new Search();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Search entity, int offset) {
        // With offset 0, _id is column 0 and HISTORY column 1; a NULL in either becomes null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setHistory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(Search entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row id from the insert equals the new _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Search entity) {
        // A null entity yields a null key instead of failing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Search entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
