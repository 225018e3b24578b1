/*
 * Shows one score record handed over by the caller: its name and total score in the header, and
 * its grade rows in a list. Callers open it through startActivity, which puts the record into the
 * intent under the key that onCreate reads back, so the two keys must stay the same.
 */
package com.zentevo.hiwill.ui.home.osce.detail.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.StatusBarManager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemScore;

/**
 * OSCE成绩详情
 */
public class OSCEScoreDetailActivity extends HWActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rv)
    RecyclerView rv;
    private OSCEScoreDetailAdapter detailAdapter;


    public static void startActivity(Context context, ItemScore itemScore) {
        Intent intent = new Intent(context, OSCEScoreDetailActivity.class);
        intent.putExtra("item_score", itemScore);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_osce_score_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarManager.setStatusBarTextColor(getWindow(), false);

        rv.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new OSCEScoreDetailAdapter();
        detailAdapter.bindToRecyclerView(rv);

        // If the extra is missing, the header keeps its layout text and the list gets no data.
        ItemScore itemScore = (ItemScore) getIntent().getSerializableExtra("item_score");
        if (itemScore != null) {
            tvName.setText(itemScore.getItemName());
            // String.valueOf turns the score into text, so a numeric score is shown as digits
            // instead of going to the setText overload that looks up a resource id.
            tvScore.setText(String.valueOf(itemScore.getScore()));

            detailAdapter.setNewData(itemScore.getGradeList());
        }
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

}
