/*
 * Exposes the index, name and score text views of the item_virtual_topic row and holds the
 * ItemTopic bound to them, while the concrete subclass fills those fields and writes the item's
 * values. Instances come from the static inflate or bind helpers, which pass this layout id to the
 * data binding runtime. The shorter overloads add the default binding component.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTopic;

public abstract class ItemVirtualTopicBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  /**
   * Written only by the subclass's setItem; getItem returns it as stored, null before the first
   * set.
   */
  @Bindable
  protected ItemTopic mItem;

  /**
   * Stores the three text views the subclass takes from its mapped array; the subclass passes 0
   * for _localFieldCount because it observes nothing.
   */
  protected ItemVirtualTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvIndex, TextView tvName, TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  public abstract void setItem(@Nullable ItemTopic item);

  @Nullable
  public ItemTopic getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root supplies only layout params and the new row stays detached.
   */
  @NonNull
  public static ItemVirtualTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualTopicBinding>inflateInternal(inflater, R.layout.item_virtual_topic, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row gets layout params only when a container adds it.
   */
  @NonNull
  public static ItemVirtualTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualTopicBinding>inflateInternal(inflater, R.layout.item_virtual_topic, null, false, component);
  }

  /**
   * Expects a view inflated from item_virtual_topic, because the runtime result is cast to this
   * type.
   */
  public static ItemVirtualTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVirtualTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVirtualTopicBinding)bind(component, view, R.layout.item_virtual_topic);
  }
}
