package com.zentevo.hiwill.bean;

import com.zentevo.hiwill.bean.item.ItemAutoCourse;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 自动课程
 * </pre>
 */
public class AutoCourse {

    /**
     * (eg)classicLesson : {id : "", courseId : "", chapterId : "", name : "", description : "", courseName : "", chapterName : "", poster : "foo/bar.png", createdBy : "", createdDate : "", status : "", version : 0, resourceType : "", duration : 0, posterPic : "", size : 0}
     */
    private AutoCourseClassic classicLesson;
    /**
     * (eg) courseClassicList [8] : [{courseName : "", lessonNum : 0, description : "", name : "", id : "", viewNum : 0, subjectId : "", poster : "", teacher : ""}]
     */
    private ArrayList<ItemAutoCourse> courseClassicList;
    /**
     * (eg)courseRecommendList [8]
     */
    private ArrayList<ItemAutoCourse> courseRecommendList;

    public AutoCourseClassic getClassicLesson() {
        return classicLesson;
    }

    /**
     * The sample shows eight entries, but nothing here limits the list size.
     */
    public ArrayList<ItemAutoCourse> getCourseClassicList() {
        return courseClassicList;
    }

    public ArrayList<ItemAutoCourse> getCourseRecommendList() {
        return courseRecommendList;
    }
}
