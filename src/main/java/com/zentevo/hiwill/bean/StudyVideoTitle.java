/*
 * Holds a video title, an institution id and a study flag, all read-only.
 */
package com.zentevo.hiwill.bean;

public class StudyVideoTitle {
    private String institutionId;
    private boolean studyFlag;
    private String title;

    public String getInstitutionId() {
        return institutionId;
    }

    public boolean isStudyFlag() {
        return studyFlag;
    }

    public String getTitle() {
        return title;
    }
}
