/*
 * Base ViewModel that turns Retrofit results into LiveData updates. Subclasses enqueue a Call with
 * getCallback or getCallbackStr and pass the LiveData their observers watch. The callback sets
 * that LiveData either to the response body or to a built HttpResp carrying an error code and
 * message. The getters create resp and stringResp lazily, and any request a subclass routes to
 * them shares them.
 */
package com.zentevo.hiwill.model;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.util.HWDataStorage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HWViewModel extends ViewModel {
    private static final String TAG = "HWViewModel";

    /**
     * This is read once, when the ViewModel is constructed, so a later change of user is not seen
     * by this instance.
     */
    protected String userId = HWDataStorage.getInstance().getUserId();

    protected MutableLiveData<HttpResp> resp;

    protected MutableLiveData<String> stringResp;

    /**
     * The callback holds the LiveData exactly as passed, so it must already exist. Subclasses
     * create it through its getter before enqueuing.
     */
    protected <H extends HttpResp> Callback<H> getCallback(MutableLiveData<H> resp) {
        return new Callback<H>() {
            @Override
            public void onResponse(Call<H> call, Response<H> response) {
                // Only HTTP 200 counts as success. Any other status, including 201 or 204, takes
                // the error branch.
                if (response.code() == 200) {
                    resp.setValue(response.body());
                } else {
                    int code;
                    String msg;

                    try {
                        if (response.errorBody() != null) {
                            JSONObject json = new JSONObject(response.errorBody().string());
                            // The code falls back from code to status to -1. For example, an error
                            // body {"status":401,"message":"x"} yields HttpResp(401, "x"). A
                            // missing message gets the fixed parsing-failure text.
                            if (json.has("code")) {
                                code = json.getInt("code");
                            } else if (json.has("status")) {
                                code = json.getInt("status");
                            } else {
                                code = -1;
                            }

                            if (json.has("message")) {
                                msg = json.getString("message");
                            } else {
                                msg = "数据解析失败";
                            }

                            resp.setValue((H) new HttpResp(code, msg));
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        // Malformed JSON or a failed read still delivers a -1 result, so observers
                        // get an update.
                        resp.setValue((H) new HttpResp(-1, "数据解析失败"));
                    }
                }
            }

            @Override
            public void onFailure(Call<H> call, Throwable e) {
                e.printStackTrace();
                // Transport failures such as a lost connection or a timeout also report -1, with a
                // different message from the one used for parsing failures.
                resp.setValue((H) new HttpResp(-1, "网络请求失败"));
            }
        };
    }

    protected Callback<String> getCallbackStr(MutableLiveData<String> stringResp) {
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    stringResp.setValue(response.body());
                } else {
                    try {
                        if (response.errorBody() != null) {

                            // The raw error text is passed through as-is, so observers of
                            // stringResp see success and error bodies on the same LiveData and
                            // must tell them apart.
                            String result = new String(response.errorBody().bytes());
                            if (!TextUtils.isEmpty(result)) {
                                stringResp.setValue(result);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // Transport failures are only logged here, and stringResp is not updated.
                Log.e(TAG, "onFailure: ", throwable);
            }
        };
    }

    public MutableLiveData<HttpResp> getResp() {
        if (resp == null) {
            resp = new MutableLiveData<>();
        }

        return resp;
    }

    public MutableLiveData<String> getStringResp() {
        if (stringResp == null) {
            stringResp = new MutableLiveData<>();
        }

        return stringResp;
    }


}
