/*
 * Fills DetailPDFFragment's view fields and two dimension fields from its layout, and sends
 * fullscreen button clicks to onViewClicked; unbind clears the views and the listener. Required
 * lookups throw if an id is missing or the view has the wrong type, and name the field in their
 * message.
 */
package com.zentevo.hiwill.ui.study.common.media.child;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zentevo.hiwill.R;

public class DetailPDFFragment_ViewBinding implements Unbinder {

    private DetailPDFFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field has been cleared.
     */
    private View btnFullscreenView;

    public DetailPDFFragment_ViewBinding(final DetailPDFFragment target, View source) {
        this.target = target;

        target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PDFView.class);
        target.btnFullscreen = Utils.castView(Utils.findRequiredView(source, R.id.btn_fullscreen, "field 'btnFullscreen' and method 'onViewClicked'"), R.id.btn_fullscreen, "field 'btnFullscreen'", ImageButton.class);
        btnFullscreenView = target.btnFullscreen;
        // The debouncing listener drops rapid repeat clicks; the clicked view is not passed on,
        // because onViewClicked takes no argument.
        btnFullscreenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'tvCurrentPage'", TextView.class);
        target.sbPdf = Utils.findRequiredViewAsType(source, R.id.sb_pdf, "field 'sbPdf'", SeekBar.class);
        target.tvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_total_page, "field 'tvTotalPage'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);

        // Dimensions are read as whole pixel sizes from the resources of the bound view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.videoViewHeight = res.getDimensionPixelSize(R.dimen.video_view_height);
        target.toolBarHeight = res.getDimensionPixelSize(R.dimen.def_size);
    }

    @Override
    public void unbind() {
        DetailPDFFragment target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The two dimension ints keep their values; only the view references and the listener are
        // cleared.
        this.target = null;
        target.pv = null;
        target.btnFullscreen = null;
        target.tvCurrentPage = null;
        target.sbPdf = null;
        target.tvTotalPage = null;
        target.pb = null;

        btnFullscreenView.setOnClickListener(null);
        btnFullscreenView = null;
    }
}
