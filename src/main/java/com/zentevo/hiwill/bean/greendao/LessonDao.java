/*
 * Maps Lesson download records to and from the LESSON table through greenDAO's AbstractDao.
 * bindValues turns a Lesson into ten statement parameters, and readEntity copies a cursor row
 * back; both follow the column order listed in Properties. The bindString helper shared from
 * CourseDao leaves null text unbound. updateKeyAfterInsert stores the new row id in the entity, so
 * later updates by key reach the same row.
 */
package com.zentevo.hiwill.bean.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentevo.hiwill.bean.db.Lesson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import static com.zentevo.hiwill.bean.greendao.CourseDao.bindString;

/**
 * DAO for table "LESSON": maps {@link Lesson} rows, keyed by the auto-increment _id.
 */
public class LessonDao extends AbstractDao<Lesson, Long> {

    public static final String TABLENAME = "LESSON";

    /**
     * Columns of the table; DaoConfig reads these by reflection.
     */
    public static class Properties {
        /**
         * Positions 0 to 9 must match the DDL below, readEntity's offset + n and bindValues'
         * parameter n + 1; adding a column means shifting all three together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "COURSE_ID");
        public final static Property LessonId = new Property(3, String.class, "lessonId", false, "LESSON_ID");
        public final static Property Vid = new Property(4, String.class, "vid", false, "VID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Size = new Property(7, long.class, "size", false, "SIZE");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property SavePath = new Property(9, String.class, "savePath", false, "SAVE_PATH");
    }

    public LessonDao(DaoConfig config) {
        super(config);
    }

    public LessonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id carries a key constraint, so USER_ID, VID and the other text columns may repeat
        // or hold NULL. SIZE and STATUS are NOT NULL to match their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"COURSE_ID\" TEXT," + // 2: courseId
                "\"LESSON_ID\" TEXT," + // 3: lessonId
                "\"VID\" TEXT," + // 4: vid
                "\"NAME\" TEXT," + // 5: name
                "\"TYPE\" TEXT," + // 6: type
                "\"SIZE\" INTEGER NOT NULL ," + // 7: size
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"SAVE_PATH\" TEXT);"); // 9: savePath
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Lesson entity) {
        // The statement is reused between entities; clearing it first keeps a null text or id from
        // inheriting the previous entity's bound value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A new Lesson has no id, so _id is left NULL and SQLite assigns the next AUTOINCREMENT
        // value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getUserId());
        bindString(stmt, 3, entity.getCourseId());
        bindString(stmt, 4, entity.getLessonId());
        bindString(stmt, 5, entity.getVid());
        bindString(stmt, 6, entity.getName());
        bindString(stmt, 7, entity.getType());
        // size and status are primitives and are always bound, so an unset status goes in as 0.
        stmt.bindLong(8, entity.getSize());
        stmt.bindLong(9, entity.getStatus());
        // Column 9 binds at parameter 10; a null savePath is stored as NULL.
        bindString(stmt, 10, entity.getSavePath());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Lesson entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Lesson readEntity(Cursor cursor, int offset) {
        Lesson entity = new Lesson();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Lesson entity, int offset) {
        // Each column sits at the offset plus its Properties position; with offset 0, for example,
        // VID is column 4 and SAVE_PATH column 9. Text columns turn NULL into null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLessonId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No null checks are needed here, since SIZE and STATUS are NOT NULL and the fields are
        // primitives.
        entity.setSize(cursor.getLong(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setSavePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(Lesson entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row id returned by the insert is the new _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Lesson entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Lesson entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
