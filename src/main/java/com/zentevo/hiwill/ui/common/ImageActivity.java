/*
 * Shows a swipeable pager of images built from a list of URLs, with one dot per page that marks
 * the current page. When launched with content ids, it also reports viewing progress through
 * CourseModel. The dot navigator takes its count from the pager adapter, and ViewPagerHelper keeps
 * it in step with page changes. onCreate sends a first report with duration 1, and each response
 * queues the next report 20 s later while the screen is resumed. onPause cancels the queued
 * report, and inFlight stops onResume from queuing a duplicate while one is pending.
 */
package com.zentevo.hiwill.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemCourseLearningRecord;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.CourseModel;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ImageActivity extends HWActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.vpi)
    MagicIndicator vpi;

    private ImageAdapter imageAdapter;

    private CourseModel courseModel;

    //上传学习数据
    private int duration;
    /**
     * duration above grows by 20 with each timed report, while the opening report sends 1 without
     * changing it. id stays null until the first successful response supplies it.
     */
    private String id;
    private String contentId;
    private String studentContentId;
    private String arrangementStudentId;
    private boolean resumed;
    private boolean inFlight;

    /**
     * Without content ids, no progress report is ever sent.
     */
    public static void startActivity(Context context, ArrayList<String> urls) {
        startActivity(context, urls, null, null, null);
    }

    public static void startActivity(Context context, ArrayList<String> urls, String contentId, String studentContentId, String arrangementStudentId) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("list", urls);
        intent.putExtra("contentId", contentId);
        intent.putExtra("studentContentId", studentContentId);
        intent.putExtra("arrangementStudentId", arrangementStudentId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.setStatusBarTextColor(getWindow(), false);

        Intent intent = getIntent();
        contentId = intent.getStringExtra("contentId");
        studentContentId = intent.getStringExtra("studentContentId");
        arrangementStudentId = intent.getStringExtra("arrangementStudentId");

        // The URLs come from the "list" extra written by startActivity.
        imageAdapter = new ImageAdapter(this, getIntent().getStringArrayListExtra("list"));
        vp.setAdapter(imageAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return imageAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each page's title is a bare ImageView dot with 8 px of left padding that spaces
                // the dots apart.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(activity);
                ImageView iv = new ImageView(activity);
                iv.setPadding(8, 0, 0, 0);

                commonPagerTitleView.setContentView(iv);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    // Scroll progress is ignored, so a dot changes only when its page is selected
                    // (white) or deselected (black).
                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {
                    }

                    @Override
                    public void onSelected(int i, int i1) {
                        iv.setImageResource(R.drawable.point_white);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        iv.setImageResource(R.drawable.point_black);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        vpi.setNavigator(commonNavigator);
        // Ties the navigator to the pager, so swiping selects the matching dot.
        ViewPagerHelper.bind(vpi, vp);

        courseModel = getDefaultViewModelProviderFactory().create(CourseModel.class);
        courseModel.getRecordResp().observe(this, new HWHttpObserver<HttpResp<ItemCourseLearningRecord>>(this) {

            @Override
            public void onSuccess(HttpResp<ItemCourseLearningRecord> response) {
                if (TextUtils.isEmpty(id))
                    id = response.getData().getId();
                // Schedules the next report 20 s after each response, including failures, while the
                // screen is resumed.
                inFlight = false;
                if (resumed)
                    vp.getHandler().postDelayed(runnable, 20 * 1000);
            }

            @Override
            public void onError(HttpResp response) {
                inFlight = false;
                if (resumed)
                    vp.getHandler().postDelayed(runnable, 20 * 1000);
            }
        });

        // The first report sends duration 1 with a null id, and its response supplies the id used
        // afterwards.
        if (contentId != null && arrangementStudentId != null) {
            inFlight = true;
            courseModel.submitResourceRecord(id, contentId, studentContentId, arrangementStudentId, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // While a report is pending, its response queues the next one, so skipping here keeps a
        // single chain.
        if (contentId != null && arrangementStudentId != null && !inFlight)
            vp.postDelayed(runnable, 20 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Removes the queued report. onResume queues it again.
        vp.getHandler().removeCallbacks(runnable);
    }

    /**
     * Each run stands for one 20 000 ms interval, so the reported duration grows by 20.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            duration += 20;
            inFlight = true;
            courseModel.submitResourceRecord(id, contentId, studentContentId, arrangementStudentId, duration);
        }
    };

    /**
     * Overridden so the back button can be bound directly to finish, and it adds no behaviour of
     * its own.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void finish() {
        super.finish();
    }
}
