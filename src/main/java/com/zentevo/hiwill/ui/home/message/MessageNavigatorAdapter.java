/*
 * Supplies the title views and underline for the message screen's MagicIndicator. There is one
 * title for each entry of MessageViewPagerAdapter.TITLES, so the tab count follows the pager
 * adapter. Tapping a title sets the shared pager's page, which is how tabs change once
 * MessageActivity turns off swiping.
 */
package com.zentevo.hiwill.ui.home.message;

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

public class MessageNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * The pager is held so title taps can switch pages.
     */
    private final ViewPager vp;

    public MessageNavigatorAdapter(ViewPager vp) {
        this.vp = vp;
    }

    @Override
    public int getCount() {
        return MessageViewPagerAdapter.TITLES.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        // The title colour blends from the normal colour to the selected colour as the pager moves
        // between pages.
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(MessageViewPagerAdapter.TITLES[position]);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setNormalColor(Color.parseColor("#282828"));
        titleView.setSelectedColor(context.getColor(R.color.colorPrimary));
        // The lambda captures this title's position, so each tap selects its own page.
        titleView.setOnClickListener(v -> vp.setCurrentItem(position));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // Wrap-content mode sizes the underline to the title text's width rather than the whole
        // tab slot.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        linePagerIndicator.setColors(context.getColor(R.color.colorPrimary));
        return linePagerIndicator;
    }
}
