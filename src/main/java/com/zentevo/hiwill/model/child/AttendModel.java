/*
 * Fetches attendance history and the attendance rule, and submits or updates a location check-in.
 * record, update and queryRule all report to the same attendResp, so an observer sees whichever
 * response arrives last. Check-in bodies come from getAttendDate, which adds the device UUID
 * stored in HWDataStorage.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.Attend;
import com.zentevo.hiwill.bean.item.ItemAttendHistoryRecord;
import com.zentevo.hiwill.http.api.AttendApis;
import com.zentevo.hiwill.model.HWViewModel;
import com.zentevo.hiwill.util.HWDataStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AttendModel extends HWViewModel {
    private AttendApis attendApis;

    public AttendModel() {
        attendApis = RetrofitManager.getInstance().getHttpApis(AttendApis.class);
    }

    private MutableLiveData<HttpResp<ArrayList<ItemAttendHistoryRecord>>> historyRecordResp;

    public void queryRecord(String date) {
        // historyRecordResp must exist before this call, so getHistoryRecordResp has to be called
        // first.
        attendApis.queryRecord(date).enqueue(getCallback(historyRecordResp));
    }

    public MutableLiveData<HttpResp<ArrayList<ItemAttendHistoryRecord>>> getHistoryRecordResp() {
        if (historyRecordResp == null) {
            historyRecordResp = new MutableLiveData<>();
        }
        return historyRecordResp;
    }

    private MutableLiveData<HttpResp<Attend>> attendResp;

    public void queryRule() {
        attendApis.queryRule().enqueue(getCallback(attendResp));
    }

    public void record(String address, double latitude, double longitude, int distance) {
        // A latitude or longitude of exactly -1 stops the call: nothing is sent and attendResp
        // keeps its last value.
        if (latitude != -1 && longitude != -1) {
            attendApis.record(getAttendDate(address, latitude, longitude, distance)).enqueue(getCallback(attendResp));
        }
    }

    public void update(String id, String address, double latitude, double longitude, int distance) {
        if (latitude != -1 && longitude != -1) {
            attendApis.update(id, getAttendDate(address, latitude, longitude, distance)).enqueue(getCallback(attendResp));
        }
    }

    /**
     * Builds the check-in body shared by record and update. remark is put explicitly as null, and
     * deviceId is read from HWDataStorage on each call.
     */
    private Map<String, Object> getAttendDate(String address, double latitude, double longitude, int distance) {
        Map<String, Object> body = new HashMap<>();
        body.put("address", address);
        body.put("latitude", latitude);
        body.put("longitude", longitude);
        body.put("distance", distance);
        body.put("deviceId", HWDataStorage.getInstance().getUUID());
        body.put("remark", null);
        return body;
    }

    public MutableLiveData<HttpResp<Attend>> getAttendResp() {
        if (attendResp == null) {
            attendResp = new MutableLiveData<>();
        }

        return attendResp;
    }
}
