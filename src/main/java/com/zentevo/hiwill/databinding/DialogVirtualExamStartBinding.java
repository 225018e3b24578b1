/*
 * Gives typed access to the Button and the close ImageButton of the dialog_virtual_exam_start
 * layout. Callers get an instance either by inflating the layout or by binding an already inflated
 * root view. Each overload without a component argument passes DataBindingUtil's default component
 * on to a deprecated overload. That overload calls ViewDataBinding's inflateInternal or bind with
 * this layout's id. The protected constructor receives the views from a concrete subclass.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public abstract class DialogVirtualExamStartBinding extends ViewDataBinding {
    @NonNull
    public final Button btn;
    @NonNull
    public final ImageButton btnClose;

    /**
     * Passes the root and the number of observed fields to ViewDataBinding, then keeps the two
     * views as final fields.
     */
    protected DialogVirtualExamStartBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, Button btn, ImageButton btnClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.btnClose = btnClose;
    }

    @NonNull
    public static DialogVirtualExamStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root only serves as the parent when attachToRoot is true; otherwise the layout is inflated
     * but not added.
     */
    @NonNull
    @Deprecated
    public static DialogVirtualExamStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogVirtualExamStartBinding>inflateInternal(inflater, R.layout.dialog_virtual_exam_start, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVirtualExamStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, by passing null and false to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static DialogVirtualExamStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogVirtualExamStartBinding>inflateInternal(inflater, R.layout.dialog_virtual_exam_start, null, false, component);
    }

    public static DialogVirtualExamStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up the binding through the layout id, so the given view has to be the root of
     * dialog_virtual_exam_start.
     */
    @Deprecated
    public static DialogVirtualExamStartBinding bind(@NonNull View view, @Nullable Object component
    ) {
        return (DialogVirtualExamStartBinding)bind(component, view, R.layout.dialog_virtual_exam_start);
    }
}
