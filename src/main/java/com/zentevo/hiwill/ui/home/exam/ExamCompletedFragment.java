/*
 * Shows a paged, pull-to-refresh list of completed exams and opens the grade screen for rows whose
 * result is shown. A refresh or a load-more calls queryExams, which stores isClear and asks
 * ExamModel for a page. The observer on getExamsResp then moves page on, replaces or appends rows,
 * and ends load-more on the last page. Every time the fragment becomes visible it reloads from
 * page 1. queryExams needs srl and examModel, which are set up in onActivityCreated.
 */
package com.zentevo.hiwill.ui.home.exam;

import android.graphics.Color;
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
import com.zentevo.hiwill.ui.home.exam.grade.GradeActivity;

/**
 * 已完成考试
 */
public class ExamCompletedFragment extends HWFragment {


    @BindView(R.id.srl) SwipeRefreshLayout srl;
    @BindView(R.id.rv) RecyclerView rv;
    private ExamModel examModel;
    /**
     * page is the last loaded page number, starting at 1. isClear tells the next response to
     * replace the list instead of appending to it.
     */
    private int page;
    private boolean isClear;


    /**
     * Rows show a placeholder grade when showResult or examResult is 0; otherwise the score is
     * shown, coloured by examResult.
     */
    private final BaseQuickAdapter<ItemExam, BaseViewHolder> completedAdapter = new BaseAdapter<ItemExam, BaseViewHolder>(R.layout.item_exam_completed) {
        @Override
        protected void convert(BaseViewHolder helper, ItemExam item) {

            helper.setText(R.id.tv_name, item.getName());

            if (0 == item.getShowResult()){
                helper.setText(R.id.tv_date,"暂无");
                helper.setText(R.id.tv_grade,"暂无");

            }else if (0 == item.getExamResult()){
                helper.setText(R.id.tv_date,"暂无");
                helper.setText(R.id.tv_grade,"暂无");
            }else {

                // examResult 3 gives one colour to both the grade and its unit, and any other
                // nonzero result gives the other colour.
                if (item.getExamResult() == 3){
                    helper.setTextColor(R.id.tv_grade, Color.parseColor("#FF933A"));
                    helper.setTextColor(R.id.tv_grade_unit, Color.parseColor("#FF933A"));
                }else {
                    helper.setTextColor(R.id.tv_grade, Color.parseColor("#00BB88"));
                    helper.setTextColor(R.id.tv_grade_unit, Color.parseColor("#00BB88"));

                }

                helper.setText(R.id.tv_grade, String.valueOf(item.getScore()));
            }

            // This runs for every row after the branches, so tv_date always ends up holding the
            // end time string.
            helper.setText(R.id.tv_date, item.getEndTimeStr());



        }

    };


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryExams(true));

        completedAdapter.bindToRecyclerView(rv);
        completedAdapter.setEmptyView(getEmptyView("暂时还没有已完成的考试哦~",R.mipmap.icon_exam_empty));
        completedAdapter.setOnLoadMoreListener(() -> queryExams(false), rv);
        completedAdapter.setOnItemClickListener((adapter, view, position) -> {

            // getItem can return null for a position outside the list, hence the null check. Only
            // rows with a nonzero examResult open GradeActivity, the same rows that convert shows
            // a score for.
            ItemExam item = completedAdapter.getItem(position);

            //是否显示成绩：0不显示
            if (item != null &&  item.getShowResult() != 0){
                if (item.getExamResult() != 0){
                    GradeActivity.startActivity(getContext(), item.getId());
                }
            }


        });
        // The model is built straight from the factory rather than fetched through a
        // ViewModelProvider, so this fragment holds its own instance.
        examModel = getDefaultViewModelProviderFactory().create(ExamModel.class);

        // The observer is tied to the view lifecycle, so it stops getting updates once the view is
        // destroyed.
        examModel.getExamsResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<PageResp<ItemExam>>>(getContext(), srl, completedAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemExam>> resp) {
                // A refresh reply sets page to 1, and each load-more reply adds one, so a refresh
                // followed by two load-mores leaves page at 3.
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    isClear = false;
                    completedAdapter.setNewData(resp.getData().getRecords());
                } else {
                    completedAdapter.addData(resp.getData().getRecords());
                }
                // With pages = 3, load-more ends on the reply that makes page 3; passing true
                // hides the end-of-list footer.
                if (resp.getData().getPages() <= page) {
                    completedAdapter.loadMoreEnd(true);
                }
            }
        });


    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads from page 1 each time the tab is shown, so results that changed elsewhere appear
        // on return.
        queryExams(true);
    }


    private void queryExams(boolean isClear) {
        // isClear is set before the request, because the response handler reads it and moves page on.
        // Refresh requests page 1; after pages 1 and 2, load-more requests page 3.
        srl.setRefreshing(true);
        this.isClear = isClear;
        examModel.queryCompleted(isClear ? 1 : page + 1);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_exam_completed;
    }
}
