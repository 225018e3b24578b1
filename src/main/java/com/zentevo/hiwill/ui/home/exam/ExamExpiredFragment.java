/*
 * Shows a paged, pull-to-refresh list of expired exams with formatted start and end times, and its
 * rows have no click action. queryExams stores isClear and asks ExamModel.queryExpired for page 1
 * or the next page. The observer on getExamsResp then replaces or appends rows and ends load-more
 * on the last page. The list reloads from page 1 whenever the fragment becomes visible.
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
import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.item.ItemExam;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;

/**
 * 已过期考试
 */
public class ExamExpiredFragment extends HWFragment {


    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * page is the last loaded page number, starting at 1. isClear tells the next response to
     * replace the list instead of appending to it.
     */
    private int page;
    private boolean isClear;
    private ExamModel examModel;


    private BaseQuickAdapter<ItemExam, BaseViewHolder> expiredAdapter = new BaseAdapter<ItemExam, BaseViewHolder>(R.layout.item_exam_expired) {
        @Override
        protected void convert(BaseViewHolder helper, ItemExam item) {

            helper.setText(R.id.tv_name, item.getName());
            // Start and end times are both converted to long and formatted through ZYDate.getDate
            // with the same pattern, so the two columns always match in format.
            helper.setText(R.id.tv_start_time, ZYDate.getDate(Long.valueOf(item.getStartTime()), "yyyy/MM/dd HH:mm:ss"));
            helper.setText(R.id.tv_end_time, ZYDate.getDate(Long.valueOf(item.getEndTime()), "yyyy/MM/dd HH:mm:ss"));

        }
    };


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryExams(true));

        expiredAdapter.bindToRecyclerView(rv);
        expiredAdapter.setEmptyView(getEmptyView("暂时还没有已过期的考试哦~",R.mipmap.icon_exam_empty));
        expiredAdapter.setOnLoadMoreListener(() -> queryExams(false), rv);

        // The model is created here, before the observer and before any queryExams call, which
        // depends on it.
        examModel = getDefaultViewModelProviderFactory().create(ExamModel.class);
        // The observer is tied to the view lifecycle; srl and the adapter go to HWHttpObserver
        // together with the success handler.
        examModel.getExamsResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<PageResp<ItemExam>>>(getContext(), srl, expiredAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemExam>> resp) {
                // A refresh reply sets page to 1 and clears isClear; a load-more reply moves page
                // from, say, 2 to 3.
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    isClear = false;
                    expiredAdapter.setNewData(resp.getData().getRecords());
                } else {
                    expiredAdapter.addData(resp.getData().getRecords());
                }
                // Once page reaches the server's page count, for example 3 of 3, further load-more
                // is stopped and its footer hidden.
                if (resp.getData().getPages() <= page) {
                    expiredAdapter.loadMoreEnd(true);
                }
            }
        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the tab becomes visible the list is refreshed from the first page.
        queryExams(true);
    }


    private void queryExams(boolean isClear) {
        // isClear must be set before queryExpired, because the observer reads it when the
        // response arrives and moves page on.
        srl.setRefreshing(true);
        this.isClear = isClear;
        examModel.queryExpired(isClear ? 1 : page + 1);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_exam_expired;
    }
}
