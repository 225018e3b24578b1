/*
 * Confirmation dialog that tells the user how many courses still need a sign-out and, on confirm,
 * opens SignOutActivity with that list. show(list) must be used, because it stores the list and
 * fills in the count text. Both buttons dismiss the dialog first and then forward the click to the
 * optional listener.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;
import com.zentevo.hiwill.bean.item.ItemSignOut;
import com.zentevo.hiwill.ui.home.scan.sign.SignOutActivity;

import java.util.ArrayList;

public class SignOutDialog extends HWDialog {
    @BindView(R.id.tv)
    TextView tv;

    private View.OnClickListener onClickListener;
    private ArrayList<ItemSignOut> signOuts;

    public SignOutDialog(Context context, View.OnClickListener onClickListener) {
        super(context, null, R.style.Default_Dialog);
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_sign_out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.btn_confirm) {
            // The stored signOuts list is handed on as it is; it is only set by show(list).
            SignOutActivity.startActivity(getContext(), true, signOuts);
        }

        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    public void show(ArrayList<ItemSignOut> signOuts) {
        // super.show() runs first so that, on the first display, the dialog's onCreate has run
        // before tv is written.
        super.show();
        this.signOuts = signOuts;
        tv.setText(String.format("您有%d门课程\n待补签退", signOuts.size()));
    }
}
