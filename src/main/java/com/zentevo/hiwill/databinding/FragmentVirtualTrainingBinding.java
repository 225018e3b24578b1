/*
 * Typed binding for the fragment_virtual_training layout: two image buttons, a search field, a
 * PageRefreshLayout, a RecyclerView and a toolbar, plus two bindable variables, a TrainingFragment
 * (fg) and a TrainingViewModel (vm). The setters are abstract, so a concrete subclass decides how
 * a new value reaches the views; the getters simply return the stored fields. As with the other
 * layout bindings, objects are obtained through inflate or bind, all of which resolve the same
 * layout resource.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingFragment;
import com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingViewModel;

public abstract class FragmentVirtualTrainingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final PageRefreshLayout prl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar tb;

  /**
   * Handler for clicks on the buttons; a subclass reads this field when a click happens, so a null
   * value makes clicks do nothing.
   */
  @Bindable
  protected TrainingFragment mFg;

  /**
   * Supplies the search keyword shown in etSearch and receives text typed into it; while null, the
   * field is not synced.
   */
  @Bindable
  protected TrainingViewModel mVm;

  protected FragmentVirtualTrainingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnDelete, ImageButton btnFilter, EditText etSearch,
      PageRefreshLayout prl, RecyclerView rv, Toolbar tb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnFilter = btnFilter;
    this.etSearch = etSearch;
    this.prl = prl;
    this.rv = rv;
    this.tb = tb;
  }

  /**
   * An implementation must store the argument in mFg, since getFg only returns that field and
   * reads nothing else.
   */
  public abstract void setFg(@Nullable TrainingFragment fg);

  @Nullable
  public TrainingFragment getFg() {
    return mFg;
  }

  /**
   * As with setFg, the value must land in mVm before any rebind so getVm and the binding pass see
   * the same view model.
   */
  public abstract void setVm(@Nullable TrainingViewModel vm);

  @Nullable
  public TrainingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentVirtualTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated tree to root immediately; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualTrainingBinding>inflateInternal(inflater, R.layout.fragment_virtual_training, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVirtualTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualTrainingBinding>inflateInternal(inflater, R.layout.fragment_virtual_training, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_virtual_training; the returned binding's view fields
   * point into that view's tree.
   */
  public static FragmentVirtualTrainingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVirtualTrainingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVirtualTrainingBinding)bind(component, view, R.layout.fragment_virtual_training);
  }
}
