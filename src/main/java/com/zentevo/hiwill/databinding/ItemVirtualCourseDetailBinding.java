/*
 * Typed binding for the item_virtual_course_detail row layout, exposing an image, a score icon,
 * two linear layouts and four text views for description, name, score and score label, plus one
 * bindable ItemCourseProject. The item setter is abstract, so the subclass that writes the views
 * decides how and when a new item is shown; getItem returns the stored field. Rows are built with
 * the inflate overloads or wrapped with bind, and the variants without a component argument pass
 * DataBindingUtil's default component.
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
import com.zentevo.hiwill.ui.virtual.bean.item.ItemCourseProject;

public abstract class ItemVirtualCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreText;

  /**
   * Holds the project last given to setItem; null is permitted and getItem returns the field
   * unchanged.
   */
  @Bindable
  protected ItemCourseProject mItem;

  /**
   * A subclass hands over every located view; each is final, so the row's view references never
   * change after construction.
   */
  protected ItemVirtualCourseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv, ImageView ivScore, LinearLayout ll, LinearLayout llImage,
      TextView tvDesc, TextView tvName, TextView tvScore, TextView tvScoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivScore = ivScore;
    this.ll = ll;
    this.llImage = llImage;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvScoreText = tvScoreText;
  }

  /**
   * An implementation must record the item in mItem, since getItem reads only that field.
   */
  public abstract void setItem(@Nullable ItemCourseProject item);

  @Nullable
  public ItemCourseProject getItem() {
    return mItem;
  }

  @NonNull
  public static ItemVirtualCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a RecyclerView adapter creates rows, attachToRoot must be false because the list adds
    // item views itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualCourseDetailBinding>inflateInternal(inflater, R.layout.item_virtual_course_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVirtualCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot false, so the returned view is unattached and its layout
    // attributes wait for a parent.
    return ViewDataBinding.<ItemVirtualCourseDetailBinding>inflateInternal(inflater, R.layout.item_virtual_course_detail, null, false, component);
  }

  public static ItemVirtualCourseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_virtual_course_detail; the result is cast to this type, with
   * fields pointing into that view's tree.
   */
  @Deprecated
  public static ItemVirtualCourseDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemVirtualCourseDetailBinding)bind(component, view, R.layout.item_virtual_course_detail);
  }
}
