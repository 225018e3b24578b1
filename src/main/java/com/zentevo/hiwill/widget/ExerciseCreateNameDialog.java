/*
 * Dialog for entering or editing a name: a text watcher keeps the confirm button and a character
 * counter in step with the field, show() presets the text and the button label, and clicks reach
 * the OnButtonClickListener with a Bundle.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;

public class ExerciseCreateNameDialog extends HWDialog {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    public ExerciseCreateNameDialog(Context context, OnButtonClickListener listener) {
        super(context, listener, R.style.Default_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravityCenter();

        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only while the field holds at least one character.
                btnConfirm.setEnabled(!TextUtils.isEmpty(s));
                // The counter is the length padded to two digits over a fixed 32, e.g. "abc" gives
                // "03/32" and an empty field gives "00/32".
                tvLimit.setText(String.format("%02d/32", TextUtils.isEmpty(s) ? 0 : s.length()));
            }
        });
    }

    public void show(String name, String confirmText) {
        super.show();
        // Setting the text fires the watcher above, so the counter and the confirm state match the
        // preset name at once.
        etName.setText(name);
        btnConfirm.setText(confirmText);
    }


    @OnClick({2131296394, R.id.btn_confirm})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Only the confirm click carries a "name" entry; any other bound view sends an empty
        // Bundle.
        if (view.getId() == R.id.btn_confirm) {
            bundle.putString("name", etName.getText().toString());
        }
        onButtonClickListener.onButtonClick(view, bundle);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_exercise_create_name;
    }
}
