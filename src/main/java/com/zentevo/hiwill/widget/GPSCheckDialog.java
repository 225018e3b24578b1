/*
 * Dialog asking the user to turn on GPS: isOpen() reports whether the GPS provider is enabled, and
 * the confirm button opens the system location settings.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;

public class GPSCheckDialog extends HWDialog {

    private LocationManager locationManager;

    public GPSCheckDialog(Context context) {
        super(context, null, R.style.Default_Dialog);
        // Kept for isOpen(); if getSystemService gives null, isOpen treats GPS as off.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Either button closes the dialog; only confirm then leaves for the settings screen.
        dismiss();
        if (view.getId() == R.id.btn_confirm) {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    public boolean isOpen() {
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            return false;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_gps_check;
    }
}
