/*
 * Provides the typed view holder for one training-resource row. It exposes only the row's
 * LinearLayout and keeps the bound ItemTrainingResource. Its static factories either inflate
 * item_virtual_training_resource or wrap a view already inflated from that layout. A subclass
 * supplies setItem and decides what the item changes in the row, so callers create the holder,
 * assign the item, and then let the library rebind.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingResource;

public abstract class ItemVirtualTrainingResourceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  /**
   * Holds the resource most recently passed to setItem, which getItem returns, and stays null
   * until one is set.
   */
  @Bindable
  protected ItemTrainingResource mItem;

  /**
   * The row's container is the only view handed in as a field; the local field count goes to the
   * base class as given.
   */
  protected ItemVirtualTrainingResourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
  }

  public abstract void setItem(@Nullable ItemTrainingResource item);

  @Nullable
  public ItemTrainingResource getItem() {
    return mItem;
  }

  @NonNull
  public static ItemVirtualTrainingResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through DataBindingUtil's default component. As with LayoutInflater, root supplies
    // layout parameters, and attachToRoot decides whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTrainingResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory ends in this layout id, so all of them produce the same row.
    return ViewDataBinding.<ItemVirtualTrainingResourceBinding>inflateInternal(inflater, R.layout.item_virtual_training_resource, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVirtualTrainingResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the row is created detached and gets layout parameters only once it is
    // placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTrainingResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualTrainingResourceBinding>inflateInternal(inflater, R.layout.item_virtual_training_resource, null, false, component);
  }

  @NonNull
  public static ItemVirtualTrainingResourceBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_virtual_training_resource using the default
    // component. The result is cast to this type on the assumption the view came from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTrainingResourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemVirtualTrainingResourceBinding)bind(component, view, R.layout.item_virtual_training_resource);
  }
}
