/*
 * Settings screen that shows a version label, the cache size and a push switch, and routes its
 * buttons to the feedback, phone binding, password, agreement and policy screens. It also handles
 * cache clearing, version checking and logout. UserModel carries the push-status request; its
 * success reply saves the switch state to HWDataStorage. GeneralModel carries the version query;
 * its reply opens the upgrade dialog or shows a toast. Cache clearing runs on an IO thread, and
 * the shown size is recomputed afterwards.
 */
package com.zentevo.hiwill.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.ZYFile;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Version;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.GeneralModel;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.ui.login.BindPhoneActivity;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.widget.UpgradeAppDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends HWActivity {

    /** 版本更新对话框 */
    private UpgradeAppDialog upgradeAppDialog;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context,SettingActivity.class));
    }

    @BindView(R.id.tv_about) TextView tvAbout;
    @BindView(R.id.tv_cache) TextView tvCache;
    @BindView(R.id.switch_push) Switch switchPush;

    private UserModel userModel;
    private GeneralModel generalModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 计算缓存大小
        refreshCacheSizeView();
        // The version label is fixed text, not read from the package.
        tvAbout.setText(String.format("Android v%s", "3.0.6"));
        int status = HWDataStorage.getInstance().getPushStatus();
        // Only a stored value of 1 turns the switch on; any other value leaves it off.
        switchPush.setChecked(status == 1);
        // The listener is attached after setChecked, so restoring the stored state sends no
        // request.
        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // userModel is assigned a few lines below; this only runs on a later user toggle,
                // by which time it is set.
                userModel.updatePushStatus(isChecked?1:0);
            }
        });

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getPushStatusResp().observe(this,new HWHttpObserver<HttpResp>(this){
            @Override
            public void onSuccess(HttpResp resp) {
                // Storage is written only after the server accepts, using the switch's state at
                // the moment the reply arrives.
                HWDataStorage.getInstance().savePushStatus(switchPush.isChecked() ? 1 : 0);
            }
        });

        generalModel = getDefaultViewModelProviderFactory().create(GeneralModel.class);
        generalModel.getVersionResp().observe(this,new HWHttpObserver<HttpResp<Version>>(this){
            @Override
            public void onSuccess(HttpResp<Version> resp) {
                showUpgradeAppDialog(resp.getData());
            }
        });
    }

    /**
     * 刷新缓存大小界面
     */
    private void refreshCacheSizeView(){
        // Adds the byte sizes of the internal and external cache directories and shows them as one
        // formatted size.
        long code = ZYFile.getInstance().getFileSize(getCacheDir())+ZYFile.getInstance().getFileSize(getExternalCacheDir());
        tvCache.setText(ZYFile.getInstance().formatFileSize(code));
    }

    @OnClick({R.id.btn_back, R.id.btn_feedback, R.id.btn_bind_phone, R.id.btn_pwd, R.id.btn_cache
        , R.id.btn_agreement, R.id.btn_policy, R.id.btn_logout,R.id.btn_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.btn_feedback://意见与反馈
                FeedbackActivity.startActivity(this);
                break;
            case R.id.btn_bind_phone://更改绑定的手机号
                BindPhoneActivity.startActivity(this);
                break;
            case R.id.btn_pwd://修改密码
                UpdatePwd0Activity.startActivity(this);
                break;
            case R.id.btn_cache://清除缓存
                // Glide's clearDiskCache must run off the main thread, so it runs on the IO
                // scheduler and the result is delivered on the main thread to update the TextView.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        GlideApp.get(activity).clearDiskCache();
                        // The emitted value only signals that clearing has finished.
                        emitter.onNext(true);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Recomputed from the directories, so the label shows whatever remains
                        // after Glide's disk cache was removed.
                        refreshCacheSizeView();
                    }
                });
                break;
            case R.id.btn_agreement:// 用户协议
                AgreementActivity.startActivity(this);
                break;
            case R.id.btn_policy://隐私政策
                PolicyActivity.startActivity(this);
                break;
            case R.id.btn_version://检查版本
                generalModel.queryVersion();
                break;
            case R.id.btn_logout://退出当前用户
                // Logout clears local storage and sets the finish flag, then opens MainActivity.
                HWDataStorage.getInstance().clear();
                HWDataStorage.getInstance().saveFinish(true);
                MainActivity.startActivity(this);
                break;
            default:
                break;
        }
    }




    /** 显示版本更新对话框 */
    private void showUpgradeAppDialog(Version version){
        // The dialog is created once and reused, getting the latest Version each time a newer one
        // exists.
        if (version.isNewVersionExist()){//如果存在新版本，就显示版本更新对话框
            if (upgradeAppDialog == null) {
                upgradeAppDialog = new UpgradeAppDialog(this);
            }
            upgradeAppDialog.setVersion(version).show();
        }else {
            showToast("已经是最新版本！");
        }
    }
    /** 设置界面内容 */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }
}
