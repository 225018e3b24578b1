/*
 * Scans a QR code with the camera, sends its text to the server through UserModel, and opens a
 * follow-up screen chosen by the scanned text's prefix and the reply's code. onCreate gets camera
 * permission and starts the capture fragment, then observes the model's scan response. The decode
 * callback stores the raw text in scanResult before calling userModel.scan. The observer then
 * routes to scanCorrect or scanError, which both branch on scanResult, and finishes the activity
 * after the first reply it can parse.
 */
package com.zentevo.hiwill.ui.home.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Asset;
import com.zentevo.hiwill.bean.item.ItemSignOut;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.ui.common.AssetActivity;
import com.zentevo.hiwill.ui.home.scan.bind.BindErrorActivity;
import com.zentevo.hiwill.ui.home.scan.login.LoginActivity;
import com.zentevo.hiwill.ui.home.scan.login.LoginResultActivity;
import com.zentevo.hiwill.ui.home.scan.sign.SignInErrorActivity;
import com.zentevo.hiwill.ui.home.scan.sign.SignInSuccessActivity;
import com.zentevo.hiwill.ui.home.scan.sign.SignOutActivity;
import com.zentevo.hiwill.ui.home.scan.sign.SignOutErrorActivity;
import com.zentevo.zxing.activity.CaptureFragment;
import com.zentevo.zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQRActivity extends HWActivity {

    /**
     * Gson needs this token because the ArrayList<ItemSignOut> element type is erased at runtime;
     * it is built once per activity for parsing sign-out lists.
     */
    private final Type type = new TypeToken<ArrayList<ItemSignOut>>() {
    }.getType();

    private UserModel userModel;
    /**
     * Raw text of the last decoded code; scanCorrect and scanError match on it, so it must be set
     * before the scan request goes out.
     */
    private String scanResult;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ScanQRActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scan_qr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏
        View decorView = getWindow().getDecorView();
        // Only LAYOUT_STABLE is passed, so any other system UI flags on the decor view are
        // replaced.
        int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(options);

        // 请求相机权限
        if (AndPermission.hasPermissions(this, new String[]{"android.permission.CAMERA"})) {
            startScan();
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.CAMERA")
                    .rationale((context, data, executor) -> { showToast("请授予相机权限"); executor.execute(); })
                    .onGranted(permissions -> startScan())
                    .onDenied(permissions -> {
                        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                            showToast("请授予相机权限");
                        }
                    })
                    .start();
        }

        // startScan may already have run above; its callback touches userModel only once a code is
        // decoded.
        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getScanResp().observe(this, data -> {
            try {
                JSONObject json = new JSONObject(data);
                // Code 0 means success: {"code":0,"data":{...}} goes to scanCorrect, while
                // {"code":421,"message":"..."} goes to scanError with 421. A body missing "code"
                // or "message", or one that is not JSON, throws JSONException, which is only
                // printed, so finish is skipped and the screen stays open.
                int code = json.getInt("code");
                if (code == 0) {
                    scanCorrect(json);
                } else {
                    String message = json.getString("message");
                    scanError(code, message);
                }
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void startScan() {
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                // Stored before the request so the reply handlers can read it.
                scanResult = result;
                // 扫码返回结果
                userModel.scan(result);
            }

            @Override
            public void onAnalyzeFailed() {
                showToast("扫码失败，请重试！");
            }
        });
        // replace() into fl_qr means a repeated call swaps in a fresh fragment rather than
        // stacking another.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_scan_qr);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_qr, captureFragment).commit();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 扫码成功返回
     */
    private void scanCorrect(JSONObject json) throws JSONException {
        // "course_sign_out" must be tested before "course", because every sign-out text also
        // starts with "course". For example, "course_sign_out..." opens sign-out and "course..."
        // opens sign-in success. Login is matched by "action=login" anywhere in the text.
        if (scanResult.startsWith("course_sign_out")) {
            // 签退
            JSONObject jsonObj = json.getJSONObject("data");
            // signOutList is read as a JSON string and then parsed by Gson into the list.
            String data = jsonObj.getString("signOutList");
            ArrayList<ItemSignOut> list = new Gson().fromJson(data, type);

            SignOutActivity.startActivity(activity, false, list);
        } else if (scanResult.startsWith("course")) {
            // 签到成功
            SignInSuccessActivity.startActivity(activity);
        } else if (scanResult.contains("action=login")) {
            JSONObject jsonObj = json.getJSONObject("data");
            String code = jsonObj.getString("code");
            String systemName = jsonObj.getString("systemName");
            LoginActivity.startActivity(activity, code, systemName);
        } else {
            JSONObject jsonObj = json.getJSONObject("data");

            // For any other scan, only data.type 1 with a respModel opens the asset screen;
            // another type or a missing key falls back to the sign-in error screen with 430.
            if (jsonObj.has("type") && jsonObj.has("respModel")) {
                int type = jsonObj.getInt("type");

                if (type == 1) {
                    String data = jsonObj.getString("respModel");
                    Asset asset = new Gson().fromJson(data, Asset.class);

                    AssetActivity.startActivity(activity, asset);
                } else {
                    SignInErrorActivity.startActivity(activity, 430);
                }
            } else {
                SignInErrorActivity.startActivity(activity, 430);
            }
        }
    }

    /**
     * 扫码失败返回
     */
    private void scanError(int code, String data) {
        // Same prefix order as scanCorrect. For example, code 423 on an unprefixed scan passes
        // scanResult on, and BindErrorActivity forwards it to BindActivity as the organ number.
        if (scanResult.startsWith("course_sign_out")) {
            // 签退失败
            SignOutErrorActivity.startActivity(activity, code);
        } else if (scanResult.startsWith("course")) {
            // 签到失败
            SignInErrorActivity.startActivity(activity, code);
        } else if (scanResult.contains("action=login")) {
            // 登录失败
            LoginResultActivity.startActivity(activity, code, null, data);
        } else if (code >= 420 && code <= 423) {
            // 绑定机构: 423 leads on to the bind confirmation, the others explain the refusal
            BindErrorActivity.startActivity(activity, code, scanResult);
        } else {
            // Other codes show 430, and the server's code and message are dropped.
            SignInErrorActivity.startActivity(activity, 430);
        }
    }
}
