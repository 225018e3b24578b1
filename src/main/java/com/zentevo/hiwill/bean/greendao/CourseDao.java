/*
 * Maps Course objects to and from the COURSE table for greenDAO's AbstractDao. createTable and
 * dropTable issue the DDL. On a write, bindValues turns an entity into statement parameters; on a
 * read, readEntity copies one cursor row back. Both rely on the column order fixed in Properties.
 * After an insert, updateKeyAfterInsert writes the new row id into the entity, so later updates
 * and deletes can find the row by key.
 */
package com.zentevo.hiwill.bean.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zentevo.hiwill.bean.db.Course;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE": maps {@link Course} rows, keyed by the auto-increment _id.
 */
public class CourseDao extends AbstractDao<Course, Long> {

    public static final String TABLENAME = "COURSE";

    /**
     * Columns of the table; DaoConfig reads these by reflection.
     */
    public static class Properties {
        /**
         * The first argument is the column's position; it must agree with the DDL order, with
         * readEntity's offset + n and with bindValues' parameter n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Poster = new Property(3, String.class, "poster", false, "POSTER");
        public final static Property OrganName = new Property(4, String.class, "organName", false, "ORGAN_NAME");
        public final static Property From = new Property(5, String.class, "from", false, "FROM");
        public final static Property LessonNum = new Property(6, int.class, "lessonNum", false, "LESSON_NUM");
    }

    public CourseDao(DaoConfig config) {
        super(config);
    }

    public CourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // COURSE_ID is UNIQUE, so SQLite rejects a plain insert of a second row whose courseId is
        // already stored; LESSON_NUM is NOT NULL because lessonNum is an int.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" TEXT UNIQUE ," + // 1: courseId
                "\"NAME\" TEXT," + // 2: name
                "\"POSTER\" TEXT," + // 3: poster
                "\"ORGAN_NAME\" TEXT," + // 4: organName
                "\"FROM\" TEXT," + // 5: from
                "\"LESSON_NUM\" INTEGER NOT NULL );"); // 6: lessonNum
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Course entity) {
        // Statements are reused across entities, so without clearing, a null id or text left
        // unbound here would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id bound, parameter 1 stays NULL and SQLite picks the next AUTOINCREMENT value
        // for _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getCourseId());
        bindString(stmt, 3, entity.getName());
        bindString(stmt, 4, entity.getPoster());
        bindString(stmt, 5, entity.getOrganName());
        bindString(stmt, 6, entity.getFrom());
        stmt.bindLong(7, entity.getLessonNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Course entity) {
        // Wraps the Android statement so that both overloads share the one binding path above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Binds a nullable text column; null leaves it unbound (NULL).
     */
    static void bindString(DatabaseStatement stmt, int index, String value) {
        // Parameter indices are 1-based, so column n of Properties binds at n + 1; LessonDao and
        // SearchDao import this helper statically.
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column holding _id; a NULL there yields a null key instead of 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Course readEntity(Cursor cursor, int offset) {
        Course entity = new Course();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Course entity, int offset) {
        // Each column is read at the offset plus its Properties position; with offset 0, for
        // example, COURSE_ID is column 1 and LESSON_NUM column 6. Text columns map NULL to null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPoster(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrganName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFrom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No null check is needed, since the column is NOT NULL and lessonNum is a primitive.
        entity.setLessonNum(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Course entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the row id returned by the insert is the _id value
        // itself.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Course entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Course entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
