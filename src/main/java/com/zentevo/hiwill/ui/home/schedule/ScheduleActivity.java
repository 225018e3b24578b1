/*
 * Lists the user's rotation schedule and tutors. onCreate wires a ScheduleAdapter with an empty
 * view and item clicks that open ScheduleDetailActivity, and registers one observer on
 * ScheduleModel's schedule response. onResume calls querySchedule each time the screen becomes
 * active, so the list reloads after returning from other screens. Each response replaces
 * allTutorList, rebuilds the tutor pager and dot indicator through showTeacherData, and replaces
 * the list data; a null payload clears all three. The menu button forwards allTutorList, possibly
 * null, to ScheduleTotalTeacherActivity.
 */
package com.zentevo.hiwill.ui.home.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Schedule;
import com.zentevo.hiwill.bean.item.ItemScheduleTeacher;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ScheduleModel;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ScheduleActivity extends HWActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.vpi)
    MagicIndicator vpi;

    private ScheduleAdapter scheduleAdapter;
    private ScheduleTeacherAdapter teacherAdapter;
    private ScheduleModel scheduleModel;
    private ArrayList<ItemScheduleTeacher> allTutorList;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ScheduleActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rv.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new ScheduleAdapter(this);
        scheduleAdapter.bindToRecyclerView(rv);
        // Shown by the adapter whenever the list is null or empty, including after a null payload.
        scheduleAdapter.setEmptyView(getEmptyView("暂无轮科排班", R.mipmap.scheduling_bg_empty));
        scheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's ItemSchedule is handed to the detail screen as an intent extra.
                ScheduleDetailActivity.startActivity(activity, scheduleAdapter.getItem(position));
            }
        });

        scheduleModel = getDefaultViewModelProviderFactory().create(ScheduleModel.class);
        scheduleModel.getScheduleResp().observe(this,
            new HWHttpObserver<HttpResp<Schedule>>(this) {
                @Override
                public void onSuccess(HttpResp<Schedule> resp) {
                    // The else branch clears values from an earlier response, so the menu and
                    // pager do not keep stale tutors.
                    if (resp.getData() != null) {
                        allTutorList = resp.getData().getAllTutorList();
                        showTeacherData(resp.getData().getTutor());
                        scheduleAdapter.setNewData(resp.getData().getScheduleList());
                    } else {
                        allTutorList = null;
                        showTeacherData(null);
                        scheduleAdapter.setNewData(null);
                    }
                }
            });
    }

    /**
     * Builds a new adapter and a new navigator on every response; the navigator's getCount reads
     * the teacherAdapter field, so both are replaced together and the closing bind ties the
     * indicator to the new pager.
     */
    private void showTeacherData(ItemScheduleTeacher tutor) {
        teacherAdapter = new ScheduleTeacherAdapter(this, tutor);
        vp.setAdapter(teacherAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Adjust mode spreads the dot views evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return teacherAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each page is represented by a dot image rather than text; the listener below
                // swaps between the selected and unselected drawables.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(activity);

                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(R.drawable.icon_indicator_unselect);
                // The 16 is raw pixels, giving a left gap between neighbouring dots.
                imageView.setPadding(16, 0, 0, 0);
                commonPagerTitleView.setContentView(imageView);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        imageView.setImageResource(R.drawable.icon_indicator_select);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        imageView.setImageResource(R.drawable.icon_indicator_unselect);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the dot images alone mark the current page.
                return null;
            }
        });

        vpi.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, which drives
        // onSelected and onDeselected above.
        ViewPagerHelper.bind(vpi, vp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume right after onCreate as well, which performs the initial load.
        scheduleModel.querySchedule();
    }

    @OnClick({R.id.btn_back, R.id.btn_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_menu:
                // allTutorList is null until a response with data arrives.
                ScheduleTotalTeacherActivity.startActivity(this, allTutorList);
                break;
        }
    }
}
