/*
 * Wraps the fragment_virtual_curve layout, with its single LineChartView exposed as the lcv field.
 * The inflate overloads create the view tree, and bind connects to one that already exists.
 * Overloads without a component fall back to DataBindingUtil's default component and call the
 * deprecated overloads. Those pass the fixed layout id to ViewDataBinding. A concrete subclass
 * hands in the chart view through the protected constructor.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.view.chart.LineChartView;

public abstract class FragmentVirtualCurveBinding extends ViewDataBinding {
    @NonNull
    public final LineChartView lcv;

    /**
     * Sets up the base binding with the root and the observed-field count, then stores the chart
     * reference.
     */
    protected FragmentVirtualCurveBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, LineChartView lcv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lcv = lcv;
    }

    @NonNull
    public static FragmentVirtualCurveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the layout becomes a child of root; with false it is inflated without
     * being added.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualCurveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualCurveBinding>inflateInternal(inflater, R.layout.fragment_virtual_curve, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVirtualCurveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualCurveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualCurveBinding>inflateInternal(inflater, R.layout.fragment_virtual_curve, null, false, component);
    }

    public static FragmentVirtualCurveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Resolves the binding through the layout id, so view must be the root of
     * fragment_virtual_curve.
     */
    @Deprecated
    public static FragmentVirtualCurveBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentVirtualCurveBinding)bind(component, view, R.layout.fragment_virtual_curve);
    }
}
