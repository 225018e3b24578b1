/*
 * Shows a two-page screen that lists exams still to be done and completed exams, with buttons to
 * go back, open the question bank or open the mistake groups. The views vp and vpi are used right
 * after super.onCreate, so they must already be bound when it returns. Both the fragment adapter
 * and the MagicIndicator navigator take their count and labels from TITLES. ViewPagerHelper.bind
 * then links the two, so a swipe moves the indicator and a tapped title moves the pager.
 */
package com.zentevo.hiwill.ui.home.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.ui.home.exam.exercise.ExerciseActivity;
import com.zentevo.hiwill.ui.home.exam.mistake.MistakeGroupActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ExamActivity extends HWActivity {

    @BindView(R.id.vp) ViewPager vp;
    @BindView(R.id.vpi) MagicIndicator vpi;

    /**
     * TITLES sets both the page count and the tab labels, so a new entry adds a page and a tab
     * together, and getItem must then return a fragment for the new index.
     */
    private static final String[] TITLES = new String[]{"待完成", "已完成"};

    /**
     * Opens the screen with no extras, because this activity reads none from its Intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ExamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With two pages and a limit of one, the neighbour of the current page is always kept, so
        // both list fragments stay created while the activity lives.
        vp.setOffscreenPageLimit(1);
        // FragmentPagerAdapter calls getItem only the first time a position is needed and keeps
        // that fragment in the fragment manager after that.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {

                // Position 0 gives the waiting list and position 1 the completed list, in the same
                // order as TITLES.
                return position == 0 ? new ExamWaittingFragment() : position == 1 ? new ExamCompletedFragment() : new ExamExpiredFragment();
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour blends between the normal and selected colours as the pager
                // scrolls between pages.
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setText(TITLES[index]);
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                pagerTitleView.setNormalColor(Color.parseColor("#4C4C4C"));
                pagerTitleView.setSelectedColor(context.getColor(R.color.colorPrimary));
                // Tapping a title jumps the pager to that page; index is final so the lambda can
                // capture it.
                pagerTitleView.setOnClickListener(v -> vp.setCurrentItem(index));
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
                pagerIndicator.setColors(context.getColor(R.color.colorPrimary));
                // Wrap-content mode makes the underline as wide as the title text rather than the
                // whole tab.
                pagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return pagerIndicator;
            }


        });

        vpi.setNavigator(commonNavigator);
        ViewPagerHelper.bind(vpi, vp);
    }

    /**
     * One handler serves all three buttons and picks the action by view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_question_bank, R.id.btn_wrong})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_question_bank:
                ExerciseActivity.startActivity(this);
                break;
            case R.id.btn_wrong:
                MistakeGroupActivity.startActivity(this);
                break;

        }


    }
}
