/*
 * Shows one personal event fetched by id and offers editing or deletion. The id from the launching
 * intent drives both the detail query and the delete call, and the query runs again on every
 * resume. The loaded PersonalEvent is kept so it can be handed to PersonalEventCreateActivity for
 * editing.
 */
package com.zentevo.hiwill.ui.calendar.personalEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.PersonalEvent;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.PersonalEventModel;
import com.zentevo.hiwill.widget.TwoButtonHintDialog;

import java.util.Objects;

public class PersonalEventDetailActivity extends HWActivity {

    public static void startActivity(Context context, String id){
        Intent intent = new Intent(context, PersonalEventDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_personal_event_detail;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Set once in onCreate from the intent, and used for both queryDetail and delete.
     */
    private String id;
    private PersonalEventModel eventModel;
    private TwoButtonHintDialog twoButtonHintDialog;
    /**
     * Stays null until the first detail response succeeds.
     */
    private PersonalEvent detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");

        eventModel = getDefaultViewModelProviderFactory().create(PersonalEventModel.class);
        eventModel.getDetailResp().observe(this, new HWHttpObserver<HttpResp<PersonalEvent>>(this) {
            @Override
            public void onSuccess(HttpResp<PersonalEvent> httpResp) {
                detail = httpResp.getData();
                tvTitle.setText(detail.getName());
                // The description view is only changed when there is text, so an empty description
                // leaves it as the layout defines it.
                if (!TextUtils.isEmpty(detail.getDescription())) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(detail.getDescription());
                }
                // Every space in the preformatted time strings becomes a line break, which splits
                // the date and the time onto two lines.
                tvStartTime.setText(detail.getStartTimeStr().replace(" ", "\n"));
                tvEndTime.setText(detail.getEndTimeStr().replace(" ", "\n"));
            }
        });
        eventModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp httpResp) {
                // Acts only when the model's flag shows the response came from delete; only then
                // are the toast shown and the screen closed.
                if(eventModel.getFlag().equals("delete")){
                    showToast("删除成功！");
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Querying on every resume, not just once, is what makes changes saved in
        // PersonalEventCreateActivity appear after it finishes.
        super.onResume();
        eventModel.queryDetail(id);
    }

    @OnClick({R.id.btn_back, R.id.btn_edit, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_edit:
                // If the detail has not loaded yet, null is passed and the edit screen opens in
                // create mode.
                PersonalEventCreateActivity.startActivity(this, detail);
                break;
            case R.id.btn_delete:
                showHintDialog();
                break;
        }
    }

    private void showHintDialog(){
        if(twoButtonHintDialog == null){
            // The dialog is built once and reused. It is dismissed on any button, and delete runs
            // only when the bundle's action is confirm.
            twoButtonHintDialog = new TwoButtonHintDialog(this, "提示", "确定删除当前日程？", new OnButtonClickListener(){
                @Override
                public void onButtonClick(View view, Bundle bundle) {
                    twoButtonHintDialog.dismiss();
                    if(bundle.containsKey("action") && Objects.equals(bundle.getString("action"), "confirm")){
                        eventModel.delete(id);
                    }
                }
            });
        }
        twoButtonHintDialog.show();
    }
}
