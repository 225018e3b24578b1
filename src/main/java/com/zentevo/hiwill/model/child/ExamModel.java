/*
 * Wraps the exam, question-bank and exercise endpoints of an ExamApis instance obtained once from
 * RetrofitManager. Each reply is routed through the inherited getCallback to one of its LiveData
 * fields or to the inherited resp. Several calls share a target: queryWait, queryCompleted and
 * queryExpired all use examsResp, and the answer, delete, rename and submit actions all use resp.
 * The flag string therefore records whether the last flagged resp-bound action was a delete or a
 * rename. Fields are created lazily by their getters and are read when a query is issued, so the
 * getter has to run first.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.BankSubjectQuestion;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.ExamBrowse;
import com.zentevo.hiwill.bean.ExamMistake;
import com.zentevo.hiwill.bean.ExamPaper;
import com.zentevo.hiwill.bean.ExamRank;
import com.zentevo.hiwill.bean.StartExercise;
import com.zentevo.hiwill.bean.item.ItemExam;
import com.zentevo.hiwill.bean.item.ItemExamBank;
import com.zentevo.hiwill.bean.item.ItemExamBankSubject;
import com.zentevo.hiwill.bean.item.ItemExercise;
import com.zentevo.hiwill.http.api.ExamApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamModel extends HWViewModel {
    private final ExamApis examApis;

    public ExamModel() {
        examApis = RetrofitManager.getInstance().getHttpApis(ExamApis.class);
    }

    /**
     * Sends one answer for questionId within exam id. answers is stored by reference under
     * answerIdList, and the reply goes to the shared resp.
     */
    public void answer(String id, String questionId, List<String> answers) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("answerIdList", answers);
        examApis.answer(id, map).enqueue(getCallback(resp));
    }

    /**
     * The three list queries differ only in endpoint and each asks for 20 items per page. All of
     * them reply into examsResp, so an observer of that field receives whichever list was
     * requested.
     */
    public void queryWait(int page) {
        examApis.queryWait(page, 20).enqueue(getCallback(examsResp));
    }

    public void queryCompleted(int page) {
        examApis.queryCompleted(page, 20).enqueue(getCallback(examsResp));
    }

    public void queryExpired(int page) {
        examApis.queryExpired(page, 20).enqueue(getCallback(examsResp));
    }

    public void queryDetail(String examId) {
        examApis.queryDetail(examId).enqueue(getCallback(itemResp));
    }

    public void startExam(String examId) {
        examApis.startExam(examId).enqueue(getCallback(examResp));
    }

    /**
     * questionList is passed on exactly as the caller built it; no answers are collected here.
     */
    public void submitPaper(String id, List<Map<String, Object>> questionList) {
        examApis.submitExamPaper(id, questionList).enqueue(getCallback(paperResp));
    }

    public void queryRank(String id) {
        examApis.queryRank(id).enqueue(getCallback(rankResp));
    }

    public void queryBrowse(String id) {
        examApis.queryBrowse(id).enqueue(getCallback(browseResp));
    }

    public void queryMistake(String id) {
        examApis.queryMistake(id).enqueue(getCallback(mistakeResp));
    }

    public void queryBankList() {
        examApis.queryBankList().enqueue(getCallback(bankListResp));
    }

    public void queryBankSubjectList(String questionBankId) {
        examApis.queryBankSubjectList(questionBankId).enqueue(getCallback(subjectListResp));
    }

    public void queryBankSubjectQuestion(String questionBankId, String subjectId, int page) {
        examApis.queryBankSubjectQuestion(questionBankId, subjectId, page).enqueue(getCallback(subjectQuestionResp));
    }

    /**
     * Uses the same body shape as answer, but no exam id is part of the call.
     */
    public void answerBankQuestion(String questionId, List<String> answers) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("answerIdList", answers);
        examApis.answerBankQuestion(map).enqueue(getCallback(resp));
    }

    /**
     * Uses the inherited getCallbackStr and the inherited stringResp instead of a typed field of
     * this class.
     */
    public void queryLibraryList(String libraryId) {
        examApis.queryLibraryList(libraryId).enqueue(getCallbackStr(stringResp));
    }

    /**
     * courseId is a boxed Integer, so null may pass through to the API. The page size is fixed at
     * 20.
     */
    public void queryExercisesList(int page, String libraryId, Integer courseId) {
        examApis.queryExerciseList(page, 20, libraryId, courseId).enqueue(getCallback(exerciseListResp));
    }

    /**
     * The body is a map of strings only. The created exercise arrives through createResp.
     */
    public void createExercise(String name, String libraryId) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("libraryId", libraryId);
        examApis.createExercise(map).enqueue(getCallback(createResp));
    }

    /**
     * flag is set before the request is queued, so an observer of resp can read getFlag to tell
     * this reply from a rename. The flag is not cleared afterwards.
     */
    public void deleteExercise(String id) {
        flag = "delete";
        examApis.deleteExercise(id).enqueue(getCallback(resp));
    }

    /**
     * Like deleteExercise, this marks the pending resp reply, here as a rename. The new name
     * travels under the key value.
     */
    public void renameExercise(String id, String value) {
        flag = "rename";
        Map<String, String> map = new HashMap<>();
        map.put("value", value);
        examApis.renameExercise(id, map).enqueue(getCallback(resp));
    }

    public void startExercise(String id, int page) {
        examApis.startExercise(id, page).enqueue(getCallback(startExerciseResp));
    }

    /**
     * Posts to the shared resp without touching flag, so flag may still hold delete or rename from
     * an earlier call.
     */
    public void submitExercise(String id, String questionId, List<String> answers) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("answerIdList", answers);
        examApis.submitExercise(id, map).enqueue(getCallback(resp));
    }

    private MutableLiveData<HttpResp<PageResp<ItemExam>>> examsResp;
    private MutableLiveData<HttpResp<Exam>> examResp;
    private MutableLiveData<HttpResp<ExamPaper>> paperResp;
    private MutableLiveData<HttpResp<ExamRank>> rankResp;
    private MutableLiveData<HttpResp<ExamBrowse>> browseResp;
    private MutableLiveData<HttpResp<ExamMistake>> mistakeResp;
    private MutableLiveData<HttpResp<ArrayList<ItemExamBank>>> bankListResp;
    private MutableLiveData<HttpResp<ArrayList<ItemExamBankSubject>>> subjectListResp;
    private MutableLiveData<HttpResp<BankSubjectQuestion>> subjectQuestionResp;
    private MutableLiveData<HttpResp<ItemExam>> itemResp;
    private MutableLiveData<HttpResp<PageResp<ItemExercise>>> exerciseListResp;
    private MutableLiveData<HttpResp<StartExercise>> startExerciseResp;
    private MutableLiveData<HttpResp<ItemExercise>> createResp;
    /**
     * Marker for the last action, set only by deleteExercise or renameExercise. It is null until
     * either of them runs.
     */
    private String flag;

    public MutableLiveData<HttpResp<PageResp<ItemExam>>> getExamsResp() {
        if (examsResp == null) {
            examsResp = new MutableLiveData<>();
        }
        return examsResp;
    }

    public MutableLiveData<HttpResp<Exam>> getExamResp() {
        if (examResp == null) {
            examResp = new MutableLiveData<>();
        }
        return examResp;
    }

    public MutableLiveData<HttpResp<ExamPaper>> getPaperResp() {
        if (paperResp == null) {
            paperResp = new MutableLiveData<>();
        }
        return paperResp;
    }

    public MutableLiveData<HttpResp<ExamRank>> getRankResp() {
        if (rankResp == null) {
            rankResp = new MutableLiveData<>();
        }
        return rankResp;
    }

    public MutableLiveData<HttpResp<ExamBrowse>> getBrowseResp() {
        if (browseResp == null) {
            browseResp = new MutableLiveData<>();
        }
        return browseResp;
    }

    public MutableLiveData<HttpResp<ExamMistake>> getMistakeResp() {
        if (mistakeResp == null) {
            mistakeResp = new MutableLiveData<>();
        }
        return mistakeResp;
    }

    /**
     * MediatorLiveData extends MutableLiveData, so it fits the declared type. With no sources
     * added here, it behaves like a plain MutableLiveData.
     */
    public MutableLiveData<HttpResp<ArrayList<ItemExamBank>>> getBankListResp() {
        if (bankListResp == null) {
            bankListResp = new MediatorLiveData<>();
        }
        return bankListResp;
    }

    public MutableLiveData<HttpResp<ArrayList<ItemExamBankSubject>>> getSubjectListResp() {
        if (subjectListResp == null) {
            subjectListResp = new MediatorLiveData<>();
        }
        return subjectListResp;
    }

    public MutableLiveData<HttpResp<BankSubjectQuestion>> getSubjectQuestionResp() {
        if (subjectQuestionResp == null) {
            subjectQuestionResp = new MediatorLiveData<>();
        }
        return subjectQuestionResp;
    }

    /**
     * Target of queryDetail, also created as a source-less MediatorLiveData.
     */
    public MutableLiveData<HttpResp<ItemExam>> getItemResp() {
        if (itemResp == null) {
            itemResp = new MediatorLiveData<>();
        }
        return itemResp;
    }

    public MutableLiveData<HttpResp<PageResp<ItemExercise>>> getExerciseListResp() {
        if (exerciseListResp == null) {
            exerciseListResp = new MutableLiveData<>();
        }
        return exerciseListResp;
    }

    public MutableLiveData<HttpResp<StartExercise>> getStartExerciseResp() {
        if (startExerciseResp == null) {
            startExerciseResp = new MutableLiveData<>();
        }
        return startExerciseResp;
    }

    public MutableLiveData<HttpResp<ItemExercise>> getCreateResp() {
        if (createResp == null) {
            createResp = new MutableLiveData<>();
        }
        return createResp;
    }

    /**
     * Returns the marker as it was set at request time; it is not tied to a particular reply.
     */
    public String getFlag() {
        return flag;
    }
}
