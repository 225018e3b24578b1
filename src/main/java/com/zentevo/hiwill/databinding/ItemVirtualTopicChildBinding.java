/*
 * Provides the typed view holder for one child row of a topic list. It exposes the row's score
 * image, question container, index text and name text as final fields, keeps the bound
 * ItemTopicChild, and offers static factories that either inflate item_virtual_topic_child or
 * attach to a view already inflated from it. A subclass implements setItem and the actual view
 * updates. Callers create the holder through a factory, call setItem, and the library then rebinds
 * the views.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTopicChild;

public abstract class ItemVirtualTopicChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the last value passed to setItem, which getItem returns, so it is null until an item is
   * set or after null is passed.
   */
  @Bindable
  protected ItemTopicChild mItem;

  /**
   * The views arrive already found in the inflated hierarchy, and the local field count is handed
   * to the base class unchanged.
   */
  protected ItemVirtualTopicChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivScore, LinearLayout llQuestion, TextView tvIndex, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScore = ivScore;
    this.llQuestion = llQuestion;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  public abstract void setItem(@Nullable ItemTopicChild item);

  @Nullable
  public ItemTopicChild getItem() {
    return mItem;
  }

  @NonNull
  public static ItemVirtualTopicChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. As with LayoutInflater, root supplies
    // layout parameters, and attachToRoot true also adds the row to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTopicChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component-taking overloads are marked deprecated but still do the actual inflation that
    // the plain overloads route to.
    return ViewDataBinding.<ItemVirtualTopicChildBinding>inflateInternal(inflater, R.layout.item_virtual_topic_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVirtualTopicChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached and its root gets layout parameters only
    // once it is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTopicChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualTopicChildBinding>inflateInternal(inflater, R.layout.item_virtual_topic_child, null, false, component);
  }

  @NonNull
  public static ItemVirtualTopicChildBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from item_virtual_topic_child; the cast on the result
    // assumes the view came from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTopicChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVirtualTopicChildBinding)bind(component, view, R.layout.item_virtual_topic_child);
  }
}
