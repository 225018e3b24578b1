/*
 * Hosts the three intern tabs: a ViewPager filled by ProbationAdapter and a MagicIndicator tab bar
 * whose count and titles come from that same adapter. ViewPagerHelper.bind keeps the bar's
 * selection and underline in step with swipes, while tapping a title moves the pager. The back
 * button closes the screen.
 */
package com.zentevo.hiwill.ui.home.probation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 见习生
 */
public class ProbationActivity extends HWActivity {

    @BindView(R.id.vpi)
    MagicIndicator vpi;
    @BindView(R.id.vp)
    ViewPager vp;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ProbationActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected int getLayoutID() {
        return R.layout.activity_probation;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProbationAdapter adapter = new ProbationAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every tab's fragment attached, so switching tabs
        // does not destroy their views.
        vp.setOffscreenPageLimit(2);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Asking the pager adapter keeps the number of titles equal to the number of
                // pages.
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // This title view blends from the normal to the selected colour as a page is
                // dragged.
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(adapter.getPageTitle(index));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                title.setNormalColor(Color.parseColor("#E5E5E5"));
                title.setSelectedColor(Color.WHITE);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the position this title was built for, so each title jumps to
                        // its own page.
                        vp.setCurrentItem(index);
                    }
                });

                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.WHITE);
                // Wrap-content mode makes the underline as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);

                return indicator;
            }
        });

        vpi.setNavigator(commonNavigator);

        // Binding forwards the pager's scroll and selection callbacks to the indicator, so the bar
        // follows swipes.
        ViewPagerHelper.bind(vpi, vp);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
