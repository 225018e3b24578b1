/*
 * One tab of the exam list, showing exams of a single status with pull to refresh and paged
 * loading. queryList records whether a request is a refresh and asks OSCEModel for a page, and the
 * observer on the model's list response then replaces or appends rows and moves page on. page and
 * isClear are shared between the request and its answer, so each answer is read with the isClear
 * of the most recent request.
 */
package com.zentevo.hiwill.ui.home.osce.list;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.item.ItemOSCE;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.OSCEModel;
import com.zentevo.hiwill.ui.home.osce.detail.OSCEDetailActivity;
import com.zentevo.hiwill.ui.home.osce.detail.OSCEScoreActivity;

import java.util.ArrayList;

public class OSCEListFragment extends HWFragment {

    private final OSCEListAdapter osceAdapter = new OSCEListAdapter();
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private OSCEStatusEnum statusEnum;
    /**
     * Last page loaded so far, 0 before any answer arrives.
     */
    private int page;
    /**
     * Set by queryList and read, then cleared, in onSuccess to choose between replacing and
     * appending rows.
     */
    private boolean isClear;

    private OSCEModel osceModel;


    /**
     * status is the code passed to the model's query for this tab.
     */
    public enum OSCEStatusEnum {
        WAIT(1, "未开始"),
        COMPLETE(2, "已结束");

        private final int status;
        private final String name;

        OSCEStatusEnum(int status, String name) {
            this.status = status;
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * No-argument constructor used when the system recreates the fragment; the status then comes
     * only from the arguments.
     */
    public OSCEListFragment() {
    }

    public OSCEListFragment(OSCEStatusEnum statusEnum) {
        this.statusEnum = statusEnum;
        // Kept in the arguments too, so the system can rebuild the tab after rotation or a
        // process restore.
        Bundle bundle = new Bundle();
        bundle.putSerializable("status", statusEnum);
        setArguments(bundle);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_osce_list;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read from the arguments rather than the field, so the tab also works after a no-argument
        // recreation.
        statusEnum = (OSCEStatusEnum) getArguments().getSerializable("status");

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryList(true));

        osceAdapter.setStatusEnum(statusEnum);
        osceAdapter.bindToRecyclerView(rv);
        // Scrolling to the end asks for the next page without clearing the list.
        osceAdapter.setOnLoadMoreListener(() -> queryList(false), rv);
        osceAdapter.setEmptyView(getEmptyView("暂无考试", R.mipmap.calendar_bg_empty));
        osceAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemOSCE itemOSCE = osceAdapter.getItem(position);
            if (itemOSCE != null) {
                // Status 4 opens the score screen and any other status opens the detail screen,
                // both keyed by the exam id.
                if (itemOSCE.getStatus() == 4) {
                    //OSCE分数
                    OSCEScoreActivity.startActivity(getContext(), itemOSCE.getId());
                } else {
                    //OSCE详情
                    OSCEDetailActivity.startActivity(getContext(), itemOSCE.getId());
                }
            }
        });


        osceModel = getDefaultViewModelProviderFactory().create(OSCEModel.class);
        osceModel.getListResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<PageResp<ItemOSCE>>>(getContext(), srl, osceAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemOSCE>> resp) {
                // Example: after pages 1 and 2, page is 2; a refresh answer sets it back to 1, and
                // a load-more answer makes it 3.
                page = isClear ? 1 : page + 1;
                ArrayList<ItemOSCE> itemOSCES = resp.getData().getRecords();
                if (isClear) {
                    isClear = false;
                    osceAdapter.setNewData(itemOSCES);
                } else {
                    osceAdapter.addData(itemOSCES);
                }

                //page pages 是否相等，来控制是否可以加载更多
                if (resp.getData().getPages() <= page) {
                    osceAdapter.loadMoreEnd(true);
                }
            }
        });

        // The initial load passes false. page starts at 0, so the first request asks for page 1.
        queryList(false);    //查询数据
    }


    /**
     * 查询数据
     *
     * @param isClear 是否清除列表
     */
    private void queryList(boolean isClear) {
        srl.setRefreshing(true);
        // A refresh asks for page 1, otherwise the next page. page moves on when the response
        // comes, so it always holds the last page loaded.
        this.isClear = isClear;

        // Example: with page at 2, load-more asks for page 3 and a refresh asks for page 1, both
        // with this tab's status code.
        osceModel.queryList(isClear ? 1 : page + 1, statusEnum.getStatus());
    }

}
