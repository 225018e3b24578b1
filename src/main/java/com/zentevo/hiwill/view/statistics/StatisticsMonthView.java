/*
 * Month chart inside a horizontal scroller. Bar width comes from the scroller's width at its first
 * pre-draw. max is raised to a whole hundred with headroom and shown as the top and middle axis
 * labels. After the bars are filled, the view scrolls to its right end. setData needs
 * layoutParams, which stay null until that first pre-draw.
 */
package com.zentevo.hiwill.view.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemLearning;

import java.util.ArrayList;

public class StatisticsMonthView extends BaseStatisticsView {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.ll_pb)
    LinearLayout llPb;

    public StatisticsMonthView(Context context) {
        this(context, null);
    }

    public StatisticsMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, true, BaseStatisticsEnum.MONTH);
        hsv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Each bar is a fifth of the visible width plus one pixel. A 1000 px scroller
                // gives 201 px bars: five bars take 1005 px, so the row is wider than the view and
                // scrolls.
                layoutParams = new LinearLayout.LayoutParams(hsv.getWidth() / 5 + 1, ViewGroup.LayoutParams.MATCH_PARENT);
                // The listener removes itself so the width is worked out once; returning false
                // cancels drawing of this one frame.
                hsv.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_statistics_month;
    }

    @Override
    protected LinearLayout getLinearLayout() {
        return llPb;
    }

    @Override
    public void setData(ArrayList<ItemLearning> list, OnButtonClickListener l) {
        max = list.stream().map(ItemLearning::getDuration)
                .max((o1, o2) -> o1.compareTo(o2)).get();
        // Adds one hundred, then rounds up to a whole hundred. Max 250 gives ceil(3.5)·100 = 400
        // and max 200 gives 300, so the tallest bar stays below the top.
        max = (int) (Math.ceil(max / 100.0 + 1) * 100);
        tvTop.setText(max + "分");
        // Integer half of the rounded max, e.g. 400 gives 200, with the same unit suffix as the
        // top label.
        tvMiddle.setText(max / 2 + "分");
        super.setData(list, l);
        // The scroll waits 100 ms so the new bars can be laid out first, and it brings the
        // rightmost bars into view. getHandler() returns null while the view is detached.
        hsv.getHandler().postDelayed(() -> {
            hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        }, 100);

    }
}
