/*
 * Wraps the dialog_virtual_training_lock layout, whose only referenced view is a Button, in a
 * typed binding object. The inflate overloads create the layout, and bind attaches to a root view
 * that is already inflated. The overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads. Those overloads hand the fixed layout id to
 * ViewDataBinding. A concrete subclass passes the Button in through the protected constructor.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public abstract class DialogVirtualTrainingLockBinding extends ViewDataBinding {
    @NonNull
    public final Button btn;

    /**
     * ViewDataBinding is set up first with the root and the observed-field count, then the button
     * reference is stored as a final field.
     */
    protected DialogVirtualTrainingLockBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, Button btn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
    }

    @NonNull
    public static DialogVirtualTrainingLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Adds the inflated layout to root only when attachToRoot is true; a null root with false
     * yields a standalone view tree.
     */
    @NonNull
    @Deprecated
    public static DialogVirtualTrainingLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogVirtualTrainingLockBinding>inflateInternal(inflater, R.layout.dialog_virtual_training_lock, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVirtualTrainingLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Equivalent to the four-argument overload with a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static DialogVirtualTrainingLockBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        return ViewDataBinding.<DialogVirtualTrainingLockBinding>inflateInternal(inflater, R.layout.dialog_virtual_training_lock, null, false, component);
    }

    public static DialogVirtualTrainingLockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id selects the binding, so view must be the root of a
     * dialog_virtual_training_lock layout.
     */
    @Deprecated
    public static DialogVirtualTrainingLockBinding bind(@NonNull View view, @Nullable Object component
    ) {
        return (DialogVirtualTrainingLockBinding)bind(component, view, R.layout.dialog_virtual_training_lock);
    }
}
