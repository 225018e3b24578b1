/*
 * Sends internship requests through InternshipApis and enqueues each call asynchronously. The
 * requests cover the schedule lookup, arriving at and leaving a department, exit info, image
 * upload and deletion, evaluations, grades and a personal reflection. Calls that return data pass
 * their own LiveData field to getCallback, while actions that only report success share the
 * inherited resp. Each of those fields is created lazily by its getter, so the getter has to run
 * before the matching query; otherwise the field is still null when it is handed to getCallback.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.InternshipExit;
import com.zentevo.hiwill.bean.InternshipExitGrade;
import com.zentevo.hiwill.bean.Schedule;
import com.zentevo.hiwill.http.api.InternshipApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InternshipModel extends HWViewModel {

    /**
     * API interface obtained once when the model is constructed and reused by every request below.
     */
    private InternshipApis internshipApis = RetrofitManager.getInstance().getHttpApis(InternshipApis.class);

    public void queryInternship() {
        internshipApis.queryInternship().enqueue(getCallback(scheduleResp));
    }

    /**
     * 到达科室
     *
     * @param address 定位地址
     */
    public void entryDept(String scheduleId, String address, double latitude, double longitude) {
        // Coordinates are sent as strings, so String.valueOf(31.2304) gives "31.2304"; the
        // schedule id is passed to entryDept as its own argument rather than inside this map.
        Map<String, String> params = new HashMap<>();
        params.put("address", address);
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        internshipApis.entryDept(scheduleId, params).enqueue(getCallback(resp));
    }

    /**
     * 查询离开科室信息
     */
    public void queryExitInfo(String id) {
        internshipApis.queryExitInfo(id).enqueue(getCallback(exitInfoResp));
    }

    /**
     * 上传图片
     */
    public void updateImage(String id, String path) {
        // The form field is named "file" and takes the last path segment as the file name, so
        // "/sdcard/DCIM/a.jpg" is uploaded as "a.jpg"; nothing here checks that the file exists.
        File file = new File(path);
        RequestBody requestFile =RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody.Part filePath =MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        internshipApis.uploadImage(id, filePath).enqueue(getCallback(uploadImageResp));
    }

    /**
     * 删除图片
     */
    public void deleteImage(String id) {
        internshipApis.deleteImage(id).enqueue(getCallback(resp));
    }

    /**
     * 修改评价
     */
    public void updateEvaluate(String id, List<Map<String, Object>> evaluateList) {
        internshipApis.updateEvaluate(id, evaluateList).enqueue(getCallback(resp));
    }

    /**
     * 查询评分信息
     */
    public void queryExitGrade(String id) {
        internshipApis.queryExitGrade(id).enqueue(getCallback(exitGradeResp));
    }

    /**
     * 修改自我感想
     */
    public void updateMine(String id, String thinking) {
        Map<String, String> params = new HashMap<>();
        params.put("value", thinking);
        internshipApis.updateMine(id, params).enqueue(getCallback(resp));
    }

    /**
     * 离开科室
     */
    public void exitDept(String scheduleId) {
        internshipApis.exitDept(scheduleId).enqueue(getCallback(resp));
    }

    private MutableLiveData<HttpResp<Schedule>> scheduleResp;
    private MutableLiveData<HttpResp<Map<String, String>>> uploadImageResp;
    private MutableLiveData<HttpResp<InternshipExit>> exitInfoResp;
    private MutableLiveData<HttpResp<InternshipExitGrade>> exitGradeResp;

    public MutableLiveData<HttpResp<Schedule>> getScheduleResp() {
        if (scheduleResp == null) {
            scheduleResp = new MutableLiveData<>();
        }
        return scheduleResp;
    }

    public MutableLiveData<HttpResp<Map<String, String>>> getUploadImageResp() {
        if (uploadImageResp == null) {
            // MediatorLiveData is a MutableLiveData subclass, and with no sources added it behaves
            // as a plain value holder, so observers treat it like the other fields.
            uploadImageResp = new MediatorLiveData<>();
        }
        return uploadImageResp;
    }

    public MutableLiveData<HttpResp<InternshipExit>> getExitInfoResp() {
        if (exitInfoResp == null) {
            exitInfoResp = new MediatorLiveData<>();
        }
        return exitInfoResp;
    }

    public MutableLiveData<HttpResp<InternshipExitGrade>> getExitGradeResp() {
        if (exitGradeResp == null) {
            exitGradeResp = new MediatorLiveData<>();
        }
        return exitGradeResp;
    }
}
