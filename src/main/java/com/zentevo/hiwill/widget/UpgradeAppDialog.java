/*
 * Dialog that shows a version's update notes and, on confirm, downloads the APK with Aria and then
 * launches the system installer. setVersion must be called before show. show registers the
 * download receiver and resets the hint, progress and buttons from the version, while onCreate
 * obtains the receiver and unregisters it on every dismiss. Progress, failure and completion reach
 * the dialog through the listener proxy, which calls onTaskRunning, OnTaskFail and onTaskComplete.
 * Cancel stops any existing task and, for a forced upgrade, finishes the host activity.
 */
package com.zentevo.hiwill.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.zentevo.base.util.ZYFile;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;
import com.zentevo.hiwill.bean.Version;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class UpgradeAppDialog extends HWDialog {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private Version version;
    private final Activity activity;
    private DownloadReceiver receiver;

    private long taskId;
    private String filePath;

    public UpgradeAppDialog(Activity activity) {
        super(activity, null, R.style.Default_Dialog_Translucent);
        this.activity = activity;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_upgrade_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches are blocked, so the dialog can only be left through its buttons
        // or the download callbacks.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        receiver = Aria.download(this);
        // Registration happens in show and unregistration on dismiss, so each showing pairs one
        // register call with one unregister call.
        setOnDismissListener(dialog -> receiver.unRegister());
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            dismiss();
            // taskId is still 0 if no download was started, and the existence check decides
            // whether there is anything to cancel.
            if (receiver.load(taskId).taskExists()) {
                receiver.load(taskId).cancel();
            }
            if (version.isForcedUpgrade()) {
                activity.finish();
            }
        } else if (view.getId() == R.id.btn_confirm) {
            tvHint.setVisibility(View.GONE);
            llProgress.setVisibility(View.VISIBLE);
            // The confirm button is hidden once pressed, so a second download cannot be started
            // from the same showing.
            btnConfirm.setVisibility(View.GONE);
            // For example, a new version "2.1.0" gives "<local dir>/hiwill-student-2.1.0.apk".
            filePath = ZYFile.getLocalDir() + "/hiwill-student-" + version.getNewVersion() + ".apk";
            File file = new File(filePath);
            // A leftover file at the same path is deleted, so the download writes a fresh file
            // instead of finding an existing one.
            if (file.exists()) {
                file.delete();
            }
            taskId = receiver.load(version.getDownloadUrl())
                    .ignoreCheckPermissions()
                    .setFilePath(filePath)
                    .create();
        }
    }

    public void onTaskRunning(DownloadTask task) {
        DownloadEntity entity = task.getEntity();
        pb.setProgress(entity.getPercent());
        tvSpeed.setText(entity.getConvertSpeed());
        // The size text reads as current/total, e.g. "1.2MB/5.0MB", with the current byte count
        // formatted here and the total taken pre-formatted from the entity.
        tvSize.setText(String.format("%s/%s", CommonUtil.formatFileSize(entity.getCurrentProgress()), entity.getConvertFileSize()));
    }

    public void OnTaskFail(DownloadTask task) {
        showToast("网络错误，请稍候重试！");
        dismiss();
    }

    public void onTaskComplete(DownloadTask task) {
        installApk();
    }

    private void installApk() {
        dismiss();
        // The file is wrapped in a content URI through AndPermission, which the read-permission
        // flag below exposes to the installer.
        Uri uri = AndPermission.getFileUri(activity, new File(filePath));
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The new-task flag is added to the launch intent before it is started from the host
        // activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 给目标应用一个临时授权
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(install);
    }

    public UpgradeAppDialog setVersion(Version version) {
        this.version = version;
        return this;
    }

    @Override
    public void show() {
        super.show();
        receiver.register();
        tvHint.setVisibility(View.VISIBLE);
        llProgress.setVisibility(View.GONE);
        tvHint.setText(TextUtils.isEmpty(version.getDescription()) ? "在新版本中我们增加了一些功能，优化了用户体验，请赶快升级吧！" : version.getDescription());
        pb.setProgress(0);
        tvSpeed.setText(null);
        tvSize.setText(null);
        // A forced upgrade labels the cancel button "exit", matching the handler that finishes the
        // activity.
        btnCancel.setText(version.isForcedUpgrade() ? "退出" : "取消");
        // The download button appears only when the version allows downloading; otherwise the user
        // can only close or exit.
        btnConfirm.setVisibility(version.isDownload() ? View.VISIBLE : View.GONE);
    }

}
