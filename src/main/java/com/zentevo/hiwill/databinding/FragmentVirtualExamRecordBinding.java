/*
 * Holds the RadarChartView and RecyclerView of the fragment_virtual_exam_record layout as typed
 * final fields. The layout is turned into a binding by inflating it or by binding its root view.
 * Overloads without a component supply DataBindingUtil's default component and delegate to the
 * deprecated ones. Those pass this layout's id to ViewDataBinding's inflateInternal or bind. A
 * concrete subclass provides both views through the protected constructor.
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

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.view.chart.RadarChartView;

public abstract class FragmentVirtualExamRecordBinding extends ViewDataBinding {
    @NonNull
    public final RadarChartView rcv;
    @NonNull
    public final RecyclerView rv;

    /**
     * Passes the root and the observed-field count to the base class, then stores the chart and
     * list references.
     */
    protected FragmentVirtualExamRecordBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, RadarChartView rcv, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.rv = rv;
    }

    @NonNull
    public static FragmentVirtualExamRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true the inflated layout joins root; when it is false the tree stays
     * unattached.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualExamRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualExamRecordBinding>inflateInternal(inflater, R.layout.fragment_virtual_exam_record, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVirtualExamRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with null as parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static FragmentVirtualExamRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentVirtualExamRecordBinding>inflateInternal(inflater, R.layout.fragment_virtual_exam_record, null, false, component);
    }

    public static FragmentVirtualExamRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Finds the binding by the fragment_virtual_exam_record layout id, so view must be that
     * layout's root.
     */
    @Deprecated
    public static FragmentVirtualExamRecordBinding bind(@NonNull View view, @Nullable Object component
    ) {
        return (FragmentVirtualExamRecordBinding)bind(component, view, R.layout.fragment_virtual_exam_record);
    }
}
