/*
 * Binds and clears the single view field of DatePopupWindow. The constructor looks up rv_0 in the
 * given root view and assigns it to rv0, and unbind nulls it again.
 */
package com.zentevo.hiwill.widget.date;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class DatePopupWindow_ViewBinding implements Unbinder {
    private DatePopupWindow target;

    public DatePopupWindow_ViewBinding(DatePopupWindow target, View source) {
        this.target = target;
        target.rv0 = Utils.findRequiredViewAsType(source, R.id.rv_0, "field 'rv0'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DatePopupWindow target = this.target;
        // The first unbind clears target, so any second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv0 = null;
    }
}
