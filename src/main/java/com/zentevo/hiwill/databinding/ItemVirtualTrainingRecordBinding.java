/*
 * Provides the typed view holder for one training-record row. It exposes a button and two text
 * views as final fields, keeps the bound ItemTrainingRecord, and offers static factories that
 * inflate item_virtual_training_record or wrap a view already inflated from it. A subclass
 * implements setItem and fills these texts and two further texts that are not exposed. Callers
 * create the holder, assign an item, and rely on the library to rebind.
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
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingRecord;

public abstract class ItemVirtualTrainingRecordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLook;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  /**
   * Keeps the record last given to setItem, which getItem returns, so it is null before any record
   * is set.
   */
  @Bindable
  protected ItemTrainingRecord mItem;

  /**
   * Only the button and the date and time texts are passed in as public fields; any other views in
   * the row stay internal to a subclass.
   */
  protected ItemVirtualTrainingRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLook, TextView tvDate, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLook = btnLook;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  public abstract void setItem(@Nullable ItemTrainingRecord item);

  @Nullable
  public ItemTrainingRecord getItem() {
    return mItem;
  }

  @NonNull
  public static ItemVirtualTrainingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root provides layout parameters, and the row joins
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTrainingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualTrainingRecordBinding>inflateInternal(inflater, R.layout.item_virtual_training_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVirtualTrainingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached until someone adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTrainingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so nothing is attached during inflation.
    return ViewDataBinding.<ItemVirtualTrainingRecordBinding>inflateInternal(inflater, R.layout.item_virtual_training_record, null, false, component);
  }

  @NonNull
  public static ItemVirtualTrainingRecordBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_virtual_training_record using the default component;
    // the cast expects that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTrainingRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemVirtualTrainingRecordBinding)bind(component, view, R.layout.item_virtual_training_record);
  }
}
