/*
 * Shows a two-column grid of course resources passed in through the launching intent and opens
 * each tapped item in a viewer chosen by its resource type. startActivity stores the list under
 * the "array" extra, and onCreate reads the same key back after wiring the adapter and its click
 * listener. Video items open by video id, audio opens by URL in the same video screen, pdf and img
 * have their own viewers, and any other type falls through to the office viewer with name, type
 * and URL.
 */
package com.zentevo.hiwill.ui.common.res;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemCourseRes;
import com.zentevo.hiwill.ui.common.ImageActivity;
import com.zentevo.hiwill.ui.common.OfficeActivity;
import com.zentevo.hiwill.ui.common.PDFActivity;
import com.zentevo.hiwill.ui.common.VideoActivity;

import java.util.ArrayList;

public class ResActivity extends HWActivity {

    public static void startActivity(Context context, ArrayList<ItemCourseRes> array) {
        Intent intent = new Intent(context, ResActivity.class);
        // The key "array" must match the one read at the end of onCreate.
        intent.putExtra("array", array);
        context.startActivity(intent);
    }

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rv.setLayoutManager(new GridLayoutManager(this, 2));

        final ResAdapter adapter = new ResAdapter();
        adapter.bindToRecyclerView(rv);
        // The resource type must be non-null, because equals is called on it for each branch.
        adapter.setOnItemClickListener((a, view, position) -> {
            ItemCourseRes res = adapter.getItem(position);

            // 视频或音频
            if (res.getResourceType().equals("video")) {
                VideoActivity.startActivity(activity, res.getVideoId());
            } else if (res.getResourceType().equals("audio")) {
                VideoActivity.startActivity(activity, res.getUrl());
            } else if (res.getResourceType().equals("pdf")) {
                PDFActivity.startActivity(activity, res.getUrl());
            } else if (res.getResourceType().equals("img")) {
                // The image viewer takes a list, so the single URL is wrapped in a one-element
                // list.
                ArrayList<String> imgArray = new ArrayList<>();
                imgArray.add(res.getUrl());
                ImageActivity.startActivity(activity, imgArray);
            } else {
                OfficeActivity.startActivity(activity, res.getName(), res.getResourceType(), res.getUrl());
            }
        });

        //noinspection unchecked
        adapter.setNewData((ArrayList<ItemCourseRes>) getIntent().getSerializableExtra("array"));
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_res;
    }
}
