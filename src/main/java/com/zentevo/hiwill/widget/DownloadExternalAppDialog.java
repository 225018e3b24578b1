/*
 * Offers to download and install an external APK. setData fills in the url, code and title, and
 * show resets the prompt and registers for download events. Confirm starts the download and swaps
 * the prompt for a progress panel that progress events keep updating. Completion opens the system
 * installer on the saved file, failure or cancel closes the dialog, and dismiss unregisters the
 * events.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.zentevo.hiwill.bean.item.ItemButton;
import com.zentevo.hiwill.ui.virtual.bean.item.ItemPermission;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class DownloadExternalAppDialog extends HWDialog {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.pb_pre)
    ProgressBar pbPre;
    @BindView(R.id.fl_pb)
    FrameLayout flPb;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Id of the download created on confirm. Cancel looks the task up by this id.
     */
    private long taskId;
    private String name;
    private String type;
    private String url;
    private String filePath;
    /**
     * Non-null only between show and dismiss: show creates and registers it, and dismiss
     * unregisters and clears it.
     */
    private DownloadReceiver receiver;

    public DownloadExternalAppDialog(Context context) {
        super(context, null, R.style.Default_Dialog_Translucent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // buttons or the task callbacks.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }

        tvHint.setVisibility(View.VISIBLE);
        llProgress.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_download_external_app;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            // Cancels the download if one was created. The label check shows the toast only after
            // confirm has set that label, because show resets the label to the decline text.
            if (receiver.load(taskId).taskExists()) {
                receiver.load(taskId).cancel();
            }
            if (btnCancel.getText().equals("取消")) {
                showToast("下载已取消！");
            }
            dismiss();
        } else if (view.getId() == R.id.btn_confirm) {
            String fileName = "HIWILL-" + type + ".apk";
            // File.getName() keeps only the last path segment, so a code containing a separator is
            // rejected. For code "a/b", the name becomes "b.apk", which differs from
            // "HIWILL-a/b.apk".
            if (!new File(fileName).getName().equals(fileName)) {
                showToast("APP下载失败，请稍候重试");
                dismiss();
                return;
            }
            tvHint.setVisibility(View.GONE);
            llProgress.setVisibility(View.VISIBLE);
            tvProgress.setText(String.format("正在下载%sAPP", name));
            btnConfirm.setVisibility(View.GONE);
            filePath = ZYFile.getLocalDir() + "/" + fileName;
            // Skips Aria's permission checks and saves under ZYFile's local directory with the
            // checked name.
            taskId = receiver.load(url).ignoreCheckPermissions().setFilePath(filePath).create();
            btnCancel.setText("取消");
        }
    }

    public void onTaskRunning(DownloadTask task) {
        // The pre-progress bar stays until the first progress event, then the frame holding the
        // percentage bar replaces it.
        if (pbPre.getVisibility() == View.VISIBLE) {
            pbPre.setVisibility(View.GONE);
        }
        if (flPb.getVisibility() == View.GONE) {
            flPb.setVisibility(View.VISIBLE);
            pb.setVisibility(View.VISIBLE);
        }
        DownloadEntity entity = task.getEntity();
        pb.setProgress(entity.getPercent());
        tvSpeed.setText(entity.getConvertSpeed());
        // Shows downloaded bytes over total size, both formatted as readable sizes.
        String size = String.format("%s/%s", CommonUtil.formatFileSize(entity.getCurrentProgress()),
                entity.getConvertFileSize());
        tvSize.setText(size);
    }

    public void onTaskFail(DownloadTask task) {
        showToast("APP下载失败，请稍候重试");
        dismiss();
    }

    public void onTaskComplete(DownloadTask task) {
        // Closing first unregisters the receiver, and filePath still holds the path set on
        // confirm.
        dismiss();
        // A content URI with a read grant and the package-archive MIME type lets the installer
        // open the file. FLAG_ACTIVITY_NEW_TASK permits starting from a non-activity context.
        Uri mUri = AndPermission.getFileUri(context, new File(filePath));
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mIntent.setDataAndType(mUri, "application/vnd.android.package-archive");
        context.startActivity(mIntent);
    }

    /**
     * Each setData overload returns this, so it can be chained before show.
     */
    public DownloadExternalAppDialog setData(ItemButton item) {
        this.url = item.getDownloadUrl();
        this.type = item.getCode();
        this.name = item.getTitle();
        return this;
    }

    public DownloadExternalAppDialog setData(ItemPermission item) {
        this.url = item.getDownloadUrl();
        this.type = item.getCode();
        this.name = item.getTitle();
        return this;
    }

    public DownloadExternalAppDialog setData(String url, String type, String name) {
        this.url = url;
        this.type = type;
        this.name = name;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Resets every view to the prompt state, because the same dialog can be shown again after
        // an earlier download.
        tvHint.setVisibility(View.VISIBLE);
        llProgress.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.VISIBLE);
        tvHint.setText(String.format("需要安装%sAPP，是否开始下载？", name));
        btnCancel.setText("否");
        pbPre.setVisibility(View.VISIBLE);
        flPb.setVisibility(View.GONE);
        pb.setVisibility(View.GONE);
        pb.setProgress(0);
        tvSpeed.setText(null);
        tvSize.setText(null);
        // Registers once per show cycle. Because dismiss clears receiver, the next show registers
        // again.
        if (receiver == null) {
            receiver = Aria.download(this);
            receiver.register();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (receiver != null) {
            receiver.unRegister();
            receiver = null;
        }
    }
}
