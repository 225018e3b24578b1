/*
 * Drives the video-course screens: home page, course detail, joining, ratings, filtered lists, the
 * subject list and watch-time reporting. Each call goes through HiwillStudyVideoApis and is
 * answered via the inherited getCallback, into a lazily created LiveData field or the shared resp.
 * evaluate builds a JSON string body itself. statistics sends a map and skips the call entirely
 * when no lesson id is given.
 */
package com.zentevo.hiwill.model.child;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.AutoCourse;
import com.zentevo.hiwill.bean.AutoCourseDetail;
import com.zentevo.hiwill.bean.AutoCourses;
import com.zentevo.hiwill.bean.item.ItemAutoCourseEvaluation;
import com.zentevo.hiwill.bean.item.ItemSubject;
import com.zentevo.hiwill.http.api.HiwillStudyVideoApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HiwillStudyVideoModel extends HWViewModel {
    private final HiwillStudyVideoApis videoApis;

    public HiwillStudyVideoModel() {
        videoApis = RetrofitManager.getInstance().getHttpApis(HiwillStudyVideoApis.class);
    }

    public void queryHome() {
        videoApis.queryHome().enqueue(getCallback(homeResp));
    }

    public void queryDetail(String id) {
        videoApis.queryDetail(id).enqueue(getCallback(detailResp));
    }

    public void join(String courseId) {
        videoApis.join(courseId).enqueue(getCallback(resp));
    }

    public void queryEvaluations(String courseId, int page) {
        // Evaluations are paged at a fixed 20 per page.
        videoApis.queryEvaluations(courseId, page, 20).enqueue(getCallback(evaluationResp));
    }

    /**
     * The body is serialized JSON text. For example, courseId c1, score 5 and comment ok yield one
     * JSON object string holding those three keys, with score as a number.
     */
    public void evaluate(String courseId, int score, String comment) {
        try {
            JSONObject param = new JSONObject();
            param.put("courseId", courseId);
            param.put("score", score);
            param.put("comment", comment);
            videoApis.evaluate(param.toString()).enqueue(getCallback(resp));
        } catch (JSONException e) {
            // On a JSON build error the request is never sent, and resp gets code -1 directly. The
            // caller therefore sees it through the same field as a server reply.
            resp.setValue(new HttpResp<>(-1, "参数错误"));
        }
    }

    public void queryList(int page, int type, String categoryId, String gradeId) {
        // The sixth filter argument is always passed as null, and the page size is 20.
        videoApis.queryList(page, 20, type, categoryId, gradeId, null).enqueue(getCallback(listResp));
    }

    public void querySubjects() {
        videoApis.querySubjects().enqueue(getCallback(subjectsResp));
    }

    public void statistics(String courseLessonId, int duration, String id) {
        // TextUtils.isEmpty covers both null and the empty string. In either case no request is
        // made and statisticsResp receives nothing.
        if (TextUtils.isEmpty(courseLessonId)) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("courseLessonId", courseLessonId);
        param.put("duration", duration);
        // id is sent even when it is null.
        param.put("id", id);
        videoApis.statistics(param).enqueue(getCallback(statisticsResp));
    }

    private MutableLiveData<HttpResp<AutoCourse>> homeResp;
    private MutableLiveData<HttpResp<AutoCourseDetail>> detailResp;
    private MutableLiveData<HttpResp<PageResp<ItemAutoCourseEvaluation>>> evaluationResp;
    private MutableLiveData<HttpResp<AutoCourses>> listResp;
    private MutableLiveData<HttpResp<ArrayList<ItemSubject>>> subjectsResp;
    private MutableLiveData<HttpResp<Map<String, Object>>> statisticsResp;

    public MutableLiveData<HttpResp<AutoCourse>> getHomeResp() {
        if (homeResp == null) {
            homeResp = new MutableLiveData<>();
        }
        return homeResp;
    }

    public MutableLiveData<HttpResp<AutoCourseDetail>> getDetailResp() {
        if (detailResp == null) {
            detailResp = new MutableLiveData<>();
        }
        return detailResp;
    }

    public MutableLiveData<HttpResp<PageResp<ItemAutoCourseEvaluation>>> getEvaluationResp() {
        if (evaluationResp == null) {
            evaluationResp = new MutableLiveData<>();
        }
        return evaluationResp;
    }

    public MutableLiveData<HttpResp<AutoCourses>> getListResp() {
        if (listResp == null) {
            listResp = new MutableLiveData<>();
        }
        return listResp;
    }

    public MutableLiveData<HttpResp<ArrayList<ItemSubject>>> getSubjectsResp() {
        if (subjectsResp == null) {
            subjectsResp = new MutableLiveData<>();
        }
        return subjectsResp;
    }

    public MutableLiveData<HttpResp<Map<String, Object>>> getStatisticsResp() {
        if (statisticsResp == null) {
            // A MediatorLiveData with no sources acts as a plain MutableLiveData here.
            statisticsResp = new MediatorLiveData<>();
        }
        return statisticsResp;
    }
}
