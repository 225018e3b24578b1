/*
 * Base popup window that fills the parent's width and wraps its height, holding a context and a
 * button listener for subclasses.
 */
package com.zentevo.base.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zentevo.base.util.OnButtonClickListener;

public class BasePopupWindow extends PopupWindow {
    protected Context context;
    protected OnButtonClickListener onButtonClickListener;

    public BasePopupWindow(Context context, OnButtonClickListener onButtonClickListener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = context;
        this.onButtonClickListener = onButtonClickListener;
        // Makes the popup focusable and responsive to touches outside it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    protected void showToast(int resId) {
        showToast(context.getString(resId));
    }

    protected void showToast(String msg) {
        // Each call makes a fresh system toast with no duplicate suppression, unlike the other
        // base classes.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
