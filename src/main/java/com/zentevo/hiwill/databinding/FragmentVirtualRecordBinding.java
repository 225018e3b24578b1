/*
 * Typed binding for the fragment_virtual_record layout, exposing its single RecyclerView as rv. A
 * caller either inflates the layout through one of the static inflate overloads or wraps an
 * already inflated view with bind. The overloads without a component argument pass
 * DataBindingUtil's default component, and every overload resolves the same layout resource, so rv
 * always refers to the list inside that view tree.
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

public abstract class FragmentVirtualRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  /**
   * Called only by a concrete subclass once it has located the RecyclerView in the inflated tree;
   * rv is final and stays fixed for the binding's life.
   */
  protected FragmentVirtualRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static FragmentVirtualRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualRecordBinding>inflateInternal(inflater, R.layout.fragment_virtual_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVirtualRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against a
    // container and the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualRecordBinding>inflateInternal(inflater, R.layout.fragment_virtual_record, null, false, component);
  }

  public static FragmentVirtualRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVirtualRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVirtualRecordBinding)bind(component, view, R.layout.fragment_virtual_record);
  }
}
