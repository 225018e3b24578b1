/*
 * Issues course requests through a CourseApis instance obtained once from RetrofitManager. Each
 * request hands one of its LiveData fields to the inherited getCallback. Every query is paired
 * with a getter that creates its field lazily. A query reads its field at the moment it is called,
 * so the field is still null unless the matching getter ran first. Submission methods build their
 * request bodies as maps on the spot.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.Course;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.item.ItemCourse;
import com.zentevo.hiwill.bean.item.ItemCourseContent;
import com.zentevo.hiwill.bean.item.ItemCourseFirstCatalogue;
import com.zentevo.hiwill.bean.item.ItemCourseLearningRecord;
import com.zentevo.hiwill.bean.item.ItemCourseTest;
import com.zentevo.hiwill.http.api.CourseApis;
import com.zentevo.hiwill.model.HWViewModel;
import com.zentevo.hiwill.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseModel extends HWViewModel {
    private final CourseApis courseApis;

    public CourseModel() {
        courseApis = RetrofitManager.getInstance().getHttpApis(CourseApis.class);
    }

    /**
     * The page size is fixed at 20, and page and type pass through unchanged. Every page is handed
     * to the callback built on courseListResp, so all pages share one field.
     */
    public void queryList(int page, int type) {
        courseApis.queryList(page, 20, type).enqueue(getCallback(courseListResp));
    }

    public void queryDetail(String courseId) {
        courseApis.queryDetail(courseId).enqueue(getCallback(courseDetailResp));
    }

    public void queryCatalogue(String courseId) {
        courseApis.queryCatalogueList(courseId).enqueue(getCallback(catalogueListResp));
    }

    /**
     * page and pageNum are boxed Integers, so a caller can pass null through to the API as is.
     */
    public void queryContent(String courseId, String catalogueId, Integer page, Integer pageNum) {
        courseApis.queryContentList(courseId, catalogueId, page, pageNum).enqueue(getCallback(contentListResp));
    }

    /**
     * Builds the learning-record body. duration is boxed into the map, and the result is routed to
     * recordResp, which getRecordResp exposes.
     */
    public void submitResourceRecord(String id, String courseContentId, String studentContentId, String arrangementStudentId, int duration) {
        Map<String, Object> map = new HashMap<>();
        if (id != null) {
            map.put("id", id); // 提交过学习记录，就传该值
        }
        map.put("contentId", courseContentId);
        map.put("studentContentId", studentContentId);
        map.put("arrangementStudentId", arrangementStudentId);
        map.put("duration", duration);
        courseApis.submitResourceRecord(map).enqueue(getCallback(recordResp));
    }

    public void queryTestList(String courseId, String catalogueId) {
        courseApis.queryTestList(courseId, catalogueId).enqueue(getCallback(testListResp));
    }

    /**
     * 练习或考试记录
     */
    public void queryTestRecordList(String contentTestId, int page) {
        // Uses the same fixed page size of 20 as queryList.
        courseApis.queryTestRecordList(contentTestId, page, 20).enqueue(getCallback(recordListResp));
    }

    /**
     * All three ids go into the body even when null, since HashMap accepts null values. Unlike
     * submitResourceRecord, no key here is conditional.
     */
    public void startTest(String arrangementStudentId, String contentTestId, String studentContentTestId) {
        Map<String, Object> map = new HashMap<>();
        map.put("arrangementStudentId", arrangementStudentId);
        map.put("contentTestId", contentTestId);
        map.put("studentContentTestId", studentContentTestId);
        courseApis.startTest(map).enqueue(getCallback(startResp));
    }

    /**
     * Turns the shared Constant.QUESTION_ANSWER map into one body entry per question, in the map's
     * iteration order. For example, {q1=[a1,a2]} becomes [{questionId=q1, answerIdList=[a1,a2]}],
     * and an empty map sends an empty list. id travels only as a call argument.
     */
    public void submitPaper(String id) {
        List<Map<String, Object>> list = new ArrayList<>();
        Set<Map.Entry<String, List<String>>> set = Constant.QUESTION_ANSWER.entrySet();
        for (Map.Entry<String, List<String>> entry : set) {
            Map<String, Object> map = new HashMap<>();
            map.put("questionId", entry.getKey());
            // The stored answer list is placed by reference, not copied.
            map.put("answerIdList", entry.getValue());
            list.add(map);
        }
        // The outcome goes to the inherited resp field rather than to a field of this class.
        courseApis.submitPaper(id, list).enqueue(getCallback(resp));
    }


    /**
     * Each field stays null until its getter first runs. After that, the getter returns the same
     * instance every time.
     */
    private MutableLiveData<HttpResp<PageResp<ItemCourse>>> courseListResp;
    private MutableLiveData<HttpResp<Course>> courseDetailResp;
    private MutableLiveData<HttpResp<List<ItemCourseFirstCatalogue>>> catalogueListResp;
    private MutableLiveData<HttpResp<List<ItemCourseContent>>> contentListResp;
    private MutableLiveData<HttpResp<List<ItemCourseTest>>> testListResp;
    private MutableLiveData<HttpResp<PageResp<ItemCourseLearningRecord>>> recordListResp;
    private MutableLiveData<HttpResp<Exam>> startResp;
    private MutableLiveData<HttpResp<ItemCourseLearningRecord>> recordResp;

    /**
     * Exposes courseListResp, the target that queryList passes to getCallback.
     */
    public MutableLiveData<HttpResp<PageResp<ItemCourse>>> getCoursesResp() {
        if (courseListResp == null) {
            courseListResp = new MutableLiveData<>();
        }
        return courseListResp;
    }

    public MutableLiveData<HttpResp<Course>> getCourseDetailResp() {
        if (courseDetailResp == null) {
            courseDetailResp = new MutableLiveData<>();
        }
        return courseDetailResp;
    }

    public MutableLiveData<HttpResp<List<ItemCourseFirstCatalogue>>> getCatalogueListResp() {
        if (catalogueListResp == null) {
            catalogueListResp = new MutableLiveData<>();
        }
        return catalogueListResp;
    }

    public MutableLiveData<HttpResp<List<ItemCourseContent>>> getContentListResp() {
        if (contentListResp == null) {
            contentListResp = new MutableLiveData<>();
        }
        return contentListResp;
    }

    public MutableLiveData<HttpResp<List<ItemCourseTest>>> getTestListResp() {
        if (testListResp == null) {
            testListResp = new MutableLiveData<>();
        }
        return testListResp;
    }

    public MutableLiveData<HttpResp<PageResp<ItemCourseLearningRecord>>> getRecordListResp() {
        if (recordListResp == null) {
            recordListResp = new MutableLiveData<>();
        }
        return recordListResp;
    }

    public MutableLiveData<HttpResp<Exam>> getStartResp() {
        if (startResp == null) {
            startResp = new MutableLiveData<>();
        }
        return startResp;
    }

    public MutableLiveData<HttpResp<ItemCourseLearningRecord>> getRecordResp() {
        if (recordResp == null) {
            recordResp = new MutableLiveData<>();
        }
        return recordResp;
    }
}
