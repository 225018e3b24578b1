/*
 * Connects a DateTimeWheelDialog to its layout. The constructor looks up the three wheels and two
 * buttons, writes the wheels into the dialog's fields, and routes button clicks to cancel and
 * confirm. unbind reverses all of this.
 */
package com.zentevo.hiwill.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.zentevo.hiwill.R;

public class DateTimeWheelDialog_ViewBinding implements Unbinder {
    private DateTimeWheelDialog target;

    private View viewBtnCancel;
    private View viewBtnConfirm;

    public DateTimeWheelDialog_ViewBinding(DateTimeWheelDialog target) {
        // Without an explicit root, views are looked up in the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DateTimeWheelDialog_ViewBinding(DateTimeWheelDialog target, View source) {
        this.target = target;

        target.wp = Utils.findRequiredViewAsType(source, R.id.wp, "field 'wp'", WheelDatePicker.class);
        target.wpHour = Utils.findRequiredViewAsType(source, R.id.wp_hour, "field 'wpHour'", WheelPicker.class);
        target.wpMinute = Utils.findRequiredViewAsType(source, R.id.wp_minute, "field 'wpMinute'", WheelPicker.class);
        // The description string is used in the error raised when the required view is absent.
        viewBtnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap runs cancel or confirm only once.
        viewBtnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancel();
            }
        });
        viewBtnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
        viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        DateTimeWheelDialog target = this.target;
        // A second unbind fails at once, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wp = null;
        target.wpHour = null;
        target.wpMinute = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
