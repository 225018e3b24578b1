/*
 * Queries a paged, filterable activity list, its categories and single activity details, and signs
 * out of an activity. Each query result goes to its own lazily created LiveData, and signOut
 * reports through the inherited resp.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.bean.Active;
import com.zentevo.hiwill.bean.item.ItemActive;
import com.zentevo.hiwill.bean.item.ItemCategory;
import com.zentevo.hiwill.http.api.ActiveApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.util.Calendar;
import java.util.List;

public class ActiveModel extends HWViewModel {
    private ActiveApis activeApis;

    public ActiveModel() {
        activeApis = RetrofitManager.getInstance().getHttpApis(ActiveApis.class);
    }

    //上课周期 0全部 1近七日 2近一月
    public void queryList(int page, String keyword, Integer status, Integer month, String category) {
        String startDate = null;
        String endDate = null;

        if (month != null && month != 0) {
            startDate = ZYDate.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            if (month == 1) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
            } else if (month == 2) {
                calendar.add(Calendar.DAY_OF_MONTH, 30);
            }

            endDate = ZYDate.getDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
        }

        // The page size is fixed at 20. keyword, status and category are passed through unchanged,
        // and the dates, when set, are formatted as yyyy-MM-dd.
        activeApis.queryList(page, 20, keyword, status, startDate, endDate, category).enqueue(getCallback(listResp));
    }

    public void queryCategory() {
        activeApis.queryCategory().enqueue(getCallback(categoryResp));
    }

    public void queryDetail(String id) {
        activeApis.queryDetail(id).enqueue(getCallback(detailResp));
    }

    public void signOut(String id) {
        activeApis.signOut(id).enqueue(getCallback(resp));
    }

    private MutableLiveData<HttpResp<PageResp<ItemActive>>> listResp;
    private MutableLiveData<HttpResp<List<ItemCategory>>> categoryResp;
    private MutableLiveData<HttpResp<Active>> detailResp;

    public MutableLiveData<HttpResp<PageResp<ItemActive>>> getListResp() {
        if (listResp == null) {
            listResp = new MutableLiveData<>();
        }

        return listResp;
    }

    public MutableLiveData<HttpResp<List<ItemCategory>>> getCategoryResp() {
        if (categoryResp == null) {
            categoryResp = new MutableLiveData<>();
        }

        return categoryResp;
    }

    public MutableLiveData<HttpResp<Active>> getDetailResp() {
        if (detailResp == null) {
            detailResp = new MutableLiveData<>();
        }

        return detailResp;
    }
}
