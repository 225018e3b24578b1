/*
 * Abstract popup window; its constructor inflates the subclass layout, sets it as content and
 * binds ButterKnife fields to it.
 */
package com.zentevo.hiwill.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.zentevo.base.ui.BasePopupWindow;
import com.zentevo.base.util.OnButtonClickListener;

public abstract class HWPopupWindow extends BasePopupWindow {

    public HWPopupWindow(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);

        // getLayoutID runs during construction, before subclass fields are set, so it must return
        // a constant.
        View view = LayoutInflater.from(context).inflate(getLayoutID(), null);
        setContentView(view);

        ButterKnife.bind(this, getContentView());
    }

    protected abstract int getLayoutID();
}
