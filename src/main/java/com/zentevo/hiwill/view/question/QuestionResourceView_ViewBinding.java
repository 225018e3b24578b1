/*
 * Connects a QuestionResourceView to its layout. The constructor looks up each view by id into the
 * target's fields and reads the two margins in pixels, and unbind drops the view references again.
 * Each lookup throws when the id is absent or the view has another type.
 */
package com.zentevo.hiwill.view.question;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class QuestionResourceView_ViewBinding implements Unbinder {
    private QuestionResourceView target;

    public QuestionResourceView_ViewBinding(QuestionResourceView target) {
        // The target view serves as its own search root.
        this(target, target);
    }

    public QuestionResourceView_ViewBinding(QuestionResourceView target, View source) {
        this.target = target;
        
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.btnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'btnVideo'", ImageButton.class);
        target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
        target.btnRadio = Utils.findRequiredViewAsType(source, R.id.btn_radio, "field 'btnRadio'", ImageButton.class);
        target.pbRadio = Utils.findRequiredViewAsType(source, R.id.pb_radio, "field 'pbRadio'", ProgressBar.class);
        target.flRadio = Utils.findRequiredViewAsType(source, R.id.fl_radio, "field 'flRadio'", FrameLayout.class);
        target.glImg = Utils.findRequiredViewAsType(source, R.id.gl_img, "field 'glImg'", GridLayout.class);

        Resources res = source.getContext().getResources();
        // Read as whole pixels via getDimensionPixelSize; these two margins drive the thumbnail
        // width computed in QuestionResourceView.
        target.parentMargin = res.getDimensionPixelSize(R.dimen.def_margin);
        target.childMargin = res.getDimensionPixelSize(R.dimen.half_margin);
    }

    @Override
    public void unbind() {
        QuestionResourceView target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are cleared; the margin values stay on the target.
        target.ivVideo = null;
        target.btnVideo = null;
        target.flVideo = null;
        target.btnRadio = null;
        target.pbRadio = null;
        target.flRadio = null;
        target.glImg = null;
    }
}
