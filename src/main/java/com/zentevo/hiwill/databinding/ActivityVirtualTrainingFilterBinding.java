/*
 * Declares the typed binding for the training filter layout. It exposes its views as final fields,
 * holds the bindable activity and view model that subclasses set through the abstract setters, and
 * offers static factories. The inflate factories create the layout
 * R.layout.activity_virtual_training_filter, and the bind factories attach to one already
 * inflated. The short overloads pass DataBindingUtil's default component and delegate to the
 * deprecated overloads that take an explicit component.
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

public abstract class ActivityVirtualTrainingFilterBinding extends ViewDataBinding {

    // @Bindable fields
    @Bindable
    protected com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterActivity mAc;
    @Bindable
    protected com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterViewModel mVm;
    // views
    public final android.widget.ImageButton btnClose;
    public final android.widget.Button btnConfirm;
    public final android.widget.ImageButton btnReset;
    public final androidx.recyclerview.widget.RecyclerView rvSubject;
    public final androidx.recyclerview.widget.RecyclerView rvSubjectClassify;
    public final android.widget.TextView tvClassifyCount;
    public final android.widget.TextView tvSubjectCount;


    /**
     * The views arrive already located by the subclass, and this constructor only stores them.
     * _localFieldCount sizes the base class's table of observed fields.
     */
    protected ActivityVirtualTrainingFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnClose
        , android.widget.Button btnConfirm
        , android.widget.ImageButton btnReset
        , androidx.recyclerview.widget.RecyclerView rvSubject
        , androidx.recyclerview.widget.RecyclerView rvSubjectClassify
        , android.widget.TextView tvClassifyCount
        , android.widget.TextView tvSubjectCount
    ) {
        // Must run first: the base class is set up with the component, root and field count before
        // any view is stored.
        super(_bindingComponent, _root, _localFieldCount );
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.btnReset = btnReset;
        this.rvSubject = rvSubject;
        this.rvSubjectClassify = rvSubjectClassify;
        this.tvClassifyCount = tvClassifyCount;
        this.tvSubjectCount = tvSubjectCount;
    }

    @Nullable
    public com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterActivity getAc() {
        return mAc;
    }

    @Nullable
    public com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterViewModel getVm() {
        return mVm;
    }

    /**
     * Abstract because storing the value must also mark bindings dirty and schedule a rebind,
     * which the subclass does.
     */
    public abstract void setAc( @Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterActivity ac);
    public abstract void setVm( @Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterViewModel vm);


    @NonNull
    public static ActivityVirtualTrainingFilterBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVirtualTrainingFilterBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the given layout and returns its binding cast to this type.
        return ViewDataBinding.<ActivityVirtualTrainingFilterBinding>inflateInternal(inflater, R.layout.activity_virtual_training_filter, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVirtualTrainingFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVirtualTrainingFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null root and no attach, so the view is created detached and without a parent's
        // layout params.
        return ViewDataBinding.<ActivityVirtualTrainingFilterBinding>inflateInternal(inflater, R.layout.activity_virtual_training_filter, null, false, component);
    }

    @NonNull
    public static ActivityVirtualTrainingFilterBinding bind( @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityVirtualTrainingFilterBinding bind( @NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view.
        return (ActivityVirtualTrainingFilterBinding)bind(component, view, R.layout.activity_virtual_training_filter);
    }
}
