/*
 * Creates a new mistake group from a typed name. A text watcher enables the confirm button when
 * the field has text and disables it when the field is empty. Confirm passes the text to
 * MistakeModel.addGroup, and only a successful response shows a toast and closes the screen. The
 * group list screen queries its groups again in onResume, so the new group appears when this
 * screen closes.
 */
package com.zentevo.hiwill.ui.home.exam.mistake.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.MistakeModel;

public class CreateMistakeGroupActivity extends HWActivity {

    public static void startActivity(Context c) {
        c.startActivity(new Intent(c, CreateMistakeGroupActivity.class));
    }

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private MistakeModel mistakeModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_creat_mistake_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: an empty field disables confirm, and any character
                // enables it.
                if (TextUtils.isEmpty(s)) {
                    btnConfirm.setEnabled(false);
                } else {
                    if (s.length() > 0) {
                        btnConfirm.setEnabled(true);
                    }
                }
            }
        });
        mistakeModel = getDefaultViewModelProviderFactory().create(MistakeModel.class);
        mistakeModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                showToast("新建分组成功！");
                // Only a successful response closes the screen; otherwise the screen stays open
                // with its text.
                finish();
            }
        });
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The text is sent exactly as typed, with no trimming.
                mistakeModel.addGroup(et.getText().toString());
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }
}
