/*
 * Holds typed references to the Button and ImageButton of the dialog_exam_start layout, and
 * creates them by inflating that layout or by binding an inflated view. The shorter overloads fill
 * in DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * call ViewDataBinding's inflateInternal or bind with the fixed layout id. A concrete subclass
 * supplies the view references through the protected constructor.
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

public abstract class DialogExamStartBinding extends ViewDataBinding {
    @NonNull
    public final Button btn;
    @NonNull
    public final ImageButton btnClose;

    /**
     * Lets the base class set up the root and the count of observed fields, then stores the views
     * as final fields without null checks.
     */
    protected DialogExamStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button btn, ImageButton btnClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.btnClose = btnClose;
    }

    @NonNull
    public static DialogExamStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated layout is added to root; with a null root and false it
     * stands alone.
     */
    @NonNull
    @Deprecated
    public static DialogExamStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogExamStartBinding>inflateInternal(inflater, R.layout.dialog_exam_start, root, attachToRoot, component);
    }

    @NonNull
    public static DialogExamStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument overload with a null root and no attaching.
     */
    @NonNull
    @Deprecated
    public static DialogExamStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogExamStartBinding>inflateInternal(inflater, R.layout.dialog_exam_start, null, false, component);
    }

    public static DialogExamStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Finds the binding for view by the layout id, so view must be the root of a dialog_exam_start
     * layout.
     */
    @Deprecated
    public static DialogExamStartBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogExamStartBinding)bind(component, view, R.layout.dialog_exam_start);
    }
}
