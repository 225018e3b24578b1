/*
 * A dialog pinned to the bottom of the screen for choosing a gender. Tapping male or female sends
 * a numeric code to the listener and closes the dialog, while cancel only closes it.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;

public class AlterGenderDialog extends HWDialog {

    public AlterGenderDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener, R.style.Default_Dialog_Bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the window at the bottom, matching the bottom dialog style passed to the
        // constructor.
        setGravityBottom();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_alter_gender;
    }

    @OnClick({R.id.btn_male, R.id.btn_female, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_male:
                // Male is reported as 1 and female as 2 under the "gender" key. Cancel sends
                // nothing to the listener.
                callback(view, 1);
                break;
            case R.id.btn_female:
                callback(view, 2);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void callback(View view, int gender) {
        Bundle bundle = new Bundle();
        bundle.putInt("gender", gender);
        // The listener runs before dismiss, so it gets the tapped view while the dialog is still
        // up.
        onButtonClickListener.onButtonClick(view, bundle);
        dismiss();
    }
}
