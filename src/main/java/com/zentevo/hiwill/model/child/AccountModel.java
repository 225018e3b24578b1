/*
 * Sends account requests (registration, password and code login, password reset, and switching
 * institution or phone number) and exposes each result as LiveData. Password login and password
 * reset turn their fields into JSON and RSA-encrypt that string with the embedded public key,
 * sending only the ciphertext. The other requests send plain fields. switchIns shares loginResp
 * with doLogin, and switchPhone reports through the inherited resp.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.encrypt.RSAUtil;
import com.zentevo.hiwill.bean.Login;
import com.zentevo.hiwill.http.api.AccountApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class AccountModel extends HWViewModel {
    /**
     * This public key is passed to RSAUtil.encrypt for the login credentials and the
     * password-reset payload.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCCGEnIPDDd9trDEba/pft5vQ3Zx9n1FZaslJJKdJMh2EJfZbVg+EP4i7hNJioVqMTVTQDRphNNoV9QkNtqkj9ZWHbnOVaKcNVdLWbJu2Vp9RpIKRhcEgMZGgLndOyjjY6129DTQEmblk/19LcQbEZRC0fN7PI2kJdhCNU7HJlRNQIDAQAB";

    private AccountApis accountApis;

    public AccountModel() {
        reset();
    }

    /**
     * Fetches AccountApis from RetrofitManager again. The constructor calls this, and later
     * requests use whatever instance it returned most recently.
     */
    public void reset() {
        accountApis = RetrofitManager.getInstance().getHttpApis(AccountApis.class);
    }

    private MutableLiveData<HttpResp> registerResp;
    private MutableLiveData<HttpResp<Login>> loginResp;
    private MutableLiveData<HttpResp<Login>> shortcutResp;

    private MutableLiveData<HttpResp> forgetPwdResp;

    //注册
    public void doRegisterResponse(String mobile, String pwd, String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("password", pwd);
        body.put("code", code);
        // registerResp is captured at enqueue time, so getRegisterResp must have been called
        // first. The same holds for each response field used below.
        accountApis.doRegister(body).enqueue(getCallback(registerResp));
    }

    //密码登录
    public void doLogin(String username, String password, String registrationId) {
        try {
            // A TreeMap orders its keys alphabetically, so the JSON is always account, password,
            // platform, registrationId in that order before encryption.
            SortedMap<String, Object> map = new TreeMap<>();
            map.put("account", username);
            map.put("password", password);
            map.put("platform", "android");
            map.put("registrationId", registrationId);

            Map<String, Object> body = new HashMap<>();

            body.put("credentials", RSAUtil.encrypt(new Gson().toJson(map), PUBLIC_KEY));
            accountApis.doLogin(body).enqueue(getCallback(loginResp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //快捷登录
    public void doShortcut(String mobile, String code, String registrationId) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("mobile", mobile);
        body.put("platform", "android");
        body.put("registrationId", registrationId);
        accountApis.doShortcut(body).enqueue(getCallback(shortcutResp));
    }

    //重置密码
    public void forgetPwd(String mobile, String code, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        try {
            Map<String, Object> body = new HashMap<>();
            body.put("value", RSAUtil.encrypt(new Gson().toJson(map), PUBLIC_KEY));
            accountApis.doForgetPwd(body).enqueue(getCallback(forgetPwdResp));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //切换机构
    public void switchIns(String insId) {
        // This reuses loginResp, so an observer of password login also receives the
        // switched-institution result.
        accountApis.switchIns(insId).enqueue(getCallback(loginResp));
    }

    //切换手机号
    public void switchPhone(String phone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        accountApis.switchPhone(map).enqueue(getCallback(resp));
    }

    public MutableLiveData<HttpResp> getRegisterResp() {
        if (registerResp == null) {
            registerResp = new MutableLiveData<>();
        }

        return registerResp;
    }

    public MutableLiveData<HttpResp<Login>> getLoginResp() {
        if (loginResp == null) {
            loginResp = new MutableLiveData<>();
        }

        return loginResp;
    }

    public MutableLiveData<HttpResp<Login>> getShortcutResp() {
        if (shortcutResp == null) {
            shortcutResp = new MutableLiveData<>();
        }

        return shortcutResp;
    }

    public MutableLiveData<HttpResp> getForgetPwdResp() {
        if (forgetPwdResp == null) {
            forgetPwdResp = new MutableLiveData<>();
        }

        return forgetPwdResp;
    }
}
