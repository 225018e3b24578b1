/*
 * Lists a student's past attempts at one course test, each row with its time range, duration and
 * score, in pages that a pull-to-refresh reloads from the first page and a scroll to the end
 * extends. queryList records whether the request is a refresh and asks CourseModel for a page; the
 * record-list observer then advances the page counter and replaces or appends rows. The header
 * shows the test's name and an icon picked from its module number.
 */
package com.zentevo.hiwill.ui.home.course.detail.test.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemCourseLearningRecord;
import com.zentevo.hiwill.bean.item.ItemCourseTest;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.CourseModel;

public class CourseTestRecordActivity extends HWActivity {

    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Last page loaded, 0 until the first response; it moves only in the observer, so a failed
     * request leaves it unchanged and the next load-more asks for the same page again.
     */
    private int page;
    private boolean isClear;

    private ItemCourseTest item;
    private CourseModel courseModel;

    /**
     * Each row is filled from one ItemCourseLearningRecord, with duration shown as its raw number.
     */
    private final BaseQuickAdapter<ItemCourseLearningRecord, BaseViewHolder> listAdapter = new BaseQuickAdapter<ItemCourseLearningRecord, BaseViewHolder>(R.layout.item_course_test_record) {
        @Override
        protected void convert(BaseViewHolder helper, ItemCourseLearningRecord item) {
            helper.setText(R.id.tv_date, item.getStartTimeStr() + " ~ " + item.getEndTimeStr());
            helper.setText(R.id.tv_duration, String.valueOf(item.getDuration()));
            helper.setText(R.id.tv_score, item.getScoreStr());
        }
    };

    /**
     * The item travels as a Serializable extra and is read back under the same key in onCreate.
     */
    public static void startActivity(Context context, ItemCourseTest item) {
        Intent intent = new Intent(context, CourseTestRecordActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_test_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (ItemCourseTest) getIntent().getSerializableExtra("item");

        // 根据测试模块类型显示图标
        if (item.getModule() == 2 || item.getModule() == 3 || item.getModule() == 4) {
            // Modules 2 to 4 share one icon; a module outside 2 to 6 sets no image, leaving ivType
            // as the layout defines it.
            ivType.setImageResource(R.mipmap.icon_course_detail_list_exe);
        } else if (item.getModule() == 5) {
            ivType.setImageResource(R.mipmap.icon_course_detail_list_emulation);
        } else if (item.getModule() == 6) {
            ivType.setImageResource(R.mipmap.icon_course_detail_list_test);
        }
        tvName.setText(item.getName());

        srl.setColorSchemeResources(R.color.colorPrimary);
        // Refresh and load-more both go through queryList and differ only in its flag.
        srl.setOnRefreshListener(() -> queryList(true));
        listAdapter.bindToRecyclerView(rv);
        listAdapter.setOnLoadMoreListener(() -> queryList(false), rv);

        courseModel = getDefaultViewModelProviderFactory().create(CourseModel.class);
        courseModel.getRecordListResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemCourseLearningRecord>>>(this, srl, listAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemCourseLearningRecord>> resp) {
                // After a refresh page becomes 1; after a load-more it advances by one. Example:
                // with 3 pages, the second load-more sets page to 3, and 3 <= 3 calls loadMoreEnd
                // so no further page is requested.
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    isClear = false;
                    listAdapter.setNewData(resp.getData().getRecords());
                } else {
                    listAdapter.addData(resp.getData().getRecords());
                }
                if (resp.getData().getPages() <= page) {
                    listAdapter.loadMoreEnd(true);
                }
            }
        });
        // The first load is a refresh, fetching page 1 and showing the spinner.
        queryList(true);
    }

    /**
     * 查询列表
     */
    private void queryList(boolean isClear) {
        srl.setRefreshing(true);
        // A refresh restarts at page 1; load-more advances, e.g. from page 2 to 3.
        // Read by the observer to choose between replacing the list and appending to it.
        this.isClear = isClear;
        courseModel.queryTestRecordList(item.getStudentContentTestId(), isClear ? 1 : page + 1);
    }
}
