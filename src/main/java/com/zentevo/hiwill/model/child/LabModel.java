/*
 * Wraps lab-booking requests sent through LabApis and enqueued asynchronously. It makes paged,
 * per-day and per-month lookups, a detail query, and five actions: apply, cancel, collect, cancel
 * collect and sign out. The five actions all report into the shared inherited resp, so each first
 * writes a tag into flag, and an observer of resp reads getFlag to tell which action the result
 * belongs to. Listing results go to LiveData fields created lazily by their getters, which must be
 * called before the queries that pass those fields to getCallback.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.TrainingDetail;
import com.zentevo.hiwill.bean.item.ItemTraining;
import com.zentevo.hiwill.http.api.LabApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.util.ArrayList;

public class LabModel extends HWViewModel {

    private final LabApis labApis = RetrofitManager.getInstance().getHttpApis(LabApis.class);

    /**
     * Holds only the tag of the most recent action; once a second action starts, flag names it
     * even if the first action's result is still pending.
     */
    private String flag;

    public String getFlag() {
        return flag;
    }

    /* 查询实验预约列表 */
    public void queryList(int page, String[] labType, String keyword, Integer status, boolean onlyMine) {
        // A fixed 20 follows the page number. Both list queries feed the same listResp, so an
        // observer cannot tell from the field alone which query produced a value.
        labApis.queryList(page, 20, labType, keyword, status, onlyMine)
                .enqueue(getCallback(listResp));
    }

    /* 查询全部实验列表 */
    public void queryTotalList(int page, String[] labType, String keyword, Integer status, boolean onlyMine) {
        labApis.queryTotalList(page, 20, labType, keyword, status, onlyMine)
                .enqueue(getCallback(listResp));
    }

    public void queryLabByDay(String day) {
        labApis.queryListByDay(day).enqueue(getCallback(listByDayResp));
    }

    /* 查询月历 */
    public void queryCalendar(String month) {
        labApis.queryCalendar(month).enqueue(getCallback(monthResp));
    }

    /* 查询实验预约详情 */
    public void queryDetail(String id) {
        labApis.queryDetail(id).enqueue(getCallback(detailResp));
    }

    /* 预约 */
    public void apply(String recordId) {
        // The tag is set before enqueue so it is already in place by the time resp is updated.
        flag = "apply";
        labApis.apply(recordId).enqueue(getCallback(resp));
    }

    /* 取消预约 */
    public void cancelApply(String recordId) {
        flag = "cancel_apply";
        labApis.cancelApply(recordId).enqueue(getCallback(resp));
    }

    /* 收藏实验预约 */
    public void collect(String recordId) {
        flag = "collect";
        labApis.collect(recordId).enqueue(getCallback(resp));
    }

    /* 取消收藏实验预约 */
    public void cancelCollect(String recordId) {
        flag = "cancel_collect";
        labApis.cancelCollect(recordId).enqueue(getCallback(resp));
    }

    /* 打卡 */
    public void signOut(String recordId) {
        flag = "sign_out";
        labApis.signOut(recordId).enqueue(getCallback(resp));
    }

    private MutableLiveData<HttpResp<PageResp<ItemTraining>>> listResp;

    public MutableLiveData<HttpResp<PageResp<ItemTraining>>> getListResp() {
        if (listResp == null) listResp = new MutableLiveData<>();
        return listResp;
    }

    private MutableLiveData<HttpResp<ArrayList<String>>> monthResp;

    public MutableLiveData<HttpResp<ArrayList<String>>> getMonthResp() {
        if (monthResp == null) monthResp = new MutableLiveData<>();
        return monthResp;
    }

    private MutableLiveData<HttpResp<ArrayList<ItemTraining>>> listByDayResp;

    public MutableLiveData<HttpResp<ArrayList<ItemTraining>>> getListByDayResp() {
        if (listByDayResp == null) listByDayResp = new MutableLiveData<>();
        return listByDayResp;
    }

    private MutableLiveData<HttpResp<TrainingDetail>> detailResp;

    public MutableLiveData<HttpResp<TrainingDetail>> getDetailResp() {
        if (detailResp == null) detailResp = new MutableLiveData<>();
        return detailResp;
    }
}
