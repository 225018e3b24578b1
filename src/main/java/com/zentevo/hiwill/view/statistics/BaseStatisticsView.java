/*
 * Draws a bar chart of learning durations. Each subclass supplies the layout, the bar row, the bar
 * layout params and max. setData then fills the row with one VerticalProgressBar per item, in list
 * order. Bar heights are scaled against max. Tapping a bar highlights it, clears the bar tapped
 * before and passes the item to a listener.
 */
package com.zentevo.hiwill.view.statistics;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.bean.item.ItemLearning;

import java.util.ArrayList;

public abstract class BaseStatisticsView extends FrameLayout {
    protected static final String TAG = "StatisticsDayView";
    /**
     * All bars share this instance, so subclasses must set it before setData runs.
     */
    protected LinearLayout.LayoutParams layoutParams;
    protected LinearLayout llPb;
    protected VerticalProgressBar prePB;
    /**
     * The duration that matches the full row height. Subclasses set it before calling
     * super.setData; 0 leaves every bar at its layout height.
     */
    protected int max;
    private final boolean isShowLine;
    private final BaseStatisticsEnum ennm;

    public BaseStatisticsView(Context context, AttributeSet attrs, int defStyleAttr,
                              boolean isShowLine, BaseStatisticsEnum ennm) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
        llPb = getLinearLayout();
        this.isShowLine = isShowLine;
        this.ennm = ennm;
    }

    protected abstract int getLayoutId();

    protected abstract LinearLayout getLinearLayout();

    public void setData(ArrayList<ItemLearning> list, OnButtonClickListener listener) {
        // Old bars are removed so that a new call replaces the chart instead of adding to it.
        if (llPb.getChildCount() > 0) llPb.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ItemLearning item = list.get(i);
            VerticalProgressBar pb = new VerticalProgressBar(getContext());
            pb.setLayoutParams(layoutParams);
            llPb.addView(pb);
            if (max != 0) {
                RelativeLayout.LayoutParams pbLayoutParams = (RelativeLayout.LayoutParams) pb.getProgressBar().getLayoutParams();
                // Integer height = row height × duration / max. A 300 px row, duration 40 and max
                // 200 give 60 px. Before the row is laid out its height is 0, so every bar gets 0.
                pbLayoutParams.height = llPb.getHeight() * item.getDuration() / max;
                pb.getProgressBar().setLayoutParams(pbLayoutParams);
            }
            pb.showLine(isShowLine);
            pb.setYaxis(item.getYaxis());
            pb.setOnClickListener(v->{
                // Only one bar is highlighted at a time: the last tapped bar goes back to 0 before
                // this one is set to 100.
                if (prePB != null) prePB.setProgress(0);
                pb.setProgress(100);
                prePB = pb;
                Bundle bundle = new Bundle();
                // The listener gets a null view and a bundle holding the tapped item under "item".
                bundle.putSerializable("item", item);
                listener.onButtonClick(null, bundle);
            });
        }
    }

    public enum BaseStatisticsEnum {
        DAY, WEEK, MONTH
    }
}
