/*
 * Day chart: the bars share the row width equally, and max is the largest raw duration, so the
 * longest bar fills the row height. A separately supplied average is shown as plain text.
 */
package com.zentevo.hiwill.view.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemLearning;

import java.util.ArrayList;

public class StatisticsDayView extends BaseStatisticsView {

    @BindView(R.id.tv_average)
    TextView tvAverage;
    @BindView(R.id.ll_pb)
    LinearLayout llPb;

    public StatisticsDayView(Context context) {
        this(context, null);
    }

    public StatisticsDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, false, BaseStatisticsEnum.DAY);
        // A zero width with weight 1 splits the row evenly among the bars, whatever their count.
        layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_statistics_day;
    }

    @Override
    protected LinearLayout getLinearLayout() {
        return llPb;
    }

    @Override
    public void setData(ArrayList<ItemLearning> list, OnButtonClickListener listener) {
        // The largest duration becomes max without scaling. The list must not be empty, since
        // get() on an empty Optional throws NoSuchElementException.
        max = list.stream().map(ItemLearning::getDuration).max((o1, o2) -> o1.compareTo(o2)).get();
        super.setData(list, listener);
    }

    public void setAverage(int average) {
        tvAverage.setText(String.valueOf(average));
    }
}
