/*
 * Typed binding for the item_virtual_course_child row layout, exposing two images, an image
 * container, the row's RelativeLayout and three text views, plus one bindable ItemCourse. Setting
 * the item is abstract, so a subclass decides how its values reach the views; getItem just returns
 * the stored field. Rows are created through the inflate overloads or wrapped with bind, and every
 * path resolves the same layout resource.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.bean.item.ItemCourse;

public abstract class ItemVirtualCourseChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds the last value given to setItem; null is allowed and getItem returns the field
   * unchanged.
   */
  @Bindable
  protected ItemCourse mItem;

  /**
   * A subclass passes every view it located in the inflated row; none of them may be null, as the
   * annotations require.
   */
  protected ItemVirtualCourseChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv, ImageView ivRecord, LinearLayout llImage,
      RelativeLayout rl, TextView tvCount, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivRecord = ivRecord;
    this.llImage = llImage;
    this.rl = rl;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * An implementation stores the item in mItem and schedules a rebind instead of writing the views
   * at once.
   */
  public abstract void setItem(@Nullable ItemCourse item);

  @Nullable
  public ItemCourse getItem() {
    return mItem;
  }

  /**
   * A RecyclerView adapter must pass attachToRoot false here, since the list attaches item views
   * itself.
   */
  @NonNull
  public static ItemVirtualCourseChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualCourseChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualCourseChildBinding>inflateInternal(inflater, R.layout.item_virtual_course_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVirtualCourseChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout attributes on the row's root are not resolved until a container
    // adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualCourseChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualCourseChildBinding>inflateInternal(inflater, R.layout.item_virtual_course_child, null, false, component);
  }

  /**
   * Expects a view inflated from item_virtual_course_child; the returned fields point into that
   * view's tree.
   */
  public static ItemVirtualCourseChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVirtualCourseChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVirtualCourseChildBinding)bind(component, view, R.layout.item_virtual_course_child);
  }
}
