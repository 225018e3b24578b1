/*
 * View model for SMS verification. Each call builds a key-value map body, sends it asynchronously
 * through the SMSApis interface and hands the matching LiveData to getCallback. Each LiveData is
 * created lazily by its getter, so the instance screens observe and the one given to the request
 * are the same, whichever is touched first. The constructor runs reset, which fetches the API
 * interface from RetrofitManager.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.Login;
import com.zentevo.hiwill.http.api.SMSApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码Model: sends and checks SMS codes and binds a phone with one. The type tells the server
 * what the code is for (3 forgotten password, 4 bind phone, 5 change phone).
 */
public class SMSModel extends HWViewModel {

    /**
     * Set in reset; every request method calls through it.
     */
    private SMSApis smsApis;

    private MutableLiveData<HttpResp> sendSMSResponse;
    private MutableLiveData<HttpResp> checkSMSResponse;
    private MutableLiveData<HttpResp<Login>> bindMobileResponse;

    public SMSModel() {
        reset();
    }

    public void reset() {
        // Calling reset again fetches the interface anew from the shared manager's instance.
        smsApis = RetrofitManager.getInstance().getHttpApis(SMSApis.class);
    }

    //发送验证码
    public void sendSMS(String mobile, int type) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("type", type);
        smsApis.sendSMS(body).enqueue(getCallback(getSendSMSResponse()));
    }

    //校验验证码
    public void checkSMS(String mobile, String code, int type) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("code", code);
        body.put("type", type);
        smsApis.checkSMS(body).enqueue(getCallback(getCheckSMSResponse()));
    }

    //绑定手机
    public void bindMobile(String mobile, String code, String registrationId) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("code", code);
        body.put("registrationId", registrationId);
        // userId, inherited from HWViewModel, is passed apart from the body, which carries mobile,
        // code and registrationId.
        smsApis.bindMobile(userId, body).enqueue(getCallback(getBindMobileResponse()));
    }

    public MutableLiveData<HttpResp> getSendSMSResponse() {
        // Created on first use; later calls return the same instance.
        if (sendSMSResponse == null) {
            sendSMSResponse = new MutableLiveData<>();
        }
        return sendSMSResponse;
    }

    public MutableLiveData<HttpResp> getCheckSMSResponse() {
        if (checkSMSResponse == null) {
            checkSMSResponse = new MutableLiveData<>();
        }
        return checkSMSResponse;
    }

    public MutableLiveData<HttpResp<Login>> getBindMobileResponse() {
        if (bindMobileResponse == null) {
            bindMobileResponse = new MutableLiveData<>();
        }
        return bindMobileResponse;
    }
}
