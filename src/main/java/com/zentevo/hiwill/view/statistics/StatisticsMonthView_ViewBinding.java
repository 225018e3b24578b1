/*
 * Finds the month view's two axis labels, bar row and scroller by id and assigns them to its
 * fields, then sets all four back to null on unbind. Each lookup uses ButterKnife's required-view
 * helper, which fails when a view is missing or has another type.
 */
package com.zentevo.hiwill.view.statistics;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class StatisticsMonthView_ViewBinding implements Unbinder {
    private StatisticsMonthView target;

    public StatisticsMonthView_ViewBinding(StatisticsMonthView target) {
        this(target, target);
    }

    public StatisticsMonthView_ViewBinding(StatisticsMonthView target, View source) {
        this.target = target;

        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
        target.llPb = Utils.findRequiredViewAsType(source, R.id.ll_pb, "field 'llPb'", LinearLayout.class);
        // The scroller must be bound before the constructor adds its pre-draw listener.
        target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        StatisticsMonthView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTop = null;
        target.tvMiddle = null;
        target.llPb = null;
        target.hsv = null;
    }
}
