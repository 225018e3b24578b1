/*
 * Exposes the Toolbar, TabLayout and ViewPager2 of the fragment_virtual_exam layout as typed final
 * fields. A binding is created either by inflating the layout or by binding its existing root
 * view. Every overload that lacks a component passes DataBindingUtil's default component to a
 * deprecated overload. That overload calls ViewDataBinding's inflateInternal or bind with this
 * layout's id. A concrete subclass supplies the three views to the protected constructor.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zentevo.hiwill.R;

public abstract class FragmentVirtualExamBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar tb;
    @NonNull
    public final TabLayout tl;
    @NonNull
    public final ViewPager2 vp;

    /**
     * The root and the number of observed fields go to ViewDataBinding first; the three views are
     * then stored without null checks.
     */
    protected FragmentVirtualExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Toolbar tb, TabLayout tl, ViewPager2 vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tb = tb;
        this.tl = tl;
        this.vp = vp;
    }

    @NonNull
    public static FragmentVirtualExamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root acts as the parent only when attachToRoot is true; otherwise the inflated tree is
     * returned unattached.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualExamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualExamBinding>inflateInternal(inflater, R.layout.fragment_virtual_exam, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVirtualExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same path as the four-argument overload with a null root and false.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualExamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualExamBinding>inflateInternal(inflater, R.layout.fragment_virtual_exam, null, false, component);
    }

    public static FragmentVirtualExamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses the fragment_virtual_exam layout id to find the binding, so view must be that layout's
     * root.
     */
    @Deprecated
    public static FragmentVirtualExamBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentVirtualExamBinding)bind(component, view, R.layout.fragment_virtual_exam);
    }
}
