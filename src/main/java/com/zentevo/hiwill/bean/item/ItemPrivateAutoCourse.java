/*
 * Read-only summary of a course: name, cover, subject, a viewNum kept as a String, and chapter
 * totals from which progress such as 3 of 10 chapters learned can be derived.
 */
package com.zentevo.hiwill.bean.item;

public class ItemPrivateAutoCourse {

    private String id;
    private String name;
    private String coverUrl;
    private String viewNum;
    private String subjectName;
    private int chapterNum;
    private int learnedChapterNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public int getLearnedChapterNum() {
        return learnedChapterNum;
    }
}
