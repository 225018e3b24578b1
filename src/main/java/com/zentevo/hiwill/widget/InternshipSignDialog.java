/*
 * Check-in dialog for a training entry, with two modes chosen in show(). In sign mode it needs a
 * location fix. It reuses a fix cached from an earlier show, or it registers a listener on the
 * shared HWLocation instance, starts locating and keeps both buttons disabled until a valid fix
 * arrives. Confirm then hands latitude, longitude and address to the OnButtonClickListener without
 * closing, and the caller reports the outcome through signSuccess(). In view mode it only displays
 * the given date and location; onStop removes the listener from HWLocation.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;
import com.zentevo.hiwill.util.HWLocation;

public class InternshipSignDialog extends HWDialog {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.pb_locating)
    ProgressBar pbLocating;
    @BindView(R.id.ll_located)
    LinearLayout llLocated;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Cached fix; a coordinate of -1.0 or an empty address marks it unusable. On first use the
     * address is still null, so the check fails and locating starts.
     */
    private double tempLatitude, tempLongitude;
    private String tempAddress;

    /** The listener this dialog put on the shared HWLocation instance, if any. */
    private HWLocation.OnLocationListener locationListener;

    public InternshipSignDialog(Context context, OnButtonClickListener listener) {
        super(context, listener, R.style.Default_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the listener on the shared HWLocation only if this dialog set one, so a stopped
        // dialog stops receiving fixes and writing to its views.
        if (locationListener != null) {
            HWLocation.getInstance().setOnLocationListener(null);
            locationListener = null;
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            // Only cancel dismisses here; confirm leaves the dialog open until signSuccess()
            // updates it.
            dismiss();
        } else if (view.getId() == R.id.btn_confirm) {
            if (onButtonClickListener != null) {
                // A confirm tap is ignored without a valid cached fix, even if the button is
                // enabled.
                if (tempLatitude != -1.0 && tempLongitude != -1.0 && !TextUtils.isEmpty(tempAddress)) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("latitude", tempLatitude);
                    bundle.putDouble("longitude", tempLongitude);
                    bundle.putString("address", tempAddress);
                    onButtonClickListener.onButtonClick(view, bundle);
                }
            }
        }
    }

    public void show(String trainName, String trainDate, String trainLocation, boolean locationable) {
        super.show();

        tvName.setText(trainName);

        if (locationable) {
            // Touching outside cannot close the dialog while a check-in is pending.
            setCanceledOnTouchOutside(false);
            tvDate.setText(ZYDate.getDate(System.currentTimeMillis(), "yyyy年MM月dd日"));
            tvHint.setText("是否确认签到");
            llBtns.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.icon_internship_location_unsign);

            // A valid fix from an earlier show is reused, so the address appears without locating
            // again.
            if (tempLatitude != -1.0 && tempLongitude != -1.0 && !TextUtils.isEmpty(tempAddress)) {
                pbLocating.setVisibility(View.GONE);
                llLocated.setVisibility(View.VISIBLE);
                tvLocation.setText(tempAddress);
            } else {
                pbLocating.setVisibility(View.VISIBLE);
                llLocated.setVisibility(View.GONE);
                tvLocation.setText(null);

                // Both buttons stay disabled until a valid fix comes in; a failed fix shows a
                // toast and leaves them disabled.
                btnCancel.setEnabled(false);
                btnConfirm.setEnabled(false);
                locationListener = new HWLocation.OnLocationListener() {
                    @Override
                    public void onLocation(double latitude, double longitude, String address) {
                        // The result is cached even when invalid, so a later show tries locating
                        // again.
                        tempLatitude = latitude;
                        tempLongitude = longitude;
                        tempAddress = address;
                        if (tempLatitude != -1.0 && tempLongitude != -1.0 && !TextUtils.isEmpty(tempAddress)) {
                            pbLocating.setVisibility(View.GONE);
                            llLocated.setVisibility(View.VISIBLE);
                            tvLocation.setText(tempAddress);
                            btnCancel.setEnabled(true);
                            btnConfirm.setEnabled(true);
                        } else {
                            showToast("定位失败，您可尝试以下操作：\n1.打开GPS；\n2.需要您授予定位权限；");
                        }
                    }
                };
                // The listener is registered before startLocation so it is in place for the
                // result.
                HWLocation.getInstance().setOnLocationListener(locationListener);
                HWLocation.getInstance().startLocation(context);
            }
        } else {
            // View mode: the entry is already signed, so there are no buttons and an outside touch
            // may close the dialog.
            setCanceledOnTouchOutside(true);
            tvDate.setText(trainDate);
            tvHint.setText("已签到");
            llBtns.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.icon_internship_location_sign);

            pbLocating.setVisibility(View.GONE);
            llLocated.setVisibility(View.VISIBLE);
            tvLocation.setText(trainLocation);
        }
    }

    public void signSuccess() {
        // The null checks skip the update when the views are not bound yet, for instance before
        // the first show.
        if (tvHint != null && llBtns != null && iv != null) {
            // With sign-in done, outside taps may close the dialog again.
            setCanceledOnTouchOutside(true);

            tvHint.setText("签到成功");
            llBtns.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.icon_internship_location_sign);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_internship_sign;
    }
}
