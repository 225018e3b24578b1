/*
 * Gives typed access to the PageRefreshLayout and RecyclerView in the fragment_virtual_exam_child
 * layout. Callers obtain it by inflating the layout or by binding an inflated root. The overloads
 * without a component argument insert DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads call ViewDataBinding with the fixed layout id. The
 * protected constructor takes both views from a concrete subclass.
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

public abstract class FragmentVirtualExamChildBinding extends ViewDataBinding {
    @NonNull
    public final PageRefreshLayout prl;
    @NonNull
    public final RecyclerView rv;

    /**
     * ViewDataBinding first records the root and the observed-field count, then the refresh layout
     * and list are kept as final fields.
     */
    protected FragmentVirtualExamChildBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, PageRefreshLayout prl, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.prl = prl;
        this.rv = rv;
    }

    @NonNull
    public static FragmentVirtualExamChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Adds the layout to root only if attachToRoot is true; with false the root is not used as a
     * parent.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualExamChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualExamChildBinding>inflateInternal(inflater, R.layout.fragment_virtual_exam_child, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVirtualExamChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates standalone by passing a null parent and false.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualExamChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualExamChildBinding>inflateInternal(inflater, R.layout.fragment_virtual_exam_child, null, false, component);
    }

    public static FragmentVirtualExamChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The binding is chosen by layout id, so view must be the root of fragment_virtual_exam_child.
     */
    @Deprecated
    public static FragmentVirtualExamChildBinding bind(@NonNull View view, @Nullable Object component
    ) {
        return (FragmentVirtualExamChildBinding)bind(component, view, R.layout.fragment_virtual_exam_child);
    }
}
