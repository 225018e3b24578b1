/*
 * Week chart in a horizontal scroller, laid out like the month chart. At the first pre-draw, each
 * bar's width is set to a fifth of the scroller's width. max is rounded up to a padded hundred for
 * the top and middle axis labels. Once the bars are built, the view scrolls to its right end.
 * Until that first pre-draw, layoutParams stays null, and setData relies on it.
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

public class StatisticsWeekView extends BaseStatisticsView {

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.ll_pb)
    LinearLayout llPb;

    public StatisticsWeekView(Context context) {
        this(context, null);
    }

    public StatisticsWeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, true, BaseStatisticsEnum.WEEK);
        hsv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // A 600 px scroller gives bars of 121 px, so five bars take 605 px, just over the
                // visible width, and the row scrolls.
                layoutParams = new LinearLayout.LayoutParams(hsv.getWidth() /5 + 1, ViewGroup.LayoutParams.MATCH_PARENT);
                // Removed after the first call so later frames keep the same width; returning
                // false cancels drawing of this one frame.
                hsv.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_statistics_week;
    }

    @Override
    protected LinearLayout getLinearLayout() {
        return llPb;
    }

    @Override
    public void setData(ArrayList<ItemLearning> list, OnButtonClickListener listener) {
        max = list.stream().map(ItemLearning::getDuration).max((o1, o2) -> o1.compareTo(o2)).get();
        // Always at least one hundred above the largest duration: max 90 gives ceil(1.9)·100 =
        // 200, and max 100 gives ceil(2.0)·100 = 200.
        max = (int) (Math.ceil(max / 100.0 + 1) * 100);
        tvTop.setText(max + "分");
        // The middle label is the integer half of max, e.g. 200 gives 100.
        tvMiddle.setText(max / 2 + "分");
        super.setData(list, listener);
        // The scroll is posted 100 ms later so the bars are laid out first, and it then shows the
        // rightmost bars. getHandler() returns null while the view is detached.
        hsv.getHandler().postDelayed(() -> {
            hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        }, 100);
    }
}
