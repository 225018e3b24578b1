/*
 * Refreshes the login token by sending the stored refresh token through TokenApis, with
 * refreshResp passed to getCallback for the reply.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.http.api.TokenApis;
import com.zentevo.hiwill.model.HWViewModel;
import com.zentevo.hiwill.util.HWDataStorage;

import java.util.Map;

public class TokenModel extends HWViewModel {

    private TokenApis tokenApis = RetrofitManager.getInstance().getHttpApis(TokenApis.class);

    public void refresh() {
        // The token is read at call time, so the most recently stored refresh token is used.
        // refreshResp must already exist via its getter, or null is handed to getCallback.
        String refreshToken = HWDataStorage.getInstance().getRefreshToken();
        tokenApis.refresh(refreshToken).enqueue(getCallback(refreshResp));
    }

    private MutableLiveData<HttpResp<Map<String, Object>>> refreshResp;

    public MutableLiveData<HttpResp<Map<String, Object>>> getRefreshResp() {
        if (refreshResp == null) {
            refreshResp = new MediatorLiveData<>();
        }
        return refreshResp;
    }
}
