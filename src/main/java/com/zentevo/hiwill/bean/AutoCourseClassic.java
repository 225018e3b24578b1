/*
 * Read-only description of one featured lesson: its ids, names, poster and resource type, its
 * duration in seconds and its size, each returned as stored.
 */
package com.zentevo.hiwill.bean;

/**
 * <pre>
 *     desc   : 精品课程
 * </pre>
 */
public class AutoCourseClassic {

    /**
     * (字符串)classicLesson zcy_lesson_classic
     */
    private String id;
    /**
     * (字符串)所属课程
     */
    private String courseId;
    /**
     * (字符串)所属章节
     */
    private String chapterId;
    /**
     * (字符串)名称
     */
    private String name;
    /**
     * (字符串)描述
     */
    private String description;
    /**
     * (字符串)courseName zcy_course
     */
    private String courseName;
    /**
     * (字符串)chapterName zcy_chapter
     */
    private String chapterName;
    /**
     * (字符串)封面
     */
    private String poster;
    /**
     * (字符串)资源类型 image,audio,video,doc,exe
     */
    private String resourceType;
    /**
     * (int)时长(s)
     */
    private int duration;
    /**
     * (int)大小
     */
    private int size;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getPoster() {
        return poster;
    }

    /**
     * Returns the type as plain text, with no check that it is one of the listed kinds.
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * The duration is a whole number of seconds, e.g. 90 for a lesson of a minute and a half.
     */
    public int getDuration() {
        return duration;
    }

    /**
     * size is an int, so it cannot hold a value above 2,147,483,647.
     */
    public int getSize() {
        return size;
    }
}
