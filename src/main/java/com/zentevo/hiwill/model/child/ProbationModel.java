/*
 * Loads probation lists in three states (waiting, completed and cancelled) through ProbationApis,
 * with a fixed 20 after each page number. All three write to the same probationsResponse, so the
 * caller has to track which state it asked for. The getter must be called first so the field is
 * not null when passed to getCallback.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.Probations;
import com.zentevo.hiwill.http.api.ProbationApis;
import com.zentevo.hiwill.model.HWViewModel;

public class ProbationModel extends HWViewModel {

    private ProbationApis probationApis = RetrofitManager.getInstance().getHttpApis(ProbationApis.class);

    public void queryWait(int page) {
        probationApis.queryWait(page, 20).enqueue(getCallback(probationsResponse));
    }

    public void queryCompleted(int page) {
        probationApis.queryCompleted(page, 20).enqueue(getCallback(probationsResponse));
    }

    public void queryCancel(int page) {
        probationApis.queryCancel(page, 20).enqueue(getCallback(probationsResponse));
    }

    private MutableLiveData<HttpResp<Probations>> probationsResponse;

    public MutableLiveData<HttpResp<Probations>> getProbationsResponse() {
        if (probationsResponse == null) {
            probationsResponse = new MutableLiveData<>();
        }
        return probationsResponse;
    }
}
