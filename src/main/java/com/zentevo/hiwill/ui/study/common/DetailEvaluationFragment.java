/*
 * Lists course evaluations in a swipe-to-refresh RecyclerView, with pull-to-refresh and load-more
 * paging. The "is_private" argument decides which adapter and view model are built;
 * queryEvaluations uses the same flag to pick the request. Each request records in isClear whether
 * its response should replace or append the list. The observer then advances page, updates the
 * total label and ends load-more once the last page is reached. The adapter is a local captured by
 * the listeners and the observer, so it lives as long as the view they are bound to.
 */
package com.zentevo.hiwill.ui.study.common;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.view.LinearItemDecoration;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.item.ItemAutoCourseEvaluation;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseEvaluation;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.HiwillStudyVideoModel;
import com.zentevo.hiwill.model.child.PrivateStudyVideoModel;
import com.zentevo.hiwill.ui.study.common.adapter.DetailHiwillEvaluateAdapter;
import com.zentevo.hiwill.ui.study.common.adapter.DetailPrivateEvaluateAdapter;

public class DetailEvaluationFragment extends HWFragment {

    private static DetailEvaluationFragment instance;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    private HiwillStudyVideoModel hiwillStudyVideoModel;

    /**
     * Last page number loaded successfully; the observer moves it on.
     */
    private int page;
    private boolean isClear;

    private String courseID;
    private PrivateStudyVideoModel privateStudyVideoModel;
    private boolean isPrivate;

    /**
     * Returns one lazily created shared instance, so paging state and arguments carry over between
     * uses.
     */
    public static DetailEvaluationFragment getInstance() {
        if (instance == null) {
            instance = new DetailEvaluationFragment();
        }
        return instance;
    }

    /**
     * The course id goes in with putSerializable under "courseID", and onActivityCreated reads it
     * back with getString, which works because it is a String.
     */
    public void setArguments(boolean isPrivate,String courseID) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_private", isPrivate);
        bundle.putSerializable("courseID", courseID);
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both values are cached in fields here, so queryEvaluations does not need the bundle on
        // every page.
        courseID=getArguments().getString("courseID");
        isPrivate=getArguments().getBoolean("is_private");
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> {
            queryEvaluations(true);
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new LinearItemDecoration(getContext()
                , LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.def_padding)));
        // Only the model matching isPrivate is created, and the other stays null, so every later
        // call must branch on the same flag.
        if (isPrivate){
            DetailPrivateEvaluateAdapter evaluateAdapter = new DetailPrivateEvaluateAdapter(getContext());
            evaluateAdapter.bindToRecyclerView(rv);
            // Scrolling to the end asks for page + 1 without clearing.
            evaluateAdapter.setOnLoadMoreListener(() -> {
                queryEvaluations(false);
            }, rv);
            privateStudyVideoModel = getDefaultViewModelProviderFactory().create(PrivateStudyVideoModel.class);
            privateStudyVideoModel.getEvaluationListResp()
                    .observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<PageResp<ItemPrivateAutoCourseEvaluation>>>(getContext()) {
                        @Override
                        public void onChanged(HttpResp<PageResp<ItemPrivateAutoCourseEvaluation>> pageRespHttpResp) {
                            super.onChanged(pageRespHttpResp);
                            if (srl.isRefreshing()) {
                                srl.setRefreshing(false);
                            }
                            if (evaluateAdapter.isLoading()) {
                                evaluateAdapter.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onSuccess(HttpResp<PageResp<ItemPrivateAutoCourseEvaluation>> httpResp) {
                            PageResp<ItemPrivateAutoCourseEvaluation> pageResp = httpResp.getData();
                            // Shows the server's total record count inside full-width parentheses,
                            // not the number of rows loaded.
                            tvTotal.setText(String.format("（%d条）", pageResp.getTotal()));
                            // A refresh resets page to 1 and a load-more adds one; for example,
                            // with 3 pages the list starts at 1, and two load-mores bring it to 3.
                            page = isClear ? 1 : page + 1;
                            if (isClear) {
                                isClear = false;
                                evaluateAdapter.setNewData(pageResp.getRecords());
                            } else {
                                evaluateAdapter.addData(pageResp.getRecords());
                            }
                            // Once page reaches the server's page count (3 <= 3 in the example),
                            // load-more is ended, and passing true hides the end-of-list footer.
                            if (httpResp.getData().getPages() <= page) {
                                evaluateAdapter.loadMoreEnd(true);
                            }
                        }
                    });
        }else {
            // The same paging flow as the private branch, with a different adapter and item type.
            DetailHiwillEvaluateAdapter evaluateAdapter = new DetailHiwillEvaluateAdapter(getContext());
            evaluateAdapter.bindToRecyclerView(rv);
            evaluateAdapter.setOnLoadMoreListener(() -> {
                queryEvaluations(false);
            }, rv);
            hiwillStudyVideoModel = getDefaultViewModelProviderFactory().create(HiwillStudyVideoModel.class);
            hiwillStudyVideoModel.getEvaluationResp()
                    .observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<PageResp<ItemAutoCourseEvaluation>>>(getContext()) {
                        @Override
                        public void onChanged(HttpResp<PageResp<ItemAutoCourseEvaluation>> pageRespHttpResp) {
                            super.onChanged(pageRespHttpResp);
                            if (srl.isRefreshing()) {
                                srl.setRefreshing(false);
                            }
                            if (evaluateAdapter.isLoading()) {
                                evaluateAdapter.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onSuccess(HttpResp<PageResp<ItemAutoCourseEvaluation>> httpResp) {
                            PageResp<ItemAutoCourseEvaluation> pageResp = httpResp.getData();
                            tvTotal.setText(String.format("（%d条）", pageResp.getTotal()));
                            page = isClear ? 1 : page + 1;
                            if (isClear) {
                                isClear = false;
                                evaluateAdapter.setNewData(pageResp.getRecords());
                            } else {
                                evaluateAdapter.addData(pageResp.getRecords());
                            }
                            if (httpResp.getData().getPages() <= page) {
                                evaluateAdapter.loadMoreEnd(true);
                            }
                        }
                    });
        }
        // The first load runs only after the observer is registered, so its response is not
        // missed.
        queryEvaluations(true);
    }

    private void queryEvaluations(boolean isClear) {
        // The spinner is shown for load-more requests too; the observer's onChanged clears it.
        srl.setRefreshing(true);
        int paged;
        if (isClear) {
            paged = 1;
        } else {
            paged = page + 1;
        }
        // The isClear field is set before the request so the observer sees the value for this
        // request; page itself advances only when the request succeeds.
        this.isClear = isClear;
        if (isPrivate) {
            // The two models take their arguments in different orders: page first here, course id
            // first below.
            privateStudyVideoModel.queryEvaluationList(paged,courseID);
        }else {
            hiwillStudyVideoModel.queryEvaluations(courseID, paged);
        }
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        pop();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_auto_detail_evaluation;
    }
}
