/*
 * Hosts two training lists, fixed and open, as pages of a ViewPager with a MagicIndicator tab
 * strip above it. onCreate first installs the fragment pager adapter, then builds a
 * CommonNavigator whose titles drive the pager. It then binds indicator and pager so swipes and
 * tab highlights stay in step. The back button closes the screen, and the apply button opens the
 * full training list.
 */
package com.zentevo.hiwill.ui.home.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.ui.home.training.list.TrainingListTotalActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 实训列表
 */
public class TrainingActivity extends HWActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.vpi)
    MagicIndicator vpi;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TrainingActivity.class);
        context.startActivity(intent);
    }

    private TrainingViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With only two pages, a limit of one keeps both fragments alive while either is shown.
        vp.setOffscreenPageLimit(1);
        viewPagerAdapter = new TrainingViewPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(viewPagerAdapter);

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip width instead of letting it
        // scroll.
        navigator.setAdjustMode(true);
        TrainingNavigatorAdapter adapter = new TrainingNavigatorAdapter(vp);
        navigator.setAdapter(adapter);
        vpi.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(vpi, vp);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_training;
    }

    /**
     * Overriding finish lets ButterKnife bind the back button straight to closing the activity.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void finish() {
        super.finish();
    }

    @OnClick({R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                // 报名固定实训
                TrainingListTotalActivity.startActivity(this);
                break;
        }
    }

    /**
     * The values are passed to each list fragment to choose which kind of training it shows.
     */
    public enum TrainingListEnum {
        FIXED, OPEN,//固定实训,开放实训
    }
}
