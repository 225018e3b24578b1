/*
 * Study-video screen whose tabs depend on a server response. onCreate asks UserModel for the
 * title. When the response's study flag is set, the pager gets two tabs, the returned title (also
 * kept in the static INSTITUTION_NAME) and a fixed tab; otherwise it gets only the fixed tab.
 * initView builds the pager adapter and the MagicIndicator tab bar from the same string array, so
 * tab count, titles and fragments line up. The selected page is tracked in currentPosition, which
 * the search button uses to open SearchActivity in private mode when the first of two tabs is
 * showing.
 */
package com.zentevo.hiwill.ui.study.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.StudyVideoTitle;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.ui.study.cache.StudyCacheActivity;
import com.zentevo.hiwill.ui.study.hiwill.HiwillStudyFragment;
import com.zentevo.hiwill.ui.study.privat.PrivateStudyFragment;
import com.zentevo.hiwill.ui.study.search.SearchActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class StudyVideoActivity extends HWActivity {
    //<editor-fold desc="变量定义并且初始化">
    //<editor-fold desc="注册Bind">
    @BindDimen(R.dimen.def_size)
    int lineWidth;

    @BindView(R.id.vpi)
    MagicIndicator vpi;
    @BindView(R.id.vp)
    ViewPager vp;
    //</editor-fold>

    //<editor-fold desc="普通变量">
    private int currentPosition;
    private UserModel userModel;
    /**
     * Static, so it outlives this activity instance; it is written only when the study flag is set
     * and keeps any earlier value otherwise.
     */
    public static String INSTITUTION_NAME;
    //</editor-fold>
    //</editor-fold>

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StudyVideoActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        // The observer is what calls initView, so the pager and tabs stay empty until the title
        // request succeeds.
        userModel.getTitleResp().observe(this, new HWHttpObserver<HttpResp<StudyVideoTitle>>(this) {
            @Override
            public void onSuccess(HttpResp<StudyVideoTitle> response) {
                String[] strings;
                // With the flag set and a title "A", the array is {"A", fixed tab}, giving two
                // tabs; without it, one tab.
                if (response.getData().isStudyFlag()) {
                    INSTITUTION_NAME = response.getData().getTitle();
                     strings = new String[]{INSTITUTION_NAME, "医教无忧"};
                } else {
                    strings = new String[]{"医教无忧"};
                }
                initView(strings);
            }
        });
        userModel.queryStudyVideoTitle();
    }

    private void initView(String[] strings) {
        // Keeps one page on each side alive, so with at most two tabs both fragments stay loaded.
        vp.setOffscreenPageLimit(1);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return strings.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return strings[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Only with two tabs is index 0 the private fragment; every other page, including
                // a lone tab, is HiwillStudyFragment.
                if (strings.length == 2 && position == 0) {
                    return new PrivateStudyFragment();
                }
                return new HiwillStudyFragment();
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(strings[i]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#868686"));
                colorTransitionPagerTitleView.setSelectedColor(context.getColor(R.color.colorPrimary));
                // Tapping a title moves the pager, and ViewPagerHelper.bind below moves the
                // indicator when the user swipes.
                colorTransitionPagerTitleView.setOnClickListener(v -> vp.setCurrentItem(i));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(context.getColor(R.color.colorPrimary));
                linePagerIndicator.setLineWidth(lineWidth);
                // MODE_EXACTLY draws the underline at lineWidth rather than at the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return linePagerIndicator;
            }
        });

        vpi.setNavigator(commonNavigator);
        ViewPagerHelper.bind(vpi, vp);
    }

    //<editor-fold desc="setOnClick">
    @OnClick({R.id.btn_back, R.id.btn_download, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_download:
                StudyCacheActivity.startActivity(this);
                break;
            case R.id.btn_search:
                // The adapter is null until initView runs, so the search button does nothing
                // before the title response arrives.
                if (vp.getAdapter() != null) {
                    // Uses the same test as getItem, so the private search opens only from the
                    // private tab.
                    if (vp.getAdapter().getCount() == 2 && currentPosition == 0) {
                        SearchActivity.start(this, true);
                    } else {
                        SearchActivity.start(this);
                    }
                }
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="重载方法">
    @Override
    protected int getLayoutID() {
        return R.layout.activity_study_video;
    }
    //</editor-fold>
}
