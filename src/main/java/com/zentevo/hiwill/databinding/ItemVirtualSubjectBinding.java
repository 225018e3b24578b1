/*
 * Exposes the frame and the text view of the item_virtual_subject row and holds the ItemSubject
 * they display, while the concrete subclass fills the view fields and maps the item onto them. The
 * static inflate and bind helpers all resolve to this layout id through the data binding runtime.
 * The short forms supply the default binding component.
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
import com.zentevo.hiwill.ui.virtual.bean.item.ItemSubject;

public abstract class ItemVirtualSubjectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final TextView tv;

  /**
   * Set only through the subclass's setItem, which also starts observing the item; getItem returns
   * it as stored, null before the first set.
   */
  @Bindable
  protected ItemSubject mItem;

  /**
   * _localFieldCount is how many observed objects the base tracks; the subclass passes 1, the slot
   * for the item.
   */
  protected ItemVirtualSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fl, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
    this.tv = tv;
  }

  public abstract void setItem(@Nullable ItemSubject item);

  @Nullable
  public ItemSubject getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the returned root view is not
   * added to it.
   */
  @NonNull
  public static ItemVirtualSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualSubjectBinding>inflateInternal(inflater, R.layout.item_virtual_subject, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row has no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ItemVirtualSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualSubjectBinding>inflateInternal(inflater, R.layout.item_virtual_subject, null, false, component);
  }

  /**
   * Expects a view inflated from item_virtual_subject, since the runtime result is cast to this
   * type.
   */
  public static ItemVirtualSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVirtualSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVirtualSubjectBinding)bind(component, view, R.layout.item_virtual_subject);
  }
}
