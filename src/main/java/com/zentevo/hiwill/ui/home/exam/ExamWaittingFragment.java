/*
 * Shows a paged, pull-to-refresh list of exams still to be taken, each with its time window and
 * duration, and opens ExamStartActivity with the tapped item. queryExams stores isClear and asks
 * ExamModel.queryWait for page 1 or the next page. The observer on getExamsResp then moves page
 * on, replaces or appends rows, and stops load-more at the last page. Becoming visible triggers a
 * refresh from page 1.
 */
package com.zentevo.hiwill.ui.home.exam;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.item.ItemExam;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;
import com.zentevo.hiwill.ui.home.exam.exam.ExamStartActivity;

/**
 * 待完成考试
 */
public class ExamWaittingFragment extends HWFragment {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv) RecyclerView rv;
    private ExamModel examModel;
    /**
     * page is the last loaded page number, starting at 1. isClear tells the next response to
     * replace the list instead of appending to it.
     */
    private int page;
    private boolean isClear;

    private final BaseQuickAdapter<ItemExam, BaseViewHolder> waitAdapter = new BaseAdapter<ItemExam, BaseViewHolder>(R.layout.item_exam_wait) {
        @Override
        protected void convert(BaseViewHolder helper, ItemExam item) {
            helper.setText(R.id.tv_name, item.getName());
            // The start and end strings are stacked on three lines, with a tilde on the middle
            // one.
            helper.setText(R.id.tv_date, item.getStartTimeStr() + "\n~\n" + item.getEndTimeStr());
            // The duration is shown as it comes, with an apostrophe appended as its unit mark.
            helper.setText(R.id.tv_grade, item.getExamDuration() + "'");
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srl.setColorSchemeResources(R.color.colorPrimary);

        srl.setOnRefreshListener(() -> queryExams(true));

        waitAdapter.bindToRecyclerView(rv);
        waitAdapter.setEmptyView(getEmptyView("暂时还没有需要完成的考试哦~",R.mipmap.icon_exam_empty));
        waitAdapter.setOnLoadMoreListener(() -> queryExams(false), rv);
        // The whole tapped ItemExam is passed on, not only its id.
        waitAdapter.setOnItemClickListener((adapter, view, position) -> ExamStartActivity.startActivity(getContext(), waitAdapter.getItem(position)));

        // The model must exist before onSupportVisible calls queryExams, which reads examModel.
        examModel = getDefaultViewModelProviderFactory().create(ExamModel.class);

        examModel.getExamsResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<PageResp<ItemExam>>>(getContext(), srl, waitAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemExam>> resp) {
                // A refresh reply resets page to 1; each load-more reply adds one, so page 2
                // becomes 3.
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    isClear = false;
                    waitAdapter.setNewData(resp.getData().getRecords());
                } else {
                    waitAdapter.addData(resp.getData().getRecords());
                }
                // With pages = 3, the reply that makes page 3 ends load-more and hides the footer,
                // so no request for page 4 is made.
                if (resp.getData().getPages() <= page) waitAdapter.loadMoreEnd(true);
            }

        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        queryExams(true);
    }

    private void queryExams(boolean isClear) {
        srl.setRefreshing(true);
        // isClear is set before queryWait, because the observer reads it when the response
        // arrives and moves page on. Refresh requests page 1; load-more requests the next page.
        this.isClear = isClear;
        examModel.queryWait(isClear ? 1 : page + 1);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_exam_waitting;
    }
}
