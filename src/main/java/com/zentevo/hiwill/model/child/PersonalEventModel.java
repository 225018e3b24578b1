/*
 * Creates, reads, updates and deletes personal calendar events through PersonalEventApis. Create
 * and update build the same body with getDate. The three write actions share the inherited
 * response from getResp() and set flag first, so an observer can tell which one finished. Detail
 * lookups use their own lazily created detailResp.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.PersonalEvent;
import com.zentevo.hiwill.http.api.PersonalEventApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.util.HashMap;
import java.util.Map;

public class PersonalEventModel extends HWViewModel {

    private PersonalEventApis apis = RetrofitManager.getInstance().getHttpApis(PersonalEventApis.class);

    /**
     * Holds only the tag of the most recent write action; each later call overwrites it.
     */
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void create(String name, int allDayFlag, Long startTime, Long endTime, String description) {
        flag = "create";
        apis.create(getDate(name, allDayFlag, startTime, endTime, description))
                .enqueue(getCallback(getResp()));
    }

    public void queryDetail(String id) {
        apis.queryDetail(id).enqueue(getCallback(detailResp));
    }

    public void update(String id, String name, int allDayFlag, Long startTime, Long endTime, String description) {
        flag = "update";
        apis.update(id, getDate(name, allDayFlag, startTime, endTime, description))
                .enqueue(getCallback(getResp()));
    }

    public void delete(String id) {
        flag = "delete";
        apis.delete(id).enqueue(getCallback(getResp()));
    }

    /**
     * Builds the request body for create and update. startTime and endTime are boxed Longs, so a
     * null time goes into the map as null, and allDayFlag is passed through as given.
     */
    private Map<String, Object> getDate(String name, int allDayFlag, Long startTime, Long endTime, String description) {
        Map<String, Object> data = new HashMap<>();
        data.put("name", name);
        data.put("allDayFlag", allDayFlag);
        data.put("startTime", startTime);
        data.put("endTime", endTime);
        data.put("description", description);
        return data;
    }

    private MutableLiveData<HttpResp<PersonalEvent>> detailResp;

    public MutableLiveData<HttpResp<PersonalEvent>> getDetailResp() {
        if (detailResp == null) detailResp = new MutableLiveData<>();
        return detailResp;
    }

}
