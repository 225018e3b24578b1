/*
 * Looks up the pager and indicator views under a root view, stores them in the activity's fields,
 * and makes the back button call finish through a debouncing click listener. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and the button's
 * listener.
 */
package com.zentevo.hiwill.ui.common;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ImageActivity_ViewBinding implements Unbinder {
    private ImageActivity target;

    /**
     * Kept so unbind can detach the back button's click listener.
     */
    private View view7f090080;

    public ImageActivity_ViewBinding(ImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImageActivity_ViewBinding(final ImageActivity target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.vpi = Utils.findRequiredViewAsType(source, R.id.vpi, "field 'vpi'", MagicIndicator.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'finish'");
        view7f090080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        ImageActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.vpi = null;

        view7f090080.setOnClickListener(null);
        view7f090080 = null;
    }
}
