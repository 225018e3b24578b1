/*
 * Fills DetailAUDFragment's view fields with views looked up by id, and sends clicks on the play
 * button to onViewClicked; unbind undoes both. Each lookup uses the required form, which throws if
 * the id is missing or the view has the wrong type, and names the field in its message.
 */
package com.zentevo.hiwill.ui.study.common.media.child;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class DetailAUDFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    private DetailAUDFragment target;

    /**
     * Kept separately so unbind can detach the listener after the fragment's own field has been
     * nulled.
     */
    private View btnPlayView;

    public DetailAUDFragment_ViewBinding(final DetailAUDFragment target, View source) {
        this.target = target;

        target.btnPlay = Utils.castView(Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'"), R.id.btn_play, "field 'btnPlay'", ImageButton.class);
        btnPlayView = target.btnPlay;
        // The debouncing listener drops rapid repeat clicks before passing the clicked view to
        // onViewClicked.
        btnPlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
        target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.ivAud = Utils.findRequiredViewAsType(source, R.id.iv_aud, "field 'ivAud'", ImageView.class);
    }

    @Override
    public void unbind() {
        DetailAUDFragment target = this.target;
        // A second call to unbind fails here instead of touching fields that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnPlay = null;
        target.tvCurrentTime = null;
        target.sbVideo = null;
        target.tvTotalTime = null;
        target.pb = null;
        target.ivAud = null;

        btnPlayView.setOnClickListener(null);
        btnPlayView = null;
    }
}
