/*
 * Shows the user's study courses as one or two swipeable tabs, with a badge counting downloads
 * that have not finished. On create it registers an observer and then asks UserModel for the
 * study-video title. When that succeeds, it builds two tabs if the response's study flag is set
 * (the server title, then a fixed tab) and one fixed tab otherwise. Each tab is a MyStudyFragment,
 * and only the first of two tabs is flagged private. The download badge is computed from stored
 * lessons at create time and again whenever the download manager calls the registered helper. That
 * helper is unregistered in onDestroy.
 */
package com.zentevo.hiwill.ui.user.study;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zentevo.hiwill.bean.db.Lesson;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.ui.study.cache.StudyCacheActivity;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.util.download.HWDownloadHelper;
import com.zentevo.hiwill.util.download.HWDownloadManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyStudyActivity extends HWActivity {

    @BindView(R.id.vpi)
    MagicIndicator vpi;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_download)
    TextView tvDownload;

    /**
     * This is the indicator line's width in pixels, used because the indicator runs in exact-width
     * mode.
     */
    @BindDimen(R.dimen.def_size)
    int lineWidth;

    /**
     * HWDownloadManager calls onRefresh when downloads change, so the badge is recounted. The
     * helper is added in onCreate and removed in onDestroy so the manager stops calling into this
     * activity once it is gone.
     */
    private HWDownloadHelper downloadHelper = new HWDownloadHelper() {
        @Override
        public void onRefresh() {
            refreshDownloadView();
        }
    };

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyStudyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserModel userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        // The observer is attached before queryStudyVideoTitle below, so the response is not
        // missed.
        userModel.getTitleResp().observe(this, new HWHttpObserver<HttpResp<StudyVideoTitle>>(this) {
            @Override
            public void onSuccess(HttpResp<StudyVideoTitle> studyVideoTitleHttpResp) {
                // For example, a flag of true with title "A" gives ["A", "医教无忧"], while false
                // gives just ["医教无忧"].
                String[] titles = studyVideoTitleHttpResp.getData().isStudyFlag() ?
                        new String[]{studyVideoTitleHttpResp.getData().getTitle(), "医教无忧"} : new String[]{"医教无忧"};
                initView(titles);
            }
        });
        userModel.queryStudyVideoTitle();

        refreshDownloadView();

        HWDownloadManager.getInstance().addDownloadHelper(downloadHelper);
    }

    private void initView(String[] titles) {
        // With at most two tabs, a limit of 1 keeps both pages alive while either is shown.
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it has no fragment for that
                // position, so each page gets its own fragment with its flag set once.
                MyStudyFragment auto = new MyStudyFragment();
                // With two titles, position 0 becomes the private list and position 1 the other
                // list. With one title, the single page is not private.
                if (titles.length == 2 && position == 0)
                    auto.setArguments(true);
                else
                    auto.setArguments(false);
                return auto;
            }
        });

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full indicator width instead of scrolling
        // them.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(titles[index]);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                title.setNormalColor(Color.parseColor("#868686"));
                title.setSelectedColor(context.getColor(R.color.colorPrimary));
                // Tapping a title switches the pager; the binding below handles the reverse
                // direction.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(context.getColor(R.color.colorPrimary));
                indicator.setLineWidth(lineWidth);
                // In MODE_EXACTLY the underline is drawn at lineWidth rather than the width of the
                // title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        vpi.setNavigator(navigator);
        // This forwards the pager's scroll and selection events to the indicator, so the underline
        // and title colours follow swipes.
        ViewPagerHelper.bind(vpi, vp);
    }

    /**
     * Counts the current user's stored lessons whose status is anything other than 2. For example,
     * statuses [2, 1, 0] give 2, and the badge shows "2". A count of zero hides the badge and
     * clears its text.
     */
    private void refreshDownloadView() {
        int count = 0;
        for (Lesson lesson : HWDataStorage.getInstance().queryLessonsByUserId()) {
            // status 2: download finished
            if (lesson.getStatus() != 2) {
                count++;
            }
        }
        if (count > 0) {
            tvDownload.setVisibility(View.VISIBLE);
            tvDownload.setText(String.valueOf(count));
        } else {
            tvDownload.setVisibility(View.GONE);
            tvDownload.setText(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregisters the helper added in onCreate.
        HWDownloadManager.getInstance().removeDownloadHelper(downloadHelper);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_study;
    }

    @OnClick({R.id.btn_back, R.id.btn_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_download:
                // The download button opens the cache screen, where the counted lessons can be
                // managed.
                StudyCacheActivity.startActivity(this);
                break;
        }
    }
}
