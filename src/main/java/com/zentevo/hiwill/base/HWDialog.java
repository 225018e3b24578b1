/*
 * Base dialog that sets the layout named by a subclass's getLayoutID and binds its annotated views
 * with ButterKnife, after BaseDialog's own onCreate has run. Binding happens in onCreate, so bound
 * fields are filled only from then on.
 */
package com.zentevo.hiwill.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.zentevo.base.ui.BaseDialog;
import com.zentevo.base.util.OnButtonClickListener;

/**
 * Dialog that sets its layout from getLayoutID and binds it with ButterKnife.
 */
public abstract class HWDialog extends BaseDialog {

    public HWDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
    }

    public HWDialog(Context context, OnButtonClickListener onButtonClickListener, int themeResId) {
        super(context, onButtonClickListener, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // inside it.
        setContentView(getLayoutID());
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutID();
}
