/*
 * Shows one PDF resource in a PDFView, with a page seek bar, page labels and a button that toggles
 * screen orientation. onLazyInitView turns the resource URL into a local file, downloads it
 * through GeneralModel if it is absent, and passes it to loadPDF. The load callback enables the
 * controls, and the page callback keeps the bar in step and restarts a per-page timer. Each page
 * change starts the inherited timing plus an 89-second countdown whose end stops it, so timing
 * stops after 89 seconds on one page. onDestroyView cancels the countdown and recycles pv.
 */
package com.zentevo.hiwill.ui.study.common.media.child;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleSeekBarChangeListener;
import com.zentevo.base.util.ZYFile;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.GeneralModel;
import com.zentevo.hiwill.ui.study.common.media.DetailMediaFragment;

import java.io.File;

public class DetailPDFFragment extends DetailMediaFragment {

    @BindView(R.id.pv)
    PDFView pv;
    @BindView(R.id.btn_fullscreen)
    ImageButton btnFullscreen;
    @BindView(R.id.tv_current_page)
    TextView tvCurrentPage;
    @BindView(R.id.sb_pdf)
    SeekBar sbPdf;
    @BindView(R.id.tv_total_page)
    TextView tvTotalPage;
    @BindView(R.id.pb)
    ProgressBar pb;

    @BindDimen(R.dimen.video_view_height)
    int videoViewHeight;
    @BindDimen(R.dimen.def_size)
    int toolBarHeight;

    private ViewGroup viewGroup;
    private CountDownTimer countDownTimer;

    /**
     * Set when the document finishes loading; until then the fullscreen button does nothing.
     */
    private boolean isControlled;

    public DetailPDFFragment(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    /**
     * This constructor leaves viewGroup null; Android uses the no-argument constructor when it
     * recreates a fragment.
     */
    public DetailPDFFragment() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_auto_detail_pdf;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Disabled until loadComplete sets its range; its progress holds a zero-based page index.
        sbPdf.setEnabled(false);
        sbPdf.setAnimation(null);
        sbPdf.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            // The label is one-based, so index 0 shows 1.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvCurrentPage.setText(String.valueOf(progress + 1));
            }

            // The view jumps only when the drag ends, not at each step of it.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                pv.jumpTo(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // An empty resourceUrl loads nothing, and the progress bar stays visible.
        if (!TextUtils.isEmpty(resourceUrl)) {
            String url = resourceUrl;
            // The file name is the last path segment, so a URL ending in /docs/guide.pdf maps to
            // guide.pdf in the local "pdf" directory, and a later visit finds that file already
            // present.
            String[] split = url.split("/");
            String localDir = ZYFile.getInstance().createLocalDir("pdf");
            File file = new File(localDir + File.separator + split[split.length - 1]);

            if (!file.exists()) {
                // The observer is attached before downloadFile starts, so the download's response
                // reaches loadPDF; only the success callback is overridden here.
                GeneralModel generalModel = getDefaultViewModelProviderFactory().create(GeneralModel.class);
                generalModel.getFileResp().observe(this, new HWHttpObserver<HttpResp<String>>(getContext()) {
                    @Override
                    public void onSuccess(HttpResp<String> stringHttpResp) {
                        loadPDF(file);
                    }
                });
                generalModel.downloadFile(file, resourceUrl);
            } else {
                loadPDF(file);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops onFinish from calling stopTiming after the view is gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // pv is recycled and set to null, and loadPDF skips a null pv.
        if (null != pv) {
            pv.recycle();
            pv = null;
        }
    }

    private void loadPDF(final File file) {
        // Nothing is loaded once the view has been destroyed.
        if (null != pv) {
            pv.fromFile(file)
                    .enableAntialiasing(false)
                    .onLoad(new OnLoadCompleteListener() {
                        // With 10 pages the bar runs from 0 to 9, the total label shows 10, and
                        // the inherited totalDuration becomes 10 * 30 * 3 = 900, a fixed 90 per
                        // page.
                        @Override
                        public void loadComplete(int nbPages) {
                            isControlled = true;
                            pb.setVisibility(View.GONE);
                            tvTotalPage.setText(String.valueOf(nbPages));
                            sbPdf.setMax(nbPages - 1);
                            sbPdf.setEnabled(true);
                            totalDuration = nbPages * 30 * 3;
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // setProgress also fires onProgressChanged, which updates the current
                            // page label.
                            sbPdf.setProgress(page);
                            startPageTiming();
                        }
                    })
                    .load();
        }
    }

    private void startPageTiming() {
        // Cancelling first leaves only one countdown running, and each page change restarts the 89
        // seconds from zero.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs for 89000 ms in 1000 ms ticks; only onFinish acts.
        countDownTimer = new CountDownTimer(89 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stopTiming();
            }
        };
        countDownTimer.start();

        // Timing starts together with the countdown, on the same page change.
        startTiming();
    }

    @OnClick(R.id.btn_fullscreen)
    public void onViewClicked() {
        if (!isControlled) {
            return;
        }

        // Returns if the fragment is no longer attached to an activity.
        if (null == getActivity()) {
            return;
        }

        // Any orientation other than portrait, including an unspecified one, switches to portrait,
        // and the button icon follows the new mode.
        if (getActivity().getRequestedOrientation() == SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
            btnFullscreen.setImageResource(R.mipmap.video_btn_narrow);
        } else {
            getActivity().setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
            btnFullscreen.setImageResource(R.mipmap.video_btn_enlarge);
        }
    }

    private void updatePreviewSize(int[] windowSize) {
        if (viewGroup.getHeight() > videoViewHeight) {
            _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            viewGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            btnFullscreen.setImageResource(R.mipmap.video_btn_enlarge);
            windowSize[0] = getResources().getDisplayMetrics().heightPixels + toolBarHeight;
            windowSize[1] = videoViewHeight;
        } else {
            _mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            viewGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            btnFullscreen.setImageResource(R.mipmap.video_btn_narrow);
            windowSize[0] = videoViewHeight;
            windowSize[1] = getResources().getDisplayMetrics().heightPixels + toolBarHeight;
        }
    }
}
