/*
 * Shows a paged two-column grid of the user's self-study courses, in one of two variants chosen by
 * the "is_private" argument. The variants are private courses and other courses. Each has its own
 * adapter, response LiveData, detail screen and UserModel query, and only the chosen variant's
 * adapter and observer are wired up. Every load goes through queryAutoCourses. The lazy first show
 * and pull-to-refresh request page 1 and replace the list; load-more requests the next page and
 * appends to it. The observer's onChanged clears the refresh spinner and load-more state on every
 * response. Its onSuccess advances the page counter and ends load-more once the server's page
 * count is reached. The fields page and isClear carry request state from the query to its
 * response.
 */
package com.zentevo.hiwill.ui.user.study;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.base.view.GridItemDecoration;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.MyAutoCourses;
import com.zentevo.hiwill.bean.item.ItemMyAutoCourse;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourse;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.ui.study.hiwill.detail.StudyDetailActivity;
import com.zentevo.hiwill.ui.study.privat.detail.PrivateStudyDetailActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

public class MyStudyFragment extends HWFragment {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_total)
    RecyclerView rvTotal;

    /**
     * This is half the screen width in pixels, matching one grid column, and is passed to the
     * image URL builder.
     */
    private int imageWidth;
    /**
     * This is 100dp converted to pixels for the current display density.
     */
    private int imageHeight;
    private boolean isPrivate;
    /**
     * This is the last page loaded successfully, and stays 0 until the first success.
     */
    private int page;
    /**
     * Set by each query and read when its response arrives, to choose between replacing and
     * appending. A successful refresh resets it to false.
     */
    private boolean isClear;

    private UserModel userModel;

    /**
     * Wraps the flag in the arguments Bundle, which the framework restores with the fragment.
     * MyStudyActivity's pager adapter calls this right after constructing the fragment.
     */
    public void setArguments(boolean isPrivate) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_private", isPrivate);
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // For example, a 1080px-wide screen gives 540.
        imageWidth = getResources().getDisplayMetrics().widthPixels / 2;
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics());

        // getArguments() is dereferenced here, so the fragment must have been created through
        // setArguments(boolean).
        isPrivate = getArguments().getBoolean("is_private", false);

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryAutoCourses(true);
            }
        });

        // Two columns match the half-screen image width computed above.
        rvTotal.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvTotal.addItemDecoration(new GridItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.def_margin), -1));

        // This must run after isPrivate is read, since isPrivate decides which adapter gets bound.
        initAdapter();

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        // This needs userModel set first, and observes only the LiveData for the chosen variant.
        initResp();
    }

    private void initResp() {
        if (isPrivate) {
            userModel.getPrivateAutoCourseResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<PageResp<ItemPrivateAutoCourse>>>(getContext()) {
                @Override
                public void onChanged(HttpResp<PageResp<ItemPrivateAutoCourse>> pageRespHttpResp) {
                    // The code after super runs for every response, successful or not, so the
                    // spinner and load-more footer never stay stuck.
                    super.onChanged(pageRespHttpResp);
                    if (srl.isRefreshing())
                        srl.setRefreshing(false);
                    if (privateCourseAdapter.isLoading()) {
                        privateCourseAdapter.loadMoreComplete();
                    }
                }

                @Override
                public void onSuccess(HttpResp<PageResp<ItemPrivateAutoCourse>> pageRespHttpResp) {
                    // A refresh sets page to 1, while a load-more bumps it by one; for example, 2
                    // becomes 3. The counter moves only here, on success.
                    page = isClear ? 1 : page + 1;
                    if (isClear) {
                        isClear = false;
                        privateCourseAdapter.setNewData(pageRespHttpResp.getData().getRecords());
                    } else {
                        privateCourseAdapter.addData(pageRespHttpResp.getData().getRecords());
                    }
                    // For example, pages = 3 and page = 3 ends load-more. An empty result
                    // reporting 0 pages also ends it after page 1.
                    if (pageRespHttpResp.getData().getPages() <= page) {
                        privateCourseAdapter.loadMoreEnd(true);
                    }
                }
            });
        } else {
            userModel.getAutoCourseResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<MyAutoCourses>>(getContext()) {
                @Override
                public void onChanged(HttpResp<MyAutoCourses> pageRespHttpResp) {
                    super.onChanged(pageRespHttpResp);
                    if (srl.isRefreshing())
                        srl.setRefreshing(false);
                    if (hiwillCourseAdapter.isLoading()) {
                        hiwillCourseAdapter.loadMoreComplete();
                    }
                }

                @Override
                public void onSuccess(HttpResp<MyAutoCourses> pageRespHttpResp) {
                    // This is the same page bookkeeping as the private branch, applied to the
                    // other adapter.
                    page = isClear ? 1 : page + 1;
                    if (isClear) {
                        isClear = false;
                        hiwillCourseAdapter.setNewData(pageRespHttpResp.getData().getRecords());
                    } else {
                        hiwillCourseAdapter.addData(pageRespHttpResp.getData().getRecords());
                    }
                    if (pageRespHttpResp.getData().getPages() <= page) {
                        hiwillCourseAdapter.loadMoreEnd(true);
                    }
                }
            });
        }
    }

    private void initAdapter() {
        if (isPrivate) {
            // Binding attaches the adapter to the RecyclerView, and the empty view and load-more
            // listener rely on that attachment.
            privateCourseAdapter.bindToRecyclerView(rvTotal);
            privateCourseAdapter.setEmptyView(getEmptyView("暂无自主学习课程", R.mipmap.learning_bg_empty));
            privateCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the private detail screen with the tapped course's id.
                    PrivateStudyDetailActivity.startActivity(getContext(), privateCourseAdapter.getItem(position).getId());
                }
            });
            privateCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more asks for page + 1 without clearing. Completion and end-of-data are
                    // signalled from the observer in initResp.
                    queryAutoCourses(false);
                }
            });
        } else {
            hiwillCourseAdapter.bindToRecyclerView(rvTotal);
            hiwillCourseAdapter.setEmptyView(getEmptyView("暂无自主学习课程", R.mipmap.learning_bg_empty));
            hiwillCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the regular detail screen with the tapped course's id.
                    StudyDetailActivity.startActivity(getContext(), hiwillCourseAdapter.getItem(position).getId());
                }
            });
            hiwillCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    queryAutoCourses(false);
                }
            });
        }
    }

    /**
     * Field initializers run at construction, so both adapters exist before onActivityCreated even
     * though they are declared further down.
     */
    private BaseQuickAdapter<ItemMyAutoCourse, BaseViewHolder> hiwillCourseAdapter = new BaseAdapter<ItemMyAutoCourse, BaseViewHolder>(R.layout.item_my_auto_list) {
        @Override
        protected void convert(BaseViewHolder helper, ItemMyAutoCourse item) {
            CircleImageView civ = helper.getView(R.id.civ);
            // imageWidth and imageHeight are read at bind time, which is after onActivityCreated
            // has set them.
            GlideApp.with(getContext()).load(Constant.getOSSImageURL(item.getPoster(), imageWidth, imageHeight)).into(civ);
            helper.setText(R.id.tv_course_name, item.getName());
            helper.setText(R.id.tv_school_name, item.getOrganName());
            // For example, 3 read lessons out of 10 renders as "已学3/10课时".
            helper.setText(R.id.tv_read_lesson, String.format("已学%d/%d课时", item.getReadLessons(), item.getTotalLessons()));
        }
    };

    /**
     * The private variant fills the same row layout from the cover URL, subject name and chapter
     * counts instead.
     */
    private BaseQuickAdapter<ItemPrivateAutoCourse, BaseViewHolder> privateCourseAdapter = new BaseAdapter<ItemPrivateAutoCourse, BaseViewHolder>(R.layout.item_my_auto_list) {
        @Override
        protected void convert(BaseViewHolder helper, ItemPrivateAutoCourse item) {
            CircleImageView civ = helper.getView(R.id.civ);
            GlideApp.with(getContext()).load(Constant.getOSSImageURL(item.getCoverUrl(), imageWidth, imageHeight)).into(civ);
            helper.setText(R.id.tv_course_name, item.getName());
            helper.setText(R.id.tv_school_name, item.getSubjectName());
            helper.setText(R.id.tv_read_lesson, String.format("已学%d/%d课时", item.getLearnedChapterNum(), item.getChapterNum()));
        }
    };

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load happens on the first lazy show, not in onActivityCreated, and starts as a
        // refresh from page 1.
        queryAutoCourses(true);
    }

    /**
     * A refresh requests page 1. A load-more requests the page after the last loaded one, so page 2
     * leads to a request for page 3, and page only advances once the request succeeds. isClear is
     * saved so the response knows whether to replace or append.
     */
    private void queryAutoCourses(boolean isClear) {
        // The spinner is shown for load-more too; onChanged in initResp clears it when any
        // response arrives.
        srl.setRefreshing(true);
        int nextPage = isClear ? 1 : page + 1;
        // Stored in a field because the response is delivered separately through the observed
        // LiveData.
        this.isClear = isClear;
        if (isPrivate)
            userModel.queryPrivateAutoCourses(nextPage);
        else
            userModel.queryAutoCourses(nextPage);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_my_study;
    }
}
