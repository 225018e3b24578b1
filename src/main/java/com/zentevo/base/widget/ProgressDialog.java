/*
 * A waiting dialog in the Default_Dialog style with the dialog_progress layout.
 * setCancelable(false) blocks the back button and outside taps, so only the caller can dismiss it.
 */
package com.zentevo.base.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.zentevo.base.R;

/**
 * Modal waiting dialog with an optional message.
 */
public class ProgressDialog extends AppCompatDialog {
    private final String message;

    public ProgressDialog(Context context, String message) {
        super(context, R.style.Default_Dialog);
        this.message = message;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        TextView tv = findViewById(R.id.tv);
        // A null or empty message leaves the layout's own text unchanged; the null check on tv
        // covers a layout without that id.
        if (tv != null && !TextUtils.isEmpty(message)) {
            tv.setText(message);
        }
    }
}
