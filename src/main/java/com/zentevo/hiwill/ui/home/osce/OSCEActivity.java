/*
 * Shows the OSCE lists in two swipeable tabs: the first tab is built with the WAIT status and the
 * second with COMPLETE. A ViewPager holds the list fragments, and a MagicIndicator draws the tab
 * titles and the underline. Both take their tab count from TITLES. ViewPagerHelper ties the
 * indicator to the pager, so a swipe or a title click moves both of them together.
 */
package com.zentevo.hiwill.ui.home.osce;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.ui.home.osce.list.OSCEListFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class OSCEActivity extends HWActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.vpi)
    MagicIndicator vpi;

    /**
     * Tab titles in page order. The pager adapter and the navigator adapter both use this array's
     * length, so they always show the same number of tabs.
     */
    private static final String[] TITLES = {"待完成", "已结束"};

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, OSCEActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_osce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A limit of one keeps the neighbouring page alive. With two tabs, this means both list
        // fragments stay in memory while the activity runs.
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Only position 0 is checked, so every other position gets the COMPLETE list. With
                // two titles, that is exactly the second tab. FragmentPagerAdapter calls this only
                // when it has no fragment for the position yet.
                return position == 0 ? new OSCEListFragment(OSCEListFragment.OSCEStatusEnum.WAIT) :
                        new OSCEListFragment(OSCEListFragment.OSCEStatusEnum.COMPLETE);

            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView ctpt = new ColorTransitionPagerTitleView(context);
                ctpt.setText(TITLES[index]);
                ctpt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ctpt.setNormalColor(Color.parseColor("#4C4C4C"));
                ctpt.setSelectedColor(context.getColor(R.color.colorPrimary));
                // Clicking a title moves the pager, and the indicator follows through the binding
                // at the end of onCreate.
                ctpt.setOnClickListener(v -> vp.setCurrentItem(index));
                return ctpt;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(context.getColor(R.color.colorPrimary));
                // The underline is as wide as the title text, not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        vpi.setNavigator(commonNavigator);
        // Feeds the pager's scroll and page-selection events to the indicator, so a swipe updates
        // the highlighted title and the underline.
        ViewPagerHelper.bind(vpi, vp);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
