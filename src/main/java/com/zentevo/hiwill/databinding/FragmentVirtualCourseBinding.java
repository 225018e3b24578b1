/*
 * Exposes the title LinearLayout, Toolbar, TabLayout and ViewPager2 of the fragment_virtual_course
 * layout as typed final fields. The inflate overloads build the layout, and the bind overloads
 * wrap an existing root view. Overloads without a component argument supply DataBindingUtil's
 * default component and forward to the deprecated ones. Those call ViewDataBinding's
 * inflateInternal or bind with this layout's id. A concrete subclass must pass all four views to
 * the protected constructor.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zentevo.hiwill.R;

public abstract class FragmentVirtualCourseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final Toolbar tb;
    @NonNull
    public final TabLayout tl;
    @NonNull
    public final ViewPager2 vp;

    /**
     * The base constructor receives the root and the count of observed fields; the four views are
     * then kept without null checks.
     */
    protected FragmentVirtualCourseBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, LinearLayout llTitle, Toolbar tb, TabLayout tl, ViewPager2 vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTitle = llTitle;
        this.tb = tb;
        this.tl = tl;
        this.vp = vp;
    }

    @NonNull
    public static FragmentVirtualCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true the result is attached to root; when it is false, root is not used
     * as a parent.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualCourseBinding>inflateInternal(inflater, R.layout.fragment_virtual_course, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVirtualCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, passing null and false to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualCourseBinding>inflateInternal(inflater, R.layout.fragment_virtual_course, null, false, component);
    }

    public static FragmentVirtualCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Finds the binding by the fragment_virtual_course layout id, so view must be that layout's
     * root.
     */
    @Deprecated
    public static FragmentVirtualCourseBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentVirtualCourseBinding)bind(component, view, R.layout.fragment_virtual_course);
    }
}
