/*
 * A translucent confirm/cancel dialog that holds a record id and a rule flag set when it is shown.
 * Only confirm notifies the listener, which can read those values back through the getters.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;

public class AttendDialog extends HWDialog {
    private String recordId;
    private boolean isRule;

    public AttendDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener, R.style.Default_Dialog_Translucent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_attend;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Dismissing first does not clear recordId or isRule, so the listener can still read them.
        dismiss();
        if (view.getId() == R.id.btn_confirm) {
            onButtonClickListener.onButtonClick(view, null);
        }
    }

    public void show(String recordId) {
        // The one-argument form treats the record as a rule.
        show(recordId, true);
    }

    public void show(String recordId, boolean isRule) {
        super.show();
        this.recordId = recordId;
        this.isRule = isRule;
    }

    public String getRecordId() {
        return recordId;
    }

    public boolean isRule() {
        return isRule;
    }
}
