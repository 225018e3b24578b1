/*
 * A screen that shows the activity_active_equipment layout, opens through a static helper that
 * sends an Intent with no extras, and closes when its back button is tapped.
 */
package com.zentevo.hiwill.ui.home.active.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;

public class ActiveEquipmentActivity extends HWActivity {
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, ActiveEquipmentActivity.class));
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_active_equipment;
	}

	@OnClick(R.id.btn_back)
	public void onViewClick(View v) {
		// The handler is bound only to btn_back, so this id check matches every click it receives.
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
