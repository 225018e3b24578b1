/*
 * Declares the typed binding for the training result layout. It exposes the radar chart, list,
 * toolbars and text views as final fields, and holds the bindable result activity and view model
 * that subclasses set through the abstract setters. The static inflate factories create
 * R.layout.activity_virtual_training_result, and the bind factories attach to a view of that
 * layout. The short overloads supply DataBindingUtil's default component.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public abstract class ActivityVirtualTrainingResultBinding extends ViewDataBinding {

    // @Bindable fields
    @Bindable
    protected com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultActivity mAc;
    @Bindable
    protected com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultViewModel mVm;
    // views
    public final com.zentevo.hiwill.ui.virtual.view.HiToolBar Tb;
    public final com.zentevo.hiwill.ui.virtual.view.chart.RadarChartView rcv;
    public final androidx.recyclerview.widget.RecyclerView rv;
    public final androidx.appcompat.widget.Toolbar tb;
    public final android.widget.TextView tvDurationHint;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvScore;
    public final android.widget.TextView tvScoreHint;
    public final android.widget.TextView tvWeight;


    /**
     * The views arrive already located, and this constructor only stores them. _localFieldCount
     * sizes the base class's table of observed fields.
     */
    protected ActivityVirtualTrainingResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zentevo.hiwill.ui.virtual.view.HiToolBar Tb
        , com.zentevo.hiwill.ui.virtual.view.chart.RadarChartView rcv
        , androidx.recyclerview.widget.RecyclerView rv
        , androidx.appcompat.widget.Toolbar tb
        , android.widget.TextView tvDurationHint
        , android.widget.TextView tvName
        , android.widget.TextView tvScore
        , android.widget.TextView tvScoreHint
        , android.widget.TextView tvWeight
    ) {
        // Must come first, so the base class is set up before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount );
        this.Tb = Tb;
        this.rcv = rcv;
        this.rv = rv;
        this.tb = tb;
        this.tvDurationHint = tvDurationHint;
        this.tvName = tvName;
        this.tvScore = tvScore;
        this.tvScoreHint = tvScoreHint;
        this.tvWeight = tvWeight;
    }

    @Nullable
    public com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultActivity getAc() {
        return mAc;
    }

    @Nullable
    public com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultViewModel getVm() {
        return mVm;
    }

    /**
     * Abstract because setting a variable must also mark it dirty and request a rebind, which the
     * subclass does.
     */
    public abstract void setAc( @Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultActivity ac);
    public abstract void setVm( @Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultViewModel vm);


    @NonNull
    public static ActivityVirtualTrainingResultBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVirtualTrainingResultBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns its binding cast to this type.
        return ViewDataBinding.<ActivityVirtualTrainingResultBinding>inflateInternal(inflater, R.layout.activity_virtual_training_result, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVirtualTrainingResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVirtualTrainingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with no attach yields a detached view without a parent's layout params.
        return ViewDataBinding.<ActivityVirtualTrainingResultBinding>inflateInternal(inflater, R.layout.activity_virtual_training_result, null, false, component);
    }

    @NonNull
    public static ActivityVirtualTrainingResultBinding bind( @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityVirtualTrainingResultBinding bind( @NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view.
        return (ActivityVirtualTrainingResultBinding)bind(component, view, R.layout.activity_virtual_training_result);
    }
}
