/*
 * Shows one OSCE session's name, date, start time, session number and description. The caller
 * passes the session id as the "id" extra. onCreate observes the model's detail response and then
 * asks the model for that id. The text views are filled when a response arrives and are left as
 * laid out when its data is null.
 */
package com.zentevo.hiwill.ui.home.osce.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemOSCE;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.OSCEModel;

public class OSCEDetailActivity extends HWActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    private OSCEModel osceModel;

    /**
     * The id is the only input. If the activity is started without it, getStringExtra returns null
     * and the query is made with a null id.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, OSCEDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_osce_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        osceModel = getDefaultViewModelProviderFactory().create(OSCEModel.class);
        // The observer is bound to this activity's lifecycle, so it gets no updates once the
        // activity is destroyed.
        osceModel.getDetailResp().observe(this, new HWHttpObserver<HttpResp<ItemOSCE>>(this) {
            @Override
            public void onSuccess(HttpResp<ItemOSCE> data) {
                ItemOSCE item = data.getData();
                if (item != null) {
                    tvName.setText(item.getName());
                    // The start date goes through Long.valueOf before it is formatted as
                    // year/month/day. The start time is formatted as hours and minutes by a
                    // separate helper.
                    tvDate.setText(ZYDate.getDate(Long.valueOf(item.getStartDate()), "yyyy/MM/dd"));
                    tvTime.setText(ZYDate.getMinuteFromMillisecond(item.getStartTime(), "HH:mm"));
                    // The session number is inserted with %d, so getScene must return an integer
                    // type, or String.format throws.
                    tvNumber.setText(String.format("第 %d 场", item.getScene()));
                    tvDescription.setText(item.getDescription());
                }
            }
        });
        osceModel.queryDetail(getIntent().getStringExtra("id"));
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
