/*
 * A centered dialog showing a count that is set on each show. Both buttons forward their view and
 * a null bundle to the listener before closing, so the listener tells them apart by view id.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;

public class ExerciseCreateHintDialog extends HWDialog {
    @BindView(R.id.tv_count)
    TextView tvCount;

    public ExerciseCreateHintDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener, R.style.Default_Dialog);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_exercise_create_hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravityCenter();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        onButtonClickListener.onButtonClick(view, null);
        dismiss();
    }

    public void show(int count) {
        super.show();
        // Set after super.show(), because the first show creates the dialog and runs onCreate.
        tvCount.setText(String.valueOf(count));
    }
}
