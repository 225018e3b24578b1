/*
 * Queries the current schedule into its own lazily created LiveData and records arrival at a
 * department, whose result goes to the inherited resp.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.Schedule;
import com.zentevo.hiwill.http.api.ScheduleApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.util.HashMap;
import java.util.Map;

public class ScheduleModel extends HWViewModel {

    private ScheduleApis scheduleApis = RetrofitManager.getInstance().getHttpApis(ScheduleApis.class);

    /**
     * scheduleResp is passed as it is, so getScheduleResp must have been called first or
     * getCallback receives null.
     */
    public void querySchedule() {
        scheduleApis.querySchedule().enqueue(getCallback(scheduleResp));
    }

    /**
     * 到达科室
     *
     * @param address 定位地址
     */
    public void entryDept(String address, double latitude, double longitude, String scheduleId) {
        // Coordinates stay doubles in an Object-valued map and scheduleId travels in the body with
        // them, so a latitude of 31.23 is put in as a Double, not the string "31.23".
        Map<String, Object> params = new HashMap<>();
        params.put("address", address);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("scheduleId", scheduleId);
        scheduleApis.entryDept(params).enqueue(getCallback(resp));
    }

    private MutableLiveData<HttpResp<Schedule>> scheduleResp;

    public MutableLiveData<HttpResp<Schedule>> getScheduleResp() {
        if (scheduleResp == null) {
            scheduleResp = new MutableLiveData<>();
        }
        return scheduleResp;
    }
}
