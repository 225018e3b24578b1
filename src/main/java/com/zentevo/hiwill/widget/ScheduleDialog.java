/*
 * Confirmation dialog for sending a department check-in request with a known location. The
 * constructor stores the coordinates, the address and the schedule id, and subscribes to the
 * response of its own ScheduleModel. Confirm calls entryDept, and only a successful response
 * notifies the listener and closes the dialog; cancel just closes it.
 */
package com.zentevo.hiwill.widget;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ScheduleModel;

import java.util.Date;

public class ScheduleDialog extends HWDialog {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private ScheduleModel scheduleModel;

    private double latitude, longitude;
    private String address;
    private String scheduleId;

    public ScheduleDialog(AppCompatActivity activity, OnButtonClickListener listener, double latitude, double longitude, String address, String scheduleId) {
        super(activity, listener, R.style.Default_Dialog);

        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.scheduleId = scheduleId;

        // Built directly by the activity's default factory, so this dialog gets its own model
        // instance rather than one held by the activity's ViewModelStore.
        scheduleModel = activity.getDefaultViewModelProviderFactory().create(ScheduleModel.class);
        // Observed with the activity as lifecycle owner, so results are delivered only while the
        // activity is at least started.
        scheduleModel.getResp().observe(activity, new HWHttpObserver<HttpResp>(activity) {
            @Override
            public void onSuccess(HttpResp data) {

                if (listener != null) {
                    Bundle bundle = new Bundle();
                    // The timestamp is the device time when the success response is handled.
                    bundle.putLong("time", new Date().getTime());
                    bundle.putString("address", address);
                    // Passes btnConfirm as the view, so the listener receives the confirm button's
                    // id, as with a direct tap.
                    listener.onButtonClick(ScheduleDialog.this.btnConfirm, bundle);
                }

                ScheduleDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String str = "<font color='#282828'>是否以“</font><font color='#00BB88'>" + address + "</font><font color='#282828'>”发送入科签到申请</font>";
        // The address sits between the two grey parts in the highlight colour.
        tv.setText(Html.fromHtml(str));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (view.getId() == R.id.btn_confirm) {

            // The dialog stays open here; closing happens only in onSuccess above.
            scheduleModel.entryDept(address, latitude, longitude, scheduleId);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_schedule;
    }
}
