/*
 * Keeps the app's persistent state behind one lazily created instance. init opens the
 * SharedPreferences file and a greenDAO session on the database, and every later preference or
 * database method goes through those two fields, so calling one before init throws
 * NullPointerException. Preference writes use apply, which changes the in-memory values at once
 * and writes to disk in the background. Lesson rows carry a user id, and every lesson query goes
 * through lessonQuery, so switching accounts changes which downloads are visible without deleting
 * any.
 */
package com.zentevo.hiwill.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zentevo.hiwill.BuildConfig;
import com.zentevo.hiwill.bean.Account;
import com.zentevo.hiwill.bean.item.ItemIns;
import com.zentevo.hiwill.bean.db.Course;
import com.zentevo.hiwill.bean.db.Lesson;
import com.zentevo.hiwill.bean.db.Search;
import com.zentevo.hiwill.bean.greendao.CourseDao;
import com.zentevo.hiwill.bean.greendao.DaoMaster;
import com.zentevo.hiwill.bean.greendao.DaoSession;
import com.zentevo.hiwill.bean.greendao.LessonDao;
import com.zentevo.hiwill.bean.greendao.SearchDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * App-wide store: the session, flags and device id live in SharedPreferences; cached courses,
 * lesson downloads (per user) and search history live in the greenDAO database. init must run
 * before any other call.
 */
public class HWDataStorage {
    /**
     * Name of the preference file; a different name would start from empty preferences.
     */
    private static final String PREFS_NAME = "hiwill";
    private static final String DB_NAME = "hiwill.db";

    /**
     * Keys of the stored values. Renaming a key loses whatever was saved under the old name.
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_TOKEN_TIME = "token_time";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_MULTI_INS = "multi_ins";
    private static final String KEY_PUSH_STATUS = "push_status";
    private static final String KEY_QUESTION_END = "question_end";
    private static final String KEY_FINISH = "finish";
    private static final String KEY_FIRST_OPEN = "first_open";
    private static final String KEY_BUILD_TYPE = "build_type";
    private static final String KEY_UUID = "uuid";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static HWDataStorage instance;
    /**
     * Reused for the account JSON, the JSON trees used for field edits and the institution list.
     */
    private final Gson gson = new Gson();
    private SharedPreferences preferences;
    private DaoSession daoSession;

    public static HWDataStorage getInstance() {
        if (instance == null) {
            instance = new HWDataStorage();
        }
        return instance;
    }

    /**
     * Calling init again replaces the preferences handle and opens a new session on the same
     * database file.
     */
    public void init(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so cached courses, lessons and search history do not survive such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // getWritableDb opens or creates the database file now, on the calling thread.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Drops the session (logout). First-open, build type, finish flag and UUID stay, and so do the
     * database rows, since lessons are kept per user.
     */
    public void clear() {
        // Only these eight keys are removed. After this, getUserId returns null, so lesson queries
        // no longer match the previous user's rows.
        preferences.edit()
                .remove(KEY_TOKEN)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_TOKEN_TIME)
                .remove(KEY_USER_ID)
                .remove(KEY_USER_INFO)
                .remove(KEY_MULTI_INS)
                .remove(KEY_PUSH_STATUS)
                .remove(KEY_QUESTION_END)
                .apply();
    }

    /* ****** session ***** */

    public String getToken() {
        // Null until saveToken runs, and null again after clear; TokenInterceptor then sends no
        // token header.
        return preferences.getString(KEY_TOKEN, null);
    }

    public HWDataStorage saveToken(String token) {
        // Returns this so that calls can chain, as in saveToken(t).saveRefreshToken(r).
        preferences.edit().putString(KEY_TOKEN, token).apply();
        return this;
    }

    public String getRefreshToken() {
        return preferences.getString(KEY_REFRESH_TOKEN, null);
    }

    public HWDataStorage saveRefreshToken(String refreshToken) {
        preferences.edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
        return this;
    }

    public long getTokenTime() {
        // Returns 0 when no time was ever saved, or after clear.
        return preferences.getLong(KEY_TOKEN_TIME, 0);
    }

    public void saveTokenTime(long time) {
        preferences.edit().putLong(KEY_TOKEN_TIME, time).apply();
    }

    public String getUserId() {
        // In this class only saveUserInfo writes this key.
        return preferences.getString(KEY_USER_ID, null);
    }

    /**
     * The stored account, or null when no one is signed in.
     */
    public Account getUserInfo() {
        String json = preferences.getString(KEY_USER_INFO, null);
        // Gson builds an Account from the stored JSON, including any fields changed later through
        // updateUserInfo or updateUserField.
        return json == null ? null : gson.fromJson(json, Account.class);
    }

    /**
     * Stores the account with its id and push switch; its institution list too when it has one.
     */
    public HWDataStorage saveUserInfo(Account account) {
        // The id and the push switch are also copied into their own keys, so getUserId and
        // getPushStatus need no JSON parse.
        SharedPreferences.Editor editor = preferences.edit()
                .putString(KEY_USER_INFO, gson.toJson(account))
                .putString(KEY_USER_ID, account.getId())
                .putInt(KEY_PUSH_STATUS, account.getPushSwitch());
        // When the list is null, the previously stored institution list stays as it was.
        if (account.getMultiInsAccountList() != null) {
            editor.putString(KEY_MULTI_INS, gson.toJson(account.getMultiInsAccountList()));
        }
        editor.apply();
        return this;
    }

    public void updateUserInfo(String avatarUrl, String nickname, String gender) {
        // When no account is stored, nothing changes.
        JsonObject user = getUserJson();
        if (user != null) {
            user.addProperty("avatarUrl", avatarUrl);
            user.addProperty("nickname", nickname);
            user.addProperty("gender", gender);
            // The whole tree is written back, so fields other than these three keep their values;
            // the separate user id key is not touched.
            preferences.edit().putString(KEY_USER_INFO, user.toString()).apply();
        }
    }

    public void updateNickname(String nickname) {
        updateUserField("nickname", nickname);
    }

    public void updatePhone(String mobile) {
        updateUserField("mobile", mobile);
    }

    private void updateUserField(String name, String value) {
        // Same read-modify-write as updateUserInfo, for a single named field; it does nothing when
        // no account is stored.
        JsonObject user = getUserJson();
        if (user != null) {
            user.addProperty(name, value);
            preferences.edit().putString(KEY_USER_INFO, user.toString()).apply();
        }
    }

    /**
     * The stored account as a JSON tree, so single fields change without a setter on Account.
     */
    private JsonObject getUserJson() {
        String json = preferences.getString(KEY_USER_INFO, null);
        return json == null ? null : gson.fromJson(json, JsonObject.class);
    }

    /* ****** institutions ***** */

    public ArrayList<ItemIns> getInsList() {
        String json = preferences.getString(KEY_MULTI_INS, null);
        // Returns null when nothing is stored. The TypeToken keeps the ArrayList<ItemIns> element
        // type, which a plain class literal would lose to erasure.
        return json == null ? null : gson.fromJson(json, new TypeToken<ArrayList<ItemIns>>() {
        }.getType());
    }

    public void saveMultiIns(String json) {
        // The string is stored as given, and getInsList later parses it as a JSON array of
        // ItemIns.
        preferences.edit().putString(KEY_MULTI_INS, json).apply();
    }

    /* ****** flags ***** */

    public boolean isFirstOpen() {
        // True until saveFirstOpen writes false.
        return preferences.getBoolean(KEY_FIRST_OPEN, true);
    }

    public void saveFirstOpen() {
        preferences.edit().putBoolean(KEY_FIRST_OPEN, false).apply();
    }

    public void saveBuildType() {
        // Records the build type of the running build.
        preferences.edit().putString(KEY_BUILD_TYPE, BuildConfig.BUILD_TYPE).apply();
    }

    /**
     * True after a logout asked the home screen to close.
     */
    public boolean isFinish() {
        return preferences.getBoolean(KEY_FINISH, false);
    }

    public void saveFinish(boolean finish) {
        preferences.edit().putBoolean(KEY_FINISH, finish).apply();
    }

    /**
     * 1 when push notifications are on, 0 when off.
     */
    public int getPushStatus() {
        // Returns 0 when never saved, and after clear.
        return preferences.getInt(KEY_PUSH_STATUS, 0);
    }

    public void savePushStatus(int status) {
        preferences.edit().putInt(KEY_PUSH_STATUS, status).apply();
    }

    public boolean isQuestionEnd() {
        return preferences.getBoolean(KEY_QUESTION_END, false);
    }

    public void saveQuestionEnd(boolean end) {
        preferences.edit().putBoolean(KEY_QUESTION_END, end).apply();
    }

    /**
     * A random device id, made on first use and kept from then on.
     */
    public String getUUID() {
        String uuid = preferences.getString(KEY_UUID, null);
        if (uuid == null) {
            // A random UUID string made once and then read back on every later call.
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /* ****** courses ***** */

    /**
     * Inserts the course, or replaces the row with the same course id.
     */
    public void saveCourse(Course course) {
        // Copying the old primary key makes insertOrReplace overwrite that row. Without it, a
        // second row with the same course id would be added, and queryCourse's unique() would then
        // throw on two matches.
        Course old = queryCourse(course.getCourseId());
        if (old != null) {
            course.setId(old.getId());
        }
        daoSession.getCourseDao().insertOrReplace(course);
    }

    public Course queryCourse(String courseId) {
        // unique() returns null when no row matches and throws when more than one row matches.
        return daoSession.getCourseDao().queryBuilder()
                .where(CourseDao.Properties.CourseId.eq(courseId)).unique();
    }

    public List<Course> queryCourses() {
        // Rows in ascending primary-key order.
        return daoSession.getCourseDao().queryBuilder().orderAsc(CourseDao.Properties.Id).list();
    }

    public void deleteCourse(String courseId) {
        CourseDao courseDao = daoSession.getCourseDao();
        // Removes every row with this course id in one transaction; the course's lessons are left
        // in place.
        courseDao.deleteInTx(courseDao.queryBuilder().where(CourseDao.Properties.CourseId.eq(courseId)).list());
    }

    /* ****** lessons of the current user ***** */

    /**
     * Stamps the lesson with the current user and inserts it, or replaces that user's row with
     * the same vid.
     */
    public void saveLesson(Lesson lesson) {
        // The lookup below sees only this user's rows, so the same vid saved under two accounts
        // gives two separate rows.
        lesson.setUserId(getUserId());
        Lesson old = queryLessonByVid(lesson.getVid());
        if (old != null) {
            lesson.setId(old.getId());
        }
        daoSession.getLessonDao().insertOrReplace(lesson);
    }

    public Lesson queryLessonByVid(String vid) {
        // limit(1) makes unique() return the oldest match instead of throwing when the vid occurs
        // more than once.
        return lessonQuery().where(LessonDao.Properties.Vid.eq(vid)).limit(1).unique();
    }

    public List<Lesson> queryLessonsByUserId() {
        return lessonQuery().list();
    }

    public List<Lesson> queryLessonsByCourseId(String courseId) {
        return lessonQuery().where(LessonDao.Properties.CourseId.eq(courseId)).list();
    }

    /**
     * Lessons of the course whose download finished (status 2).
     */
    public List<Lesson> queryFinishedLessons(String courseId) {
        return lessonQuery().where(LessonDao.Properties.CourseId.eq(courseId),
                LessonDao.Properties.Status.eq(2)).list();
    }

    /**
     * Lessons whose download has not finished (any status but 2).
     */
    public List<Lesson> queryUnfinishedLessons() {
        return lessonQuery().where(LessonDao.Properties.Status.notEq(2)).list();
    }

    public List<Lesson> queryUnfinishedLessons(String courseId) {
        return lessonQuery().where(LessonDao.Properties.CourseId.eq(courseId),
                LessonDao.Properties.Status.notEq(2)).list();
    }

    /**
     * The lesson being downloaded now (status 1), or null.
     */
    public Lesson queryDownloadingLesson() {
        // limit(1) keeps unique() from throwing when several rows have status 1; the oldest of
        // them is returned.
        return lessonQuery().where(LessonDao.Properties.Status.eq(1)).limit(1).unique();
    }

    public void updateLesson(String vid, int status) {
        // Does nothing when the vid has no row for the current user.
        Lesson lesson = queryLessonByVid(vid);
        if (lesson != null) {
            lesson.setStatus(status);
            // update writes every column of the loaded entity, so only the status differs from
            // what the row held.
            daoSession.getLessonDao().update(lesson);
        }
    }

    public void updateLesson(String vid, int status, long size) {
        // Same lookup as above; the status and the size are written in one update.
        Lesson lesson = queryLessonByVid(vid);
        if (lesson != null) {
            lesson.setStatus(status);
            lesson.setSize(size);
            daoSession.getLessonDao().update(lesson);
        }
    }

    public void updateLesson(String vid, int status, String savePath) {
        // Same lookup as above; the status and the file path are written in one update.
        Lesson lesson = queryLessonByVid(vid);
        if (lesson != null) {
            lesson.setStatus(status);
            lesson.setSavePath(savePath);
            daoSession.getLessonDao().update(lesson);
        }
    }

    /**
     * Removes the lesson's saved file with its record.
     */
    public void deleteLesson(String lessonId) {
        // Matches by lesson id, so every row of that lesson for this user is removed.
        List<Lesson> lessons = lessonQuery().where(LessonDao.Properties.LessonId.eq(lessonId)).list();
        for (Lesson lesson : lessons) {
            if (lesson.getSavePath() != null) {
                // The return value of delete is ignored, so a file that cannot be removed still
                // leaves its rows deleted.
                new File(lesson.getSavePath()).delete();
            }
        }
        daoSession.getLessonDao().deleteInTx(lessons);
    }

    public void deleteLessonByVid(String vid) {
        // Unlike deleteLesson, this leaves any saved file on disk.
        daoSession.getLessonDao().deleteInTx(lessonQuery().where(LessonDao.Properties.Vid.eq(vid)).list());
    }

    /**
     * Lessons of the signed-in user, oldest first.
     */
    private QueryBuilder<Lesson> lessonQuery() {
        String userId = getUserId();
        // With no signed-in user, the filter compares against the empty string instead of null,
        // and ascending ids give oldest first.
        return daoSession.getLessonDao().queryBuilder()
                .where(LessonDao.Properties.UserId.eq(userId == null ? "" : userId))
                .orderAsc(LessonDao.Properties.Id);
    }

    /* ****** search history ***** */

    /**
     * Adds the entry as the newest; an equal older entry is removed first.
     */
    public void saveSearch(Search search) {
        SearchDao searchDao = daoSession.getSearchDao();
        // Deleting equal texts first keeps each search text at most once in the history.
        searchDao.deleteInTx(searchDao.queryBuilder().where(SearchDao.Properties.History.eq(search.getHistory())).list());
        searchDao.insert(search);
    }

    /**
     * Search history, newest first.
     */
    public List<Search> querySearch() {
        return daoSession.getSearchDao().queryBuilder().orderDesc(SearchDao.Properties.Id).list();
    }

    public void deleteTotalSearch() {
        // Clears the whole history table, whoever is signed in.
        daoSession.getSearchDao().deleteAll();
    }
}
