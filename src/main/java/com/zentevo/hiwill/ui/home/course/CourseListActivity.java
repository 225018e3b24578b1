/*
 * Lists the user's courses page by page, with pull-to-refresh, load-more and two tabs: all courses
 * or finished ones. Every request goes through queryList, which records whether it is a refresh
 * and asks CourseModel for page 1 or the next page. The LiveData observer then replaces or appends
 * the adapter data and updates page. Tapping a row opens CourseDetailActivity for that item's
 * arrangementId.
 */
package com.zentevo.hiwill.ui.home.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemCourse;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.CourseModel;
import com.zentevo.hiwill.ui.home.course.detail.CourseDetailActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

public class CourseListActivity extends HWActivity {

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindDimen(R.dimen.study_image_width)
    int width;
    @BindDimen(R.dimen.study_image_height)
    int height;

    /**
     * Filter sent with each query: 1 while rb_total is checked, 2 for rb_finish. The default of 1
     * is what the first load in onCreate uses.
     */
    private int status = 1;
    /**
     * Last 1-based page loaded. A successful refresh resets it to 1 and a successful load-more
     * advances it by one.
     */
    private int page;
    /**
     * Each queryList call sets this, and the next successful response reads it to choose between
     * replacing and appending. If a second request starts before the first one answers, the latest
     * value applies to both responses.
     */
    private boolean isClear;
    private int clickPosition;

    private CourseModel courseModel;
    /**
     * Binds each row: the cover image, the progress ring, the name and the description.
     */
    private BaseQuickAdapter<ItemCourse, BaseViewHolder> listAdapter = new BaseQuickAdapter<ItemCourse, BaseViewHolder>(R.layout.item_course) {
        @Override
        protected void convert(BaseViewHolder helper, ItemCourse item) {
            // The cover is requested at the bound study image size through getOSSImageURL.
            // progressRate is truncated to an int for the ring.
            GlideApp.with(activity).load(Constant.getOSSImageURL(item.getCoverUrl(), width, height)).into((ImageView) helper.getView(R.id.iv));
            helper.setProgress(R.id.rpb, (int) item.getProgressRate());
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_desc, item.getDescription());
        }
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CourseListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        srl.setColorSchemeResources(R.color.colorPrimary);
        // A pull-to-refresh always reloads from page 1.
        srl.setOnRefreshListener(() -> queryList(true));

        // Switching tabs reloads from page 1, so the previous filter's rows are replaced rather
        // than extended.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_total) {
                status = 1;
                queryList(true);
            } else if (checkedId == R.id.rb_finish) {
                status = 2;
                queryList(true);
            }
        });

        listAdapter.bindToRecyclerView(rv);
        listAdapter.setEmptyView(getEmptyView(Color.parseColor("#F6F6FA"), "暂无课程安排", R.mipmap.icon_list_data_empty));
        // Load-more asks for page + 1 without clearing the list.
        listAdapter.setOnLoadMoreListener(() -> queryList(false), rv);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickPosition = position;
            // getData() is the adapter's current list, so position picks the tapped course.
            CourseDetailActivity.startActivity(activity, listAdapter.getData().get(position).getArrangementId());
        });

        courseModel = getDefaultViewModelProviderFactory().create(CourseModel.class);
        courseModel.getCoursesResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemCourse>>>(this, srl, listAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemCourse>> body) {
                // Example: a refresh with pages = 3 sets page to 1. Two load-mores then bring it
                // to 2 and then 3, and since 3 <= 3 load-more ends. A response with pages = 0 ends
                // load-more at once.
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    // Reset straight away so that the following load-more responses append.
                    isClear = false;
                    listAdapter.setNewData(body.getData().getRecords());
                } else {
                    listAdapter.addData(body.getData().getRecords());
                }

                if (body.getData().getPages() <= page)
                    listAdapter.loadMoreEnd(true);
            }
        });

        queryList(true);
    }

    @OnClick({R.id.btn_back})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_back)
            finish();
    }

    private void queryList(boolean isClear) {
        // The spinner shows for every request, including load-more and tab changes.
        srl.setRefreshing(true);
        this.isClear = isClear;
        // page is not changed here; it only moves in onSuccess. A failed request therefore leaves
        // it where it was, and the next load-more asks for the same page again.
        courseModel.queryList(isClear ? 1 : page + 1, status);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_list;
    }

}
