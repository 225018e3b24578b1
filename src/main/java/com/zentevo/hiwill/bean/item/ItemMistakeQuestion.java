/*
 * Holds one question record with its stem, options, answers, analysis and resource lists, plus
 * history and follow data. Every field is read through getters, and none can be set. It is
 * Java-serializable, so each object stored in its lists must be serializable too, as ItemOption
 * is.
 */
package com.zentevo.hiwill.bean.item;

import com.zentevo.base.util.ZYDate;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemMistakeQuestion implements Serializable {
    private String id;
    private String questionId;
    private String name;
    private String questionType;
    private String description;
    private int sumQuestionNum;
    private int score;
    /**
     * Int fields such as historyErrorRate, follow and isRight default to 0 when absent, so a real
     * 0 is indistinguishable from a missing value.
     */
    private int historyErrorRate;
    private String difficultyLevel;
    private String testAnalysis;
    private String testPoint;
    private int follow;
    private int isRight;
    private String stemName;
    /**
     * The four resource lists attach ItemQuestionRes entries to the stem, the question body, the
     * test point and the analysis respectively. Any list that is never set is null, not empty.
     */
    private ArrayList<ItemQuestionRes> stemResourceList;
    private ArrayList<ItemQuestionRes> questionResourceList;
    private ArrayList<ItemQuestionRes> pointResourceList;
    private ArrayList<ItemQuestionRes> analysisResourceList;
    /**
     * Options keep the order in which they were set; ItemOption.isRight treats codes 1 and 2 as
     * correct.
     */
    private ArrayList<ItemOption> optionsListModel;
    private ArrayList<String> answerList;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getName() {
        return name;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getDescription() {
        return description;
    }

    public int getSumQuestionNum() {
        return sumQuestionNum;
    }

    public int getScore() {
        return score;
    }

    public int getHistoryErrorRate() {
        return historyErrorRate;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getTestAnalysis() {
        return testAnalysis;
    }

    public String getTestPoint() {
        return testPoint;
    }

    public int getFollow() {
        return follow;
    }

    public int getIsRight() {
        return isRight;
    }

    public String getStemName() {
        return stemName;
    }

    public ArrayList<ItemQuestionRes> getStemResourceList() {
        return stemResourceList;
    }

    public ArrayList<ItemQuestionRes> getQuestionResourceList() {
        return questionResourceList;
    }

    public ArrayList<ItemQuestionRes> getPointResourceList() {
        return pointResourceList;
    }

    public ArrayList<ItemQuestionRes> getAnalysisResourceList() {
        return analysisResourceList;
    }

    public ArrayList<ItemOption> getOptionsListModel() {
        return optionsListModel;
    }

    public ArrayList<String> getAnswerList() {
        return answerList;
    }

    /**
     * createTime has only this formatter and no raw getter; it is rendered down to the second
     * through ZYDate.getDate.
     */
    public String getCreateTimeStr(){
        return ZYDate.getDate(createTime,"yyyy-MM-dd HH:mm:ss");
    }
}
