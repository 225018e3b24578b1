/*
 * Exposes the views of the item_virtual_exam_project row as final fields and holds the
 * ItemExamProject they display, while a concrete subclass fills those fields and turns the item
 * into view state. Callers get an instance from one of the static inflate or bind helpers, which
 * all hand the same layout id to the data binding runtime. They then pass the item to setItem, and
 * the subclass writes it to the views on the next binding pass.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExamProject;

public abstract class ItemVirtualExamProjectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final FrameLayout flWeight;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar pbWeight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWeight;

  /**
   * Assigned only by the subclass's setItem and read back by getItem and by the binding pass; it
   * is null until setItem is first called.
   */
  @Bindable
  protected ItemExamProject mItem;

  /**
   * Keeps the view references exactly as given; the subclass supplies them from the array its
   * mapping step fills, and _localFieldCount tells the base how many observed objects it may
   * track.
   */
  protected ItemVirtualExamProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btn, FrameLayout flWeight, LinearLayout ll, ProgressBar pbWeight, TextView tvName,
      TextView tvScore, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.flWeight = flWeight;
    this.ll = ll;
    this.pbWeight = pbWeight;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvWeight = tvWeight;
  }

  public abstract void setItem(@Nullable ItemExamProject item);

  @Nullable
  public ItemExamProject getItem() {
    return mItem;
  }

  /**
   * The short form supplies the default binding component; with attachToRoot false, root only
   * provides layout params and the returned root view is not added to it.
   */
  @NonNull
  public static ItemVirtualExamProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualExamProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualExamProjectBinding>inflateInternal(inflater, R.layout.item_virtual_exam_project, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view has no container layout params until something
   * adds it.
   */
  @NonNull
  public static ItemVirtualExamProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualExamProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualExamProjectBinding>inflateInternal(inflater, R.layout.item_virtual_exam_project, null, false, component);
  }

  /**
   * Expects a view inflated from item_virtual_exam_project, because the runtime is asked for a
   * binding of that layout and the result is cast to this type.
   */
  public static ItemVirtualExamProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVirtualExamProjectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemVirtualExamProjectBinding)bind(component, view, R.layout.item_virtual_exam_project);
  }
}
