/*
 * Builds one greenDAO session over a Database, with its own DAO for each of the Course, Lesson and
 * Search entities. The constructor clones each entity's DaoConfig from the shared map and sets up
 * the chosen identity scope on the clone. It then wraps the clone in a DAO bound to this session
 * and registers that DAO under its entity class, so the base session's generic methods can find
 * it. clear() empties the three identity scopes, and the getters return the DAOs built once here.
 */
package com.zentevo.hiwill.bean.greendao;

import com.zentevo.hiwill.bean.db.Course;
import com.zentevo.hiwill.bean.db.Lesson;
import com.zentevo.hiwill.bean.db.Search;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig courseDaoConfig;

    private final DaoConfig lessonDaoConfig;

    private final DaoConfig searchDaoConfig;

    private final CourseDao courseDao;
    private final LessonDao lessonDao;
    private final SearchDao searchDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below private to this session rather than to the
        // map entry shared with other sessions; a map lacking this key throws NullPointerException
        // here.
        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        courseDaoConfig.initIdentityScope(type);

        lessonDaoConfig = daoConfigMap.get(LessonDao.class).clone();
        lessonDaoConfig.initIdentityScope(type);

        searchDaoConfig = daoConfigMap.get(SearchDao.class).clone();
        searchDaoConfig.initIdentityScope(type);

        courseDao = new CourseDao(courseDaoConfig, this);
        lessonDao = new LessonDao(lessonDaoConfig, this);
        searchDao = new SearchDao(searchDaoConfig, this);

        registerDao(Course.class, courseDao);
        registerDao(Lesson.class, lessonDao);
        registerDao(Search.class, searchDao);
    }

    public void clear() {
        courseDaoConfig.clearIdentityScope();
        lessonDaoConfig.clearIdentityScope();
        searchDaoConfig.clearIdentityScope();
    }

    public CourseDao getCourseDao() {
        return courseDao;
    }

    public LessonDao getLessonDao() {
        return lessonDao;
    }

    public SearchDao getSearchDao() {
        return searchDao;
    }

}
