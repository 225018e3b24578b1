/*
 * Consent dialog whose message carries two tappable titles in the primary colour: one opens
 * AgreementActivity and the other opens PolicyActivity. Either button closes the dialog and passes
 * the click to the listener with no Bundle.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;
import com.zentevo.hiwill.ui.user.setting.AgreementActivity;
import com.zentevo.hiwill.ui.user.setting.PolicyActivity;

public class PolicyDialog extends HWDialog {

    @BindView(R.id.tv)
    TextView tv;

    public PolicyDialog(Context context, OnButtonClickListener listener) {
        super(context, listener, R.style.Default_Dialog_Translucent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append("\t\t\t\t您可以点击《用户协议》、《隐私政策》，了解详细内容。");
        // Offsets count from the start of the string: four tabs and five characters put the first
        // bracketed title at 9 to 14, the separator at 15 and the second title at 16 to 21. End
        // offsets are exclusive, so 15 and 22 include each closing bracket.
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementActivity.startActivity(getContext());
            }
        }, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PolicyActivity.startActivity(getContext());
            }
        }, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans are added to str after this call, and the view shows them through the
        // second setText below.
        tv.setText(str);

        // each range needs its own span instance, setting the same one again would move it
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getColor(R.color.colorPrimary));
        str.setSpan(colorSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.colorPrimary)), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the ClickableSpans receive taps; it is set before the final
        // setText.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(str);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {

        // Both buttons dismiss first; the listener tells them apart by the view's id.
        dismiss();
        onButtonClickListener.onButtonClick(view, null);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_policy;
    }
}
