/*
 * Lets the user edit their nickname. A text watcher keeps the clear and submit buttons in step
 * with the field, and submit sends the text through UserModel. The user-info response observer
 * then saves the server's nickname into HWDataStorage and closes the screen.
 * UpdateUserInfoActivity reads HWDataStorage again in onResume, so the new name shows there on
 * return.
 */
package com.zentevo.hiwill.ui.user.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Account;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.util.HWDataStorage;

/**
 * 修改昵称
 */
public class UpdateNicknameActivity extends HWActivity {

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, UpdateNicknameActivity.class)
                .putExtra("type", type);
        context.startActivity(new Intent(context, UpdateNicknameActivity.class));
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        etNickname.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // Limits are measured in bytes of the platform default charset (UTF-8 on
                    // Android), not in characters: "abcd" is 4 bytes and keeps submit disabled,
                    // while two CJK characters are 6 bytes and enable it. Anything over 48 bytes
                    // also disables it.
                    int length = s.toString().getBytes().length;
                    if (length >= 5 && length <= 48) {
                        btnClear.setVisibility(View.VISIBLE);
                        btnSubmit.setEnabled(true);
                    } else {
                        // Out-of-range text still shows the clear button so the user can wipe it
                        // in one tap.
                        btnClear.setVisibility(View.VISIBLE);
                        btnSubmit.setEnabled(false);
                    }
                } else {
                    btnClear.setVisibility(View.GONE);
                    btnSubmit.setEnabled(false);
                }
            }
        });

        // Model whose user-info response is observed below; the submit button feeds it through
        // updateNickname.
        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getUserInfoResp().observe(this, new HWHttpObserver<HttpResp<Account>>(this) {
            @Override
            public void onSuccess(HttpResp<Account> response) {
                Toast.makeText(activity, "修改成功！", Toast.LENGTH_SHORT).show();
                // Stores the nickname the server returned rather than the field text, then closes
                // the screen.
                HWDataStorage.getInstance().updateNickname(response.getData().getNickname());
                finish();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_clear, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear:
                // Clearing the text also fires the watcher, which hides the clear button and
                // disables submit; the two lines below set the same state directly.
                etNickname.setText(null);
                btnClear.setVisibility(View.GONE);
                btnSubmit.setEnabled(false);
                break;
            case R.id.btn_submit:
                // Sends the text untrimmed; a disabled button gets no clicks, so this runs only
                // when the watcher allowed 5 to 48 bytes.
                userModel.updateNickname(etNickname.getText().toString());
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_update_nickname;
    }
}
