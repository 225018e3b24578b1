/*
 * Typed binding for the fragment_virtual_resource layout, whose only exposed view is the
 * RecyclerView rv. Instances come from the static inflate overloads, which build a new view tree
 * from that layout, or from bind, which wraps a view that is already inflated. Overloads lacking a
 * component fall back to DataBindingUtil.getDefaultComponent(), so the deprecated component-taking
 * variants are where the work happens.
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

public abstract class FragmentVirtualResourceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  /**
   * Subclasses pass in the RecyclerView they found while mapping the layout; the reference never
   * changes afterwards.
   */
  protected FragmentVirtualResourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static FragmentVirtualResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualResourceBinding>inflateInternal(inflater, R.layout.fragment_virtual_resource, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVirtualResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with root null and attachToRoot false, so nothing is
    // attached and the caller decides where the view goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualResourceBinding>inflateInternal(inflater, R.layout.fragment_virtual_resource, null, false, component);
  }

  public static FragmentVirtualResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVirtualResourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentVirtualResourceBinding)bind(component, view, R.layout.fragment_virtual_resource);
  }
}
