/*
 * Wraps the training-course endpoints of TrainingApis for the UI. Each query method enqueues one
 * request and hands the result to a callback built from one of the LiveData fields, which
 * observers get through the lazy getters. The mode set by setEnnm decides whether list, detail,
 * sign-out and collect use the fixed-course or the open-course endpoints. Write actions share the
 * parent's resp and record their kind in flag, so an observer of resp can call getFlag to tell
 * which action the last result belongs to. Each getter should run before its query, because the
 * fields stay null until then.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.Evaluation;
import com.zentevo.hiwill.bean.TrainingDetail;
import com.zentevo.hiwill.bean.item.ItemEvaluation;
import com.zentevo.hiwill.bean.item.ItemSignOut;
import com.zentevo.hiwill.bean.item.ItemSkill;
import com.zentevo.hiwill.bean.item.ItemSubject;
import com.zentevo.hiwill.bean.item.ItemTeacher;
import com.zentevo.hiwill.bean.item.ItemTraining;
import com.zentevo.hiwill.http.api.TrainingApis;
import com.zentevo.hiwill.model.HWViewModel;
import com.zentevo.hiwill.ui.home.training.TrainingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 培训课程Model
 */
public class TrainingModel extends HWViewModel {

    private final TrainingApis trainingApis;
    /**
     * Chooses the endpoint family for the mode-dependent methods. It is null until setEnnm runs,
     * and while it is null those methods send no request.
     */
    private TrainingActivity.TrainingListEnum ennm;

    /**
     * The fixed, open and total-open list queries all deliver into this one field, so an observer
     * cannot tell from the value alone which query produced it.
     */
    private MutableLiveData<HttpResp<PageResp<ItemTraining>>> listResp;
    private MutableLiveData<HttpResp<ArrayList<ItemTraining>>> listByDayResp;
    private MutableLiveData<HttpResp<ArrayList<String>>> monthResp;
    private MutableLiveData<HttpResp<ArrayList<ItemSubject>>> subjectsResp;
    private MutableLiveData<HttpResp<ArrayList<ItemSkill>>> skillsResp;
    /**
     * Shared by queryFixedDetail and queryOpenDetail, so both detail kinds reach the same
     * observer.
     */
    private MutableLiveData<HttpResp<TrainingDetail>> detailResp;
    private MutableLiveData<HttpResp<Evaluation>> evaluationResp;
    private MutableLiveData<HttpResp<ArrayList<ItemSignOut>>> signOutListResp;
    /**
     * Holds the name of the last write action started: apply, cancel_apply, sign_out, collect or
     * cancel_collect. uploadEvaluation and signOutAll do not change it, so after those it still
     * names the earlier action.
     */
    private String flag;

    /**
     * Gets the TrainingApis instance once from the RetrofitManager singleton and keeps it for the
     * life of this model.
     */
    public TrainingModel() {
        trainingApis = RetrofitManager.getInstance().getHttpApis(TrainingApis.class);
    }


    /**
     * 查询列表
     *
     * @param page     页码
     * @param keyword  关键字
     * @param subjects 学科
     * @param name     排序字段名
     * @param rule     排序规则
     * @param skills   技能点
     */
    public void queryList(int page, String keyword, String[] subjects, String name, int rule, boolean skills) {
        // Any mode other than FIXED or OPEN, null included, matches neither branch, and the call
        // then does nothing.
        if (ennm == TrainingActivity.TrainingListEnum.FIXED) {
            queryFixedList(page, keyword, subjects, name, rule, skills);
        } else if (ennm == TrainingActivity.TrainingListEnum.OPEN) {
            queryOpenList(page, keyword, subjects, name, rule, skills);
        }
    }

    /**
     * 查询详情
     *
     * @param id ID
     */
    public void queryDetail(String id) {
        if (ennm == TrainingActivity.TrainingListEnum.FIXED) {
            queryFixedDetail(id);
        } else if (ennm == TrainingActivity.TrainingListEnum.OPEN) {
            queryOpenDetail(id);
        }
    }

    /**
     * 查询定期课程列表
     *
     * @param page     页码
     * @param keyword  关键字
     * @param subjects 学科
     * @param name     排序字段名
     * @param rule     排序规则
     * @param skills   技能点
     */
    public void queryFixedList(int page, String keyword, String[] subjects, String name, int rule, boolean skills) {
        // The page size is fixed at 20 and page is passed on unchanged. If getListResp has not run
        // yet, listResp is still null and getCallback receives null.
        trainingApis.queryFixedList(page, 20, keyword, subjects, name, rule, skills).enqueue(getCallback(listResp));
    }

    /**
     * 查询公开课列表
     *
     * @param page     页码
     * @param keyword  关键字
     * @param subjects 学科
     * @param name     排序字段名
     * @param rule     排序规则
     * @param skills   技能点
     */
    public void queryOpenList(int page, String keyword, String[] subjects, String name, int rule, boolean skills) {
        // Same arguments and page size as the fixed list; only the endpoint differs.
        trainingApis.queryOpenList(page, 20, keyword, subjects, name, rule, skills).enqueue(getCallback(listResp));
    }

    /**
     * 查询全部公开课列表
     *
     * @param page     页码
     * @param keyword  关键字
     * @param subjects 学科
     * @param name     排序字段名
     * @param rule     排序规则
     * @param skills   技能点
     */
    public void queryTotalOpenList(int page, String keyword, String[] subjects, String name, int rule, boolean skills) {
        // Not routed by ennm, so callers choose this directly. It still delivers into listResp
        // together with the two other list queries.
        trainingApis.queryTotalOpenList(page, 20, keyword, subjects, name, rule, skills).enqueue(getCallback(listResp));
    }

    /**
     * 查询公开课日历
     *
     * @param date 年月
     */
    public void queryOpenCalendar(String date) {
        // The result is a list of strings for the given year-month and is kept apart from the list
        // results in monthResp.
        trainingApis.queryCalendar(date).enqueue(getCallback(monthResp));
    }

    /**
     * 查询公开课列表(按日期)
     *
     * @param date 日期
     */
    public void queryOpenListByDay(String date) {
        // Returns a plain ArrayList rather than a page, so this query takes no page or size
        // arguments.
        trainingApis.queryOpenListByDay(date).enqueue(getCallback(listByDayResp));
    }

    /**
     * 查询筛选栏学科
     */
    public void querySubjects() {
        // Subjects and skills are separate requests with separate LiveData, so the filter bar can
        // fill each one independently.
        trainingApis.querySubjects().enqueue(getCallback(subjectsResp));
    }

    /**
     * 查询筛选栏技能点
     */
    public void querySkills() {
        trainingApis.querySkills().enqueue(getCallback(skillsResp));
    }

    /**
     * 查询定期课程详情
     *
     * @param id id
     */
    public void queryFixedDetail(String id) {
        trainingApis.queryFixedDetail(id).enqueue(getCallback(detailResp));
    }

    /**
     * 查询公开课详情
     *
     * @param id id
     */
    public void queryOpenDetail(String id) {
        trainingApis.queryOpenDetail(id).enqueue(getCallback(detailResp));
    }

    /**
     * 报名
     *
     * @param id ID
     */
    public void apply(String id) {
        // flag is set before enqueueing, so it already names this action when the result arrives
        // on the shared resp.
        flag = "apply";
        trainingApis.apply(id).enqueue(getCallback(resp));
    }

    /**
     * 取消报名
     *
     * @param id ID
     */
    public void cancelApply(String id) {
        flag = "cancel_apply";
        trainingApis.cancelApply(id).enqueue(getCallback(resp));
    }

    /**
     * 签退
     *
     * @param id ID
     */
    public void signOut(String id) {
        flag = "sign_out";
        // flag is changed even when ennm matches no branch and no request is sent.
        if (ennm == TrainingActivity.TrainingListEnum.FIXED) {
            trainingApis.signOutFixed(id).enqueue(getCallback(resp));
        } else if (ennm == TrainingActivity.TrainingListEnum.OPEN) {
            trainingApis.signOutOpen(id).enqueue(getCallback(resp));
        }
    }

    /**
     * 收藏
     *
     * @param id ID
     */
    public void collect(String id) {
        flag = "collect";
        if (ennm == TrainingActivity.TrainingListEnum.FIXED) {
            trainingApis.collectFixed(id).enqueue(getCallback(resp));
        } else if (ennm == TrainingActivity.TrainingListEnum.OPEN) {
            trainingApis.collectOpen(id).enqueue(getCallback(resp));
        }
    }

    /**
     * 取消收藏
     *
     * @param id ID
     */
    public void cancelCollect(String id) {
        flag = "cancel_collect";
        if (ennm == TrainingActivity.TrainingListEnum.FIXED) {
            trainingApis.cancelCollectFixed(id).enqueue(getCallback(resp));
        } else if (ennm == TrainingActivity.TrainingListEnum.OPEN) {
            trainingApis.cancelCollectOpen(id).enqueue(getCallback(resp));
        }
    }


    /**
     * 查询评价信息
     *
     * @param id     id
     * @param module 模块
     */
    public void queryEvaluation(String id, String module) {
        trainingApis.queryEvaluation(id, module).enqueue(getCallback(evaluationResp));
    }

    /**
     * 提交评价信息
     *
     * @param id       id
     * @param module   模块
     * @param teachers 老师列表
     */
    public void uploadEvaluation(String id, String module, ArrayList<ItemTeacher> teachers) {
        // Builds the nested body {id, module, teacherScoreList:[{teacherId, scoreList:[{id,
        // score}]}]}. For example, two teachers with three ratings each give two teacher entries,
        // each holding three score maps.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("module", module);

        ArrayList<Map<String, Object>> teacherList = new ArrayList<>();
        // teachers and each teacher's evaluation list are iterated directly, so neither may be
        // null. An empty teachers list sends an empty teacherScoreList.
        for (ItemTeacher teacher : teachers) {
            Map<String, Object> evaluationMap = new HashMap<>();
            evaluationMap.put("teacherId", teacher.getId());

            ArrayList<Map<String, Object>> evaluationList = new ArrayList<>();
            for (ItemEvaluation evaluation : teacher.getEvaluations()) {
                Map<String, Object> ratingMap = new HashMap<>();
                ratingMap.put("id", evaluation.getId());
                // The item's rating is sent under the key score, not rating.
                ratingMap.put("score", evaluation.getRating());
                evaluationList.add(ratingMap);
            }
            evaluationMap.put("scoreList", evaluationList);
            teacherList.add(evaluationMap);
        }
        map.put("teacherScoreList", teacherList);

        // flag is left unchanged here, so an observer of resp sees whatever action name was set
        // before.
        trainingApis.uploadEvaluation(map).enqueue(getCallback(resp));
    }

    /**
     * 查询未签退课程列表
     */
    public void signOutList() {
        // The result goes to signOutListResp, which getSignOutListResp creates as a
        // MediatorLiveData.
        trainingApis.signOutList().enqueue(getCallback(signOutListResp));
    }

    /**
     * 批量签退
     *
     * @param list 签退列表
     */
    public void signOutAll(List<ItemSignOut> list) {
        // Each item becomes {id, courseType}. For example, a list of three items sends three maps
        // in the same order.
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (ItemSignOut item : list) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", item.getId());
            // courseType is carried per item, so one batch can mix course types no matter what
            // ennm is set to.
            map.put("courseType", item.getCourseType());
            mapList.add(map);
        }
        trainingApis.signOutAll(mapList).enqueue(getCallback(resp));
    }

    /**
     * Creates the LiveData on first call and returns that same instance afterwards, so every
     * observer and the query callback share one object.
     */
    public MutableLiveData<HttpResp<PageResp<ItemTraining>>> getListResp() {
        if (listResp == null) {
            listResp = new MutableLiveData<>();
        }
        return listResp;
    }

    public MutableLiveData<HttpResp<ArrayList<ItemTraining>>> getListByDayResp() {
        if (listByDayResp == null) {
            listByDayResp = new MutableLiveData<>();
        }
        return listByDayResp;
    }

    public MutableLiveData<HttpResp<ArrayList<String>>> getMonthResp() {
        if (monthResp == null) {
            monthResp = new MutableLiveData<>();
        }
        return monthResp;
    }

    public MutableLiveData<HttpResp<ArrayList<ItemSubject>>> getSubjectsResp() {
        if (subjectsResp == null) {
            subjectsResp = new MutableLiveData<>();
        }
        return subjectsResp;
    }

    public MutableLiveData<HttpResp<ArrayList<ItemSkill>>> getSkillsResp() {
        if (skillsResp == null) {
            skillsResp = new MutableLiveData<>();
        }
        return skillsResp;
    }

    public MutableLiveData<HttpResp<TrainingDetail>> getDetailResp() {
        if (detailResp == null) {
            detailResp = new MutableLiveData<>();
        }
        return detailResp;
    }

    public MutableLiveData<HttpResp<Evaluation>> getEvaluationResp() {
        if (evaluationResp == null) {
            evaluationResp = new MutableLiveData<>();
        }
        return evaluationResp;
    }

    public MutableLiveData<HttpResp<ArrayList<ItemSignOut>>> getSignOutListResp() {
        if (signOutListResp == null) {
            // MediatorLiveData extends MutableLiveData; with no sources added it is used here like
            // a plain MutableLiveData.
            signOutListResp = new MediatorLiveData<>();
        }
        return signOutListResp;
    }

    /**
     * Returns null until one of the flag-setting actions has run.
     */
    public String getFlag() {
        return flag;
    }

    /**
     * Must be called before queryList, queryDetail, signOut, collect or cancelCollect; until then
     * they send nothing.
     */
    public void setEnnm(TrainingActivity.TrainingListEnum ennm) {
        this.ennm = ennm;
    }
}
