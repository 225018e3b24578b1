/*
 * Dialog that shows the state of a practice set and reports the user's choice. show() stores the
 * status and picks the label, the number text and the buttons. onClick dismisses and turns the
 * stored status into a "status" value in the Bundle passed to the listener. Status 1 and 2 show
 * complete/total progress; any other value shows only the question total.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;

public class ExerciseQuestionDialog extends HWDialog {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Status last passed to show(); onClick reads it to choose the value sent on confirm.
     */
    private int status;

    public ExerciseQuestionDialog(Context context, OnButtonClickListener listener) {
        super(context, listener, R.style.Default_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_reset, R.id.btn_confirm})
    public void onClick(View view) {

        // Dismissal comes before any callback, for every bound button, including cancel, which
        // notifies nobody.
        dismiss();

        // Reset always sends status 1, whatever the stored status.
        if (view.getId() == R.id.btn_reset) {
            if (onButtonClickListener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                onButtonClickListener.onButtonClick(view, bundle);
            }
        } else if (view.getId() == R.id.btn_confirm) {
            if (onButtonClickListener != null) {
                Bundle bundle = new Bundle();
                // Confirm maps stored status 1 to 0 and 2 to 1; any other stored status also sends
                // 0.
                if (status == 1) {
                    bundle.putInt("status", 0);
                } else if (status == 2) {
                    bundle.putInt("status", 1);
                } else {
                    bundle.putInt("status", 0);
                }
                onButtonClickListener.onButtonClick(view, bundle);
            }
        }
    }

    public void show(int status, int complete, int total) {
        super.show();


        this.status = status;

        if (status == 1) {
            tvStatus.setText("进行中");
            setProgressText(complete, total);
            // Reset is offered only in the in-progress state.
            btnReset.setVisibility(View.VISIBLE);
            btnConfirm.setText("继续练习");
        } else if (status == 2) {
            tvStatus.setText("已完成");
            setProgressText(complete, total);
            btnReset.setVisibility(View.GONE);
            btnConfirm.setText("重新练习");
        } else {
            tvStatus.setText("本次题目共");
            // The colour is set here because this branch uses plain text; the progress branches
            // colour their digits through HTML instead.
            tvNumber.setTextColor(Color.parseColor("#282828"));
            // e.g. total 20 gives "20题".
            tvNumber.setText(String.format("%d题", total));
            btnReset.setVisibility(View.GONE);
            btnConfirm.setText("开始练习");
        }
    }

    private void setProgressText(int complete, int total) {
        // The completed count and "/total" get separate colours, e.g. 3 and 10 render as "3"
        // followed by "/10".
        String text = String.format("<font color=\"#AA85FF\">%d</><font color=\"#282828\">/%d</>", complete, total);
        tvNumber.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_exercise_question;
    }
}
