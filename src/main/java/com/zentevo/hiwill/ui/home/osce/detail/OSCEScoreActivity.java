/*
 * Shows the score sheet of one exam, with the exam name and total score at the top and one row per
 * scored item below. The exam id arrives as the "exam_id" extra and is sent once through
 * queryScore. The observer on the score response fills the header and replaces the adapter's rows.
 * Tapping a row opens its detail screen, but only for rows whose getMissAnExamFlag value is 0.
 */
package com.zentevo.hiwill.ui.home.osce.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.OSCEScore;
import com.zentevo.hiwill.bean.item.ItemScore;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.OSCEModel;
import com.zentevo.hiwill.ui.home.osce.detail.score.OSCEScoreDetailActivity;

public class OSCEScoreActivity extends HWActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rv)
    RecyclerView rv;

    private OSCEModel osceModel;
    private OSCEScoreAdapter scoreAdapter;

    public static void startActivity(Context context, String exam_id) {
        Intent intent = new Intent(context, OSCEScoreActivity.class);
        intent.putExtra("exam_id", exam_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_osce_score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarManager.setStatusBarTextColor(getWindow(), false);

        scoreAdapter = new OSCEScoreAdapter();
        scoreAdapter.bindToRecyclerView(rv);
        // Rows with a non-zero flag show no arrow in the adapter and are not opened here. The null
        // check covers a position with no item. activity comes from the base class.
        scoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemScore score = scoreAdapter.getItem(position);
            if (score != null && score.getMissAnExamFlag() == 0) {
                OSCEScoreDetailActivity.startActivity(activity, score);
            }
        });

        osceModel = getDefaultViewModelProviderFactory().create(OSCEModel.class);
        osceModel.getScoreResp().observe(this, new HWHttpObserver<HttpResp<OSCEScore>>(this) {
            @Override
            public void onSuccess(HttpResp<OSCEScore> data) {
                OSCEScore oscells = data.getData();
                tvName.setText(oscells.getExamName());
                tvScore.setText(String.valueOf(oscells.getScore()));
                // setNewData replaces any rows already shown instead of appending, so a repeated
                // response does not duplicate items.
                scoreAdapter.setNewData(oscells.getItemList());
            }
        });
        osceModel.queryScore(getIntent().getStringExtra("exam_id"));
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
