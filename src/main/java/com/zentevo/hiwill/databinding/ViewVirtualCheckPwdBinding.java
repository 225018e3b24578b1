/*
 * Holds the ten TextViews of the view_virtual_check_pwd layout and gives static factories that
 * either inflate that layout or wrap an already inflated view. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which take the
 * component explicitly. Every path ends in ViewDataBinding.inflateInternal or bind with the same
 * layout id, and the result is cast to this type. The class is abstract, so the instance returned
 * is always a subclass that supplies the views through the protected constructor.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public abstract class ViewVirtualCheckPwdBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvLowercase;
    @NonNull
    public final TextView tvLowercaseOnly;
    @NonNull
    public final TextView tvMin;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvNumberOnly;
    @NonNull
    public final TextView tvSpecial;
    @NonNull
    public final TextView tvSpecialOnly;
    @NonNull
    public final TextView tvUppercase;
    @NonNull
    public final TextView tvUppercaseOnly;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of observed
     * fields from it. The ten views must arrive in this exact parameter order.
     */
    protected ViewVirtualCheckPwdBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvCount, TextView tvLowercase, TextView tvLowercaseOnly,
        TextView tvMin, TextView tvNumber, TextView tvNumberOnly, TextView tvSpecial,
        TextView tvSpecialOnly, TextView tvUppercase, TextView tvUppercaseOnly) {
        // Each view field is final and marked non-null, so the caller must supply every one. A
        // mix-up in argument order would silently swap which text each field refers to.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCount = tvCount;
        this.tvLowercase = tvLowercase;
        this.tvLowercaseOnly = tvLowercaseOnly;
        this.tvMin = tvMin;
        this.tvNumber = tvNumber;
        this.tvNumberOnly = tvNumberOnly;
        this.tvSpecial = tvSpecial;
        this.tvSpecialOnly = tvSpecialOnly;
        this.tvUppercase = tvUppercase;
        this.tvUppercaseOnly = tvUppercaseOnly;
    }

    @NonNull
    public static ViewVirtualCheckPwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only to build layout
        // params for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewVirtualCheckPwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewVirtualCheckPwdBinding)ViewDataBinding.<ViewVirtualCheckPwdBinding>inflateInternal(inflater, R.layout.view_virtual_check_pwd, root, attachToRoot, component);
    }

    @NonNull
    public static ViewVirtualCheckPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container until it is
        // added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewVirtualCheckPwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ViewVirtualCheckPwdBinding)ViewDataBinding.<ViewVirtualCheckPwdBinding>inflateInternal(inflater, R.layout.view_virtual_check_pwd, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one; the view must come
     * from view_virtual_check_pwd for the lookup to match.
     */
    public static ViewVirtualCheckPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewVirtualCheckPwdBinding bind(@NonNull View view, @Nullable Object component) {
        // The library looks up or creates the binding for this view and layout id, and the result
        // is cast to this abstract type.
        return (ViewVirtualCheckPwdBinding)bind(component, view, R.layout.view_virtual_check_pwd);
    }
}
