/*
 * Supplies the tab titles and underline for the training pager's MagicIndicator. The tab count and
 * labels come from TrainingViewPagerAdapter.TITLES, so tabs and pages stay one-to-one. Each title
 * is tinted between a dark normal colour and the primary colour. Tapping a title switches the
 * pager to that index.
 */
package com.zentevo.hiwill.ui.home.training;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.zentevo.hiwill.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TrainingNavigatorAdapter extends CommonNavigatorAdapter {

    private final ViewPager vp;

    public TrainingNavigatorAdapter(ViewPager vp) {
        this.vp = vp;
    }

    @Override
    public int getCount() {
        // Shares the pager adapter's title array, so adding a title adds both a tab and a page.
        return TrainingViewPagerAdapter.TITLES.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // The color transition view blends from the normal to the selected colour as the pager is
        // swiped between tabs.
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setText(TrainingViewPagerAdapter.TITLES[index]);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        simplePagerTitleView.setNormalColor(Color.parseColor("#282828"));
        simplePagerTitleView.setSelectedColor(context.getColor(R.color.colorPrimary));
        // The lambda captures this tab's index, so a tap jumps the pager straight to the matching
        // page.
        simplePagerTitleView.setOnClickListener(view -> vp.setCurrentItem(index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Wrap-content mode makes the underline as wide as the title text rather than the whole
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getColor(R.color.colorPrimary));

        return indicator;
    }
}
