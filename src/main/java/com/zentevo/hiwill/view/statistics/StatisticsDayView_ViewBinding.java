/*
 * Finds the day view's average label and bar row by id and assigns them to its fields, then sets
 * both back to null on unbind. Each lookup uses ButterKnife's required-view helper, which fails
 * when the view is missing or has another type.
 */
package com.zentevo.hiwill.view.statistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class StatisticsDayView_ViewBinding implements Unbinder {
    private StatisticsDayView target;

    public StatisticsDayView_ViewBinding(StatisticsDayView target) {
        this(target, target);
    }

    public StatisticsDayView_ViewBinding(StatisticsDayView target, View source) {
        this.target = target;

        target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
        target.llPb = Utils.findRequiredViewAsType(source, R.id.ll_pb, "field 'llPb'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StatisticsDayView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAverage = null;
        target.llPb = null;
    }
}
