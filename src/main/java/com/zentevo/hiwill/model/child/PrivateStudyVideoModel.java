/*
 * Drives self-study video courses through PrivateStudyVideoApis. It handles paged course and
 * evaluation lists, course detail, topics and topic types, joining and rating a course, and
 * playback statistics reporting. Joining and rating report into the inherited resp. Every other
 * request has its own LiveData, created lazily as a MediatorLiveData by its getter, and that
 * getter must be called before the request so the field is not null when given to getCallback.
 * reset swaps in a freshly fetched API interface for later calls.
 */
package com.zentevo.hiwill.model.child;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.PrivateAutoCourseDetail;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourse;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseEvaluation;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseTopic;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseTopicType;
import com.zentevo.hiwill.http.api.PrivateStudyVideoApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PrivateStudyVideoModel extends HWViewModel {

    /**
     * Not final, because reset reassigns it.
     */
    private PrivateStudyVideoApis privateStudyVideoApis = RetrofitManager.getInstance().getHttpApis(PrivateStudyVideoApis.class);

    /**
     * Fetches the API interface from RetrofitManager again. Calls already enqueued keep the Call
     * objects they were built with; only requests made after this use the new value.
     */
    public void reset() {
        privateStudyVideoApis = RetrofitManager.getInstance().getHttpApis(PrivateStudyVideoApis.class);
    }

    public void queryList(int page, String typeId, String topicId, String keyword, String sort) {
        // A fixed 20 follows the page number; the typeId, topicId, keyword and sort filters are
        // forwarded unchanged.
        privateStudyVideoApis.queryList(page, 20, typeId, topicId, keyword, sort).enqueue(getCallback(listResp));
    }

    public void queryDetail(String id) {
        privateStudyVideoApis.queryDetail(id).enqueue(getCallback(detailResp));
    }

    public void join(String id) {
        Map<String, Object> data = new HashMap<>();
        // The course id is sent in the body under "courseId", not as a separate argument.
        data.put("courseId", id);
        privateStudyVideoApis.join(data).enqueue(getCallback(resp));
    }

    public void queryEvaluationList(int page, String courseId) {
        privateStudyVideoApis.queryEvaluationList(page, 20, courseId).enqueue(getCallback(evaluationListResp));
    }

    public void evaluate(String courseId, int score, String content) {
        Map<String, Object> data = new HashMap<>();
        data.put("courseId", courseId);
        data.put("score", score);
        // The content argument is sent under the key "comment"; score is an int with no range
        // check here.
        data.put("comment", content);
        privateStudyVideoApis.evaluate(data).enqueue(getCallback(resp));
    }

    public void queryTopicList() {
        privateStudyVideoApis.queryTopicList().enqueue(getCallback(topicListResp));
    }

    public void queryTopicTypeList(String topic) {
        privateStudyVideoApis.queryTopicTypeList(topic).enqueue(getCallback(topicTypeListResp));
    }

    /* 统计上报 */
    public void statistics(String courseId, String chapterId, int duration, String id) {
        // TextUtils.isEmpty covers both null and "", so without a course id no request is sent and
        // this call leaves statisticsResp untouched.
        if (TextUtils.isEmpty(courseId)) return;
        Map<String, Object> data = new HashMap<>();
        data.put("courseId", courseId);
        data.put("chapterId", chapterId);
        // chapterId and id are not checked and may be null in the body.
        data.put("duration", duration);
        data.put("id", id);
        privateStudyVideoApis.statistics(data).enqueue(getCallback(statisticsResp));
    }

    private MutableLiveData<HttpResp<PageResp<ItemPrivateAutoCourse>>> listResp;
    private MutableLiveData<HttpResp<PrivateAutoCourseDetail>> detailResp;
    private MutableLiveData<HttpResp<PageResp<ItemPrivateAutoCourseEvaluation>>> evaluationListResp;
    private MutableLiveData<HttpResp<ArrayList<ItemPrivateAutoCourseTopicType>>> topicTypeListResp;
    private MutableLiveData<HttpResp<ArrayList<ItemPrivateAutoCourseTopic>>> topicListResp;
    private MutableLiveData<HttpResp<Map<String, Object>>> statisticsResp;

    public MutableLiveData<HttpResp<ArrayList<ItemPrivateAutoCourseTopicType>>> getTopicTypeListResp() {
        if (topicTypeListResp == null) {
            // MediatorLiveData extends MutableLiveData, and with no sources added it is a plain
            // value holder.
            topicTypeListResp = new MediatorLiveData<>();
        }
        return topicTypeListResp;
    }

    public MutableLiveData<HttpResp<ArrayList<ItemPrivateAutoCourseTopic>>> getTopicListResp() {
        if (topicListResp == null) {
            topicListResp = new MediatorLiveData<>();
        }
        return topicListResp;
    }

    public MutableLiveData<HttpResp<PageResp<ItemPrivateAutoCourseEvaluation>>> getEvaluationListResp() {
        if (evaluationListResp == null) {
            evaluationListResp = new MediatorLiveData<>();
        }
        return evaluationListResp;
    }

    public MutableLiveData<HttpResp<PageResp<ItemPrivateAutoCourse>>> getListResp() {
        if (listResp == null) {
            listResp = new MediatorLiveData<>();
        }
        return listResp;
    }

    public MutableLiveData<HttpResp<PrivateAutoCourseDetail>> getDetailResp() {
        if (detailResp == null) {
            detailResp = new MediatorLiveData<>();
        }
        return detailResp;
    }

    public MutableLiveData<HttpResp<Map<String, Object>>> getStatisticsResp() {
        if (statisticsResp == null) {
            statisticsResp = new MediatorLiveData<>();
        }
        return statisticsResp;
    }
}
