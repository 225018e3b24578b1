/*
 * Holds one exam question as a data object that Gson fills from JSON or that callers build with
 * chainable setters, each returning the same instance. Text fields cover the stem, analysis and
 * test point, and each has its own list of ItemQuestionRes attachments. optionList and answerList
 * carry the choices and answers. Integer flags become booleans by comparison with 1, and
 * isSpecialQuestion groups three type codes.
 */
package com.zentevo.hiwill.bean.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemQuestion implements Serializable {

    /**
     * String fields stay null until Gson or a setter fills them, and getters return them
     * unchanged, so callers must handle null.
     */
    private String id,stemName,name,questionType,description,difficultyLevel,testAnalysis,testPoint,followId;
    /**
     * Primitive ints default to 0 when the JSON omits them, so isRight and isFollow read false for
     * a missing key.
     */
    private int sumQuestionNum,questionTypeSumScore,score,scoreEqualFlag,historyErrorRate,follow,isRight;

    /**
     * Gson reads this value from either the "number" or the "currentQuestionNum" key and writes it
     * back as "number".
     */
    @SerializedName(value = "number",alternate = "currentQuestionNum")
    private int number;

    /**
     * Accepts the options under "optionsListModel" or "optionsList", and serialization writes
     * "optionsListModel".
     */
    @SerializedName(value = "optionsListModel",alternate = "optionsList")
    private ArrayList<ItemOption> optionList;

    /**
     * Getters and setters hand out and keep these list references as they are, so a change made
     * through one holder shows in the other.
     */
    private ArrayList<ItemQuestionRes> stemResourceList,questionResourceList,analysisResourceList,pointResourceList;
    private ArrayList<String> answerList;

    /**
     * Only the exact value 1 counts as right, so 0, 2 or any negative value yields false.
     */
    public boolean isRight(){
        return isRight==1;
    }

    public boolean isFollow(){
        return follow==1;
    }

    public String getId() {
        return id;
    }

    public String getStemName() {
        return stemName;
    }

    public ArrayList<ItemQuestionRes> getStemResourceList() {
        return stemResourceList;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getQuestionType() {
        return questionType;
    }

    public ArrayList<ItemQuestionRes> getQuestionResourceList() {
        return questionResourceList;
    }

    public String getDescription() {
        return description;
    }

    public int getSumQuestionNum() {
        return sumQuestionNum;
    }

    public int getQuestionTypeSumScore() {
        return questionTypeSumScore;
    }

    public int getScore() {
        return score;
    }

    public int getScoreEqualFlag() {
        return scoreEqualFlag;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getTestAnalysis() {
        return testAnalysis;
    }

    public ArrayList<ItemQuestionRes> getAnalysisResourceList() {
        return analysisResourceList;
    }

    public String getTestPoint() {
        return testPoint;
    }

    public ArrayList<ItemQuestionRes> getPointResourceList() {
        return pointResourceList;
    }

    public int getHistoryErrorRate() {
        return historyErrorRate;
    }

    public String getFollowId() {
        return followId;
    }

    public ArrayList<String> getAnswerList() {
        return answerList;
    }

    public ArrayList<ItemOption> getOptionList(){
        return optionList;
    }

    /**
     * Requires a non-null questionType, since equals is called on it. Matching is exact and
     * case-sensitive, so "a3" or "A3 " returns false.
     */
    public boolean isSpecialQuestion(){
        return questionType.equals("A3") || questionType.equals("A4") || questionType.equals("A4X");
    }

    /**
     * Setters store the value without validation and return this, so calls chain, e.g. new
     * ItemQuestion().setId(x).setNumber(3).
     */
    public ItemQuestion setId(String id) {
        this.id = id;
        return this;
    }

    public ItemQuestion setStemName(String stemName) {
        this.stemName = stemName;
        return this;
    }

    public ItemQuestion setStemResourceList(ArrayList<ItemQuestionRes> stemResourceList) {
        this.stemResourceList = stemResourceList;
        return this;
    }

    public ItemQuestion setNumber(int number) {
        this.number = number;
        return this;
    }

    public ItemQuestion setName(String name) {
        this.name = name;
        return this;
    }

    public ItemQuestion setQuestionType(String questionType) {
        this.questionType = questionType;
        return this;
    }

    public ItemQuestion setQuestionResourceList(ArrayList<ItemQuestionRes> questionResourceList) {
        this.questionResourceList = questionResourceList;
        return this;
    }

    public ItemQuestion setDescription(String description) {
        this.description = description;
        return this;
    }

    public ItemQuestion setSumQuestionNum(int sumQuestionNum) {
        this.sumQuestionNum = sumQuestionNum;
        return this;
    }

    public ItemQuestion setScore(int score) {
        this.score = score;
        return this;
    }

    public ItemQuestion setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
        return this;
    }

    public ItemQuestion setTestAnalysis(String testAnalysis) {
        this.testAnalysis = testAnalysis;
        return this;
    }

    public ItemQuestion setAnalysisResourceList(ArrayList<ItemQuestionRes> analysisResourceList) {
        this.analysisResourceList = analysisResourceList;
        return this;
    }

    public ItemQuestion setTestPoint(String testPoint) {
        this.testPoint = testPoint;
        return this;
    }

    public ItemQuestion setPointResourceList(ArrayList<ItemQuestionRes> pointResourceList) {
        this.pointResourceList = pointResourceList;
        return this;
    }

    public ItemQuestion setHistoryErrorRate(int historyErrorRate) {
        this.historyErrorRate = historyErrorRate;
        return this;
    }

    public ItemQuestion setFollow(int follow) {
        this.follow = follow;
        return this;
    }

    public ItemQuestion setFollowId(String followId) {
        this.followId = followId;
        return this;
    }

    /**
     * Stores the raw flag, which isRight later maps to a boolean: setIsRight(1) makes isRight()
     * true, and any other value makes it false.
     */
    public ItemQuestion setIsRight(int isRight) {
        this.isRight = isRight;
        return this;
    }

    public ItemQuestion setAnswerList(ArrayList<String> answerList) {
        this.answerList = answerList;
        return this;
    }

    public ItemQuestion setOptionList(ArrayList<ItemOption> optionList) {
        this.optionList = optionList;
        return this;
    }
}
