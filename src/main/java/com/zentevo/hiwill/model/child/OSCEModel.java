/*
 * Fetches OSCE data through OSCEApis: a paged list filtered by completeType, one record's detail
 * and its score. Each result goes into its own LiveData created lazily by its getter. Because the
 * queries pass the fields directly to getCallback, call the getter first so the field exists.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.OSCEScore;
import com.zentevo.hiwill.bean.item.ItemOSCE;
import com.zentevo.hiwill.http.api.OSCEApis;
import com.zentevo.hiwill.model.HWViewModel;

public class OSCEModel extends HWViewModel {

    private OSCEApis osceApis = RetrofitManager.getInstance().getHttpApis(OSCEApis.class);

    /* 查询OSCE列表 */
    public void queryList(int page, int completeType) {
        // A fixed 20 follows the page number; completeType is forwarded as given, with no range
        // check here.
        osceApis.queryList(page, 20, completeType).enqueue(getCallback(listResp));
    }

    /* 查询详情 */
    public void queryDetail(String recordId) {
        osceApis.queryDetail(recordId).enqueue(getCallback(detailResp));
    }

    /* 查询成绩 */
    public void queryScore(String recordId) {
        osceApis.queryScore(recordId).enqueue(getCallback(scoreResp));
    }

    private MutableLiveData<HttpResp<PageResp<ItemOSCE>>> listResp;
    /**
     * The detail reuses the list item type ItemOSCE rather than a separate detail type.
     */
    private MutableLiveData<HttpResp<ItemOSCE>> detailResp;
    private MutableLiveData<HttpResp<OSCEScore>> scoreResp;

    public MutableLiveData<HttpResp<PageResp<ItemOSCE>>> getListResp() {
        if (listResp == null) listResp = new MutableLiveData<>();
        return listResp;
    }

    public MutableLiveData<HttpResp<ItemOSCE>> getDetailResp() {
        if (detailResp == null) detailResp = new MutableLiveData<>();
        return detailResp;
    }

    public MutableLiveData<HttpResp<OSCEScore>> getScoreResp() {
        if (scoreResp == null) scoreResp = new MutableLiveData<>();
        return scoreResp;
    }
}
