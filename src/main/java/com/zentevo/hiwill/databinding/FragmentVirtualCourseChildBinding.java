/*
 * Provides typed access to the PageRefreshLayout and RecyclerView of the
 * fragment_virtual_course_child layout. Instances come from inflating the layout or from binding
 * its root view. The overloads that take no component use DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those overloads call into ViewDataBinding with the fixed
 * layout id. The protected constructor receives both views from a concrete subclass.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.zentevo.hiwill.R;

public abstract class FragmentVirtualCourseChildBinding extends ViewDataBinding {
    @NonNull
    public final PageRefreshLayout prl;
    @NonNull
    public final RecyclerView rv;

    /**
     * After ViewDataBinding has set up the root and the observed-field count, prl and rv are
     * stored as final fields.
     */
    protected FragmentVirtualCourseChildBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, PageRefreshLayout prl, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.prl = prl;
        this.rv = rv;
    }

    @NonNull
    public static FragmentVirtualCourseChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches the new layout to root only when attachToRoot is true; otherwise it is inflated
     * standalone.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualCourseChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualCourseChildBinding>inflateInternal(inflater, R.layout.fragment_virtual_course_child, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVirtualCourseChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses no parent and no attaching, which matches the four-argument overload called with null
     * and false.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualCourseChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualCourseChildBinding>inflateInternal(inflater, R.layout.fragment_virtual_course_child, null, false, component);
    }

    public static FragmentVirtualCourseChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id picks the binding, so view has to be the root of
     * fragment_virtual_course_child.
     */
    @Deprecated
    public static FragmentVirtualCourseChildBinding bind(@NonNull View view, @Nullable Object component
    ) {
        return (FragmentVirtualCourseChildBinding)bind(component, view, R.layout.fragment_virtual_course_child);
    }
}
