/*
 * Embeds a resource grid in another screen in one of two modes. As a preview it shows at most four
 * items, plus a "more" button that opens ResActivity with the full list. In isMore mode it shows
 * the whole list with the button hidden. The constructors keep the list and flag both in fields
 * and in the arguments bundle, and onActivityCreated reloads them from the arguments before
 * building the grid. Taps are routed by type in the same way as in ResActivity.
 */
package com.zentevo.hiwill.ui.common.res;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.item.ItemCourseRes;
import com.zentevo.hiwill.ui.common.ImageActivity;
import com.zentevo.hiwill.ui.common.OfficeActivity;
import com.zentevo.hiwill.ui.common.PDFActivity;
import com.zentevo.hiwill.ui.common.VideoActivity;

import java.util.ArrayList;

public class ResFragment extends HWFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.btn_more)
    Button btnMore;

    @BindDimen(R.dimen.half_margin)
    int halfMargin;

    private String type;

    private ArrayList<ItemCourseRes> resArray;

    private boolean isMore;

    /**
     * When the system recreates the fragment it uses this constructor and restores the saved
     * arguments, which onActivityCreated then reads.
     */
    public ResFragment() {

    }

    public ResFragment(String type, ArrayList<ItemCourseRes> resArray) {
        this(type, resArray, false);
    }

    public ResFragment(String type, ArrayList<ItemCourseRes> resArray, boolean isMore) {
        super();
        this.type = type;
        this.resArray = resArray;
        this.isMore = isMore;
        // Kept in the arguments too, so a fragment rebuilt by the system after rotation or a
        // process restore still has its list.
        Bundle bundle = new Bundle();
        bundle.putSerializable("res_array", resArray);
        bundle.putBoolean("is_more", isMore);
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fields are overwritten from the arguments, so a new fragment and a recreated one run
        // the same code path.
        resArray = (ArrayList<ItemCourseRes>) getArguments().getSerializable("res_array");
        isMore = getArguments().getBoolean("is_more");

        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        final ResAdapter adapter = new ResAdapter();
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener((a, view, position) -> {
                    ItemCourseRes res = adapter.getItem(position);

                    // A switch on a String compares with equals, so a null resource type throws
                    // NullPointerException here.
                    switch (res.getResourceType()) {
                        case "video":// 视频
                            VideoActivity.startActivity(getActivity(), res.getVideoId());
                            break;
                        case "audio":// 音频
                            VideoActivity.startActivity(getActivity(), res.getUrl());
                            break;
                        case "pdf":
                            PDFActivity.startActivity(getActivity(), res.getUrl());
                            break;
                        case "img":
                            ArrayList<String> imgArray = new ArrayList<>();
                            imgArray.add(res.getUrl());
                            ImageActivity.startActivity(getActivity(), imgArray);
                            break;
                        default:
                            OfficeActivity.startActivity(getActivity(), res.getName(), res.getResourceType(), res.getUrl());
                            break;
                    }
                }
        );

        // In full-list mode every item is already shown, so the "more" button is hidden.
        if (isMore) {
            btnMore.setVisibility(View.GONE);
            adapter.setNewData(resArray);
        } else {
            // With 6 items, the button is shown and the grid gets items 0 to 3. With 4 or fewer,
            // the button is hidden and all items are shown. subList is a view backed by resArray,
            // not a copy.
            if (resArray.size() > 4) {
                btnMore.setVisibility(View.VISIBLE);
                adapter.setNewData(resArray.subList(0, 4));
            } else {
                btnMore.setVisibility(View.GONE);
                adapter.setNewData(resArray);
            }
        }
    }

    @OnClick(R.id.btn_more)
    public void doLoadMore() {
        // This passes the whole resArray, not the four-item slice, so the activity lists every
        // item.
        ResActivity.startActivity(getActivity(), resArray);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_res;
    }
}
