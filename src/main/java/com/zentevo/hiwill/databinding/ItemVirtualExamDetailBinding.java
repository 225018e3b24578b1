/*
 * Abstract binding for the exam-detail row layout. It holds the start button and the two weight
 * text views, keeps the bound ItemExamDetail, and offers inflate and bind factories. Every factory
 * ends in the data binding library's inflateInternal or bind with
 * R.layout.item_virtual_exam_detail. Those return the concrete subclass, whose setItem stores the
 * item and schedules the view update.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExamDetail;

/**
 * Holds the views of the item_virtual_exam_detail layout and its item variable.
 */
public abstract class ItemVirtualExamDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightUnit;


  @Bindable
  protected ItemExamDetail mItem;

  /**
   * The local field count is how many observable fields the binding tracks; the concrete subclass
   * passes 0.
   */
  protected ItemVirtualExamDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStart,
      TextView tvWeight,
      TextView tvWeightUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.tvWeight = tvWeight;
    this.tvWeightUnit = tvWeightUnit;
  }

  public abstract void setItem(@Nullable ItemExamDetail item);

  @Nullable
  public ItemExamDetail getItem() {
    return mItem;
  }

  @NonNull
  public static ItemVirtualExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, then defers to the
    // component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualExamDetailBinding>inflateInternal(inflater, R.layout.item_virtual_exam_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVirtualExamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated unattached, so LayoutInflater does not apply the
    // layout_ parameters of the XML root until a caller adds the view to a parent.
    return ViewDataBinding.<ItemVirtualExamDetailBinding>inflateInternal(inflater, R.layout.item_virtual_exam_detail, null, false, component);
  }

  public static ItemVirtualExamDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVirtualExamDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id resolves to this binding's concrete subclass.
    return (ItemVirtualExamDetailBinding)bind(component, view, R.layout.item_virtual_exam_detail);
  }
}
