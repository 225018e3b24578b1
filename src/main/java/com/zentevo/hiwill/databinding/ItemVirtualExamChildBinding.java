/*
 * Declares the typed face of item_virtual_exam_child: two public Button fields set once in the
 * constructor, a bindable ItemExam slot read back by getItem, and static factories. The inflate
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones, which inflate the layout through inflateInternal. bind wraps a view already inflated from
 * that layout. Storing an item and scheduling the rebind is left to the subclass's setItem.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExam;

/**
 * Holds the views of the item_virtual_exam_child layout and its item variable.
 */
public abstract class ItemVirtualExamChildBinding extends ViewDataBinding {
  @NonNull
  public final Button btnResult;

  @NonNull
  public final Button btnStart;


  @Bindable
  protected ItemExam mItem;

  /**
   * _localFieldCount is the number of observed slots the base class allocates.
   */
  protected ItemVirtualExamChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnResult,
      Button btnStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResult = btnResult;
    this.btnStart = btnStart;
  }

  /**
   * getItem returns mItem directly, so an implementation has to assign mItem here.
   */
  public abstract void setItem(@Nullable ItemExam item);

  @Nullable
  public ItemExam getItem() {
    return mItem;
  }

  @NonNull
  public static ItemVirtualExamChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualExamChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; the binding is returned in both
    // cases.
    return ViewDataBinding.<ItemVirtualExamChildBinding>inflateInternal(inflater, R.layout.item_virtual_exam_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVirtualExamChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualExamChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, for a view the caller places later.
    return ViewDataBinding.<ItemVirtualExamChildBinding>inflateInternal(inflater, R.layout.item_virtual_exam_child, null, false, component);
  }

  public static ItemVirtualExamChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVirtualExamChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that the base bind returns to this type.
    return (ItemVirtualExamChildBinding)bind(component, view, R.layout.item_virtual_exam_child);
  }
}
