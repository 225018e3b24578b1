/*
 * Shows the probation lessons for one status as a paged list with pull-to-refresh and load-more.
 * onLazyInitView builds the adapter, wires the refresh and load-more listeners and the ViewModel
 * observer, then requests the first page. queryProbation records in isClear whether the request
 * restarts the list and picks the query by status. The observer's onSuccess reads that flag to
 * replace or append records and to advance page. setStatus must be called before the view
 * initialises, because the adapter copies status when it is built.
 */
package com.zentevo.hiwill.ui.home.probation.child;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.Probations;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ProbationModel;

/**
 * 试听模块子Fragment
 */

public class ProbationChildFragment extends HWFragment {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Chooses both the query and the row badges: 5, 6 or any other value.
     */
    private int status;
    private ProbationChildAdapter childAdapter;
    private ProbationModel probationModel;

    /**
     * The last page loaded, counted from 1. It is 0 until the first query succeeds.
     */
    private int page;
    /**
     * Set by queryProbation and read by onSuccess to tell whether the response replaces the list;
     * onSuccess resets it to false after a replace.
     */
    private boolean isClear;

    public ProbationChildFragment() {
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_probation_child;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        srl.setColorSchemeResources(R.color.colorPrimary);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from page 1 and replaces the current rows.
                queryProbation(true);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives status here once, so a later setStatus call does not change the
        // badges it shows.
        childAdapter = new ProbationChildAdapter(getContext(), status);
        childAdapter.bindToRecyclerView(rv);
        childAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for page + 1 and appends the results.
                queryProbation(false);
            }
        });

        probationModel = getDefaultViewModelProviderFactory().create(ProbationModel.class);
        probationModel.getProbationsResponse().observe(this, new HWHttpObserver<HttpResp<Probations>>(getContext()) {
            @Override
            public void onChanged(HttpResp<Probations> probationsHttpResp) {
                super.onChanged(probationsHttpResp);

                // The spinner and the load-more state are cleared after each response that reaches
                // this observer, before the result itself is handled.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (childAdapter.isLoading()) {
                    childAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(HttpResp<Probations> httpResp) {
                // Recomputes the same page number that queryProbation requested. For example, the
                // first load runs with page 0 and isClear false, so 0 + 1 gives 1; a refresh
                // always gives 1.
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    isClear = false;
                    childAdapter.setNewData(httpResp.getData().getRecords());
                } else {
                    childAdapter.addData(httpResp.getData().getRecords());
                }
                // Once the loaded page reaches the total page count, for example page 3 of 3,
                // load-more stops. Passing true also hides the end-of-list footer.
                if (httpResp.getData().getPages() <= page) {
                    childAdapter.loadMoreEnd(true);
                }
            }

        });

        // The first load passes false, but page is still 0, so it requests page 1 and appends to
        // the empty adapter.
        queryProbation(false);

    }

    private void queryProbation(boolean isClear) {
        // The spinner is shown for load-more requests as well as refreshes; the observer hides it
        // again.
        srl.setRefreshing(true);
        int nextPage = isClear ? 1 : page + 1;
        // Stored for onSuccess, because the response arrives through the shared observer rather
        // than as a return value of this call.
        this.isClear = isClear;
        // 5 待开始, 6 已完成, 其余为已取消
        if (status == 5) {
            // The empty view is set again on each query, with text matching the status being
            // listed.
            childAdapter.setEmptyView(getEmptyView("您还没有未开始的课程哦~", R.mipmap.course_bg_empty));
            probationModel.queryWait(nextPage);
        } else if (status == 6) {
            childAdapter.setEmptyView(getEmptyView("您还没有已完成的课程哦~", R.mipmap.course_bg_empty));
            probationModel.queryCompleted(nextPage);
        } else {
            childAdapter.setEmptyView(getEmptyView("您还没有已取消的课程哦~", R.mipmap.course_bg_empty));
            probationModel.queryCancel(nextPage);
        }
    }


}
