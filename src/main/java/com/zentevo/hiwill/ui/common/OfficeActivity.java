/*
 * Shows a document in an embedded TbsReaderView, using the title, type and url passed in the
 * launching intent. onCreate builds a local path from the directory that ZYFile creates for the
 * type plus the last url segment. If a file is already at that path it is opened at once.
 * Otherwise GeneralModel downloads it while a progress indicator shows, and the observer opens it
 * on success. loadFile attaches the reader view to fl and checks the extension with preOpen before
 * opening the file, and onStop forwards the stop to the reader.
 */
package com.zentevo.hiwill.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.ZYFile;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.GeneralModel;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class OfficeActivity extends HWActivity {

    /**
     * The three extras are read back in onCreate, and url must be non-null because onCreate splits
     * it without a check.
     */
    public static void startActivity(Context context, String title, String type, String url) {
        Intent intent = new Intent(context, OfficeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private TbsReaderView readerView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_office;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });
        String type = getIntent().getStringExtra("type");
        String url = getIntent().getStringExtra("url");
        // String.split drops trailing empty parts, so "a/b/c.docx" gives "c.docx" and "a/b/" gives
        // "b".
        String[] split = url.split("/");

        ZYFile zyFile = ZYFile.getInstance();
        String path = zyFile.createLocalDir(type);
        String name = split[split.length - 1];
        path += File.separator + name;

        File file = new File(path);
        // A file already at this path counts as cached and is opened with no size or completeness
        // check.
        if (file.exists()) {
            loadFile(file);
        } else {
            GeneralModel model = getDefaultViewModelProviderFactory().create(GeneralModel.class);
            // The observer is registered before downloadFile runs so that the response is
            // delivered to it, and onSuccess hides the progress and opens the same File object the
            // download wrote to.
            model.getFileResp().observe(this, new HWHttpObserver<HttpResp<String>>(this) {
                @Override
                public void onSuccess(HttpResp<String> httpResp) {
                    dismissProgress();
                    loadFile(file);
                }
            });
            showProgress();
            model.downloadFile(file, url);
        }

    }

    private void loadFile(File file) {
        // The reader view is added to fl here rather than in onCreate, so it appears only once a
        // local file is ready.
        fl.addView(readerView);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getPath());
        // The external storage root is passed as the reader's temp directory.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // The extension is the last dot-separated part, so "notes.v2.pdf" gives "pdf", while a
        // name with no dot gives one element and the error toast.
        String[] nameArr = file.getName().split("\\.");
        Log.i("HWActivity", "loadFile: file.getName() === " + file.getName());
        Log.i("HWActivity", "loadFile: nameArr === " + nameArr.length);
        Log.i("HWActivity", "loadFile: nameArr[nameArr.length - 1] === " + nameArr[nameArr.length - 1]);
        // nameArr.length is checked first so that a dotless name never reaches preOpen.
        if (nameArr.length < 2 || !readerView.preOpen(nameArr[nameArr.length - 1], false)) {
            showToast("文件不存在或已损坏");
        } else {
            readerView.openFile(bundle);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (readerView != null) {
            // The null check covers a stop arriving before onCreate has assigned readerView.
            readerView.onStop();
        }
    }

    /**
     * The back button is bound straight to finish, and the override only calls super.
     */
    @OnClick(R.id.btn_back)
    @Override
    public void finish() {
        super.finish();
    }
}
