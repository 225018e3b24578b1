/*
 * Exposes the frame and text view of the item_virtual_subject_classify row and holds the
 * ItemSubjectClassify bound to them; the concrete subclass fills the fields and writes the item
 * into the views. The static inflate and bind helpers pass this layout id to the data binding
 * runtime, and the short forms add the default binding component. The result is then cast to this
 * type.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.bean.item.ItemSubjectClassify;

public abstract class ItemVirtualSubjectClassifyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final TextView tv;

  /**
   * Assigned only by the subclass's setItem, which also attaches a change listener to it; getItem
   * returns it as stored, null until first set.
   */
  @Bindable
  protected ItemSubjectClassify mItem;

  /**
   * _localFieldCount sets how many observed objects the base can track; the subclass passes 1 for
   * the item.
   */
  protected ItemVirtualSubjectClassifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fl, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
    this.tv = tv;
  }

  public abstract void setItem(@Nullable ItemSubjectClassify item);

  @Nullable
  public ItemSubjectClassify getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false the root only supplies layout params; with true the new row is added
   * to root as well.
   */
  @NonNull
  public static ItemVirtualSubjectClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualSubjectClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualSubjectClassifyBinding>inflateInternal(inflater, R.layout.item_virtual_subject_classify, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params come only from whatever container later adds the
   * row.
   */
  @NonNull
  public static ItemVirtualSubjectClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualSubjectClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualSubjectClassifyBinding>inflateInternal(inflater, R.layout.item_virtual_subject_classify, null, false, component);
  }

  /**
   * Expects a view inflated from item_virtual_subject_classify; a view from another layout does
   * not produce a binding of this type.
   */
  public static ItemVirtualSubjectClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVirtualSubjectClassifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemVirtualSubjectClassifyBinding)bind(component, view, R.layout.item_virtual_subject_classify);
  }
}
