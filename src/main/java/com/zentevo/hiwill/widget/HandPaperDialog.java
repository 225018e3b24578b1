/*
 * Result dialog showing a count against a total, with a single confirm button that closes it and
 * tells the listener.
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

public class HandPaperDialog extends HWDialog {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;

    public HandPaperDialog(Context context, OnButtonClickListener listener) {
        super(context, listener, R.style.Default_Dialog_Translucent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void show(int count, int totalCount) {
        // super.show() runs first so the dialog has gone through onCreate before its views are
        // written.
        super.show();

        tvCount.setText(String.valueOf(count));
        // The total carries its own separator, e.g. count 3 and total 20 render as "3" and " /
        // 20".
        tvTotalCount.setText(String.format(" / %d", totalCount));
    }

    @OnClick({R.id.btn_confirm})
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.btn_confirm) {
            if (onButtonClickListener != null) {
                // No Bundle is passed; the clicked view alone identifies the action.
                onButtonClickListener.onButtonClick(view, null);
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_hand_paper;
    }
}
