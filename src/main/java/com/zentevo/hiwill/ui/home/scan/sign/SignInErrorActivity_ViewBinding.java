/*
 * Connects SignInErrorActivity's three view fields and its close-button click to the views of a
 * layout, and undoes that on unbind. The one-argument constructor searches the activity's window
 * decor view. The two-argument one takes any root view and looks up each id, failing if a view is
 * missing or of the wrong type. unbind may run only once: it clears the fields and the listener,
 * and any later call throws.
 */
package com.zentevo.hiwill.ui.home.scan.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class SignInErrorActivity_ViewBinding implements Unbinder {

    private SignInErrorActivity target;
    /**
     * Kept so that unbind can detach the listener it installed here.
     */
    private View btnClose;

    public SignInErrorActivity_ViewBinding(SignInErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignInErrorActivity_ViewBinding(final SignInErrorActivity target, View source) {
        this.target = target;

        target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvHint'", TextView.class);
        target.tvHintSub = Utils.findRequiredViewAsType(source, R.id.tv_hint_sub, "field 'tvHintSub'", TextView.class);

        View viewClose = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        btnClose = viewClose;
        // The debouncing listener forwards taps to onViewClicked and drops rapid repeats.
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        SignInErrorActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHint = null;
        target.tvHint = null;
        target.tvHintSub = null;

        btnClose.setOnClickListener(null);
        btnClose = null;
    }
}
