/*
 * Gives typed access to the single GestureImageView in the activity_virtual_image layout. With no
 * bindable variables, the class only carries that view reference. The static inflate methods
 * inflate the layout and bind wraps a view already inflated from it, each reaching the data
 * binding library with the default component unless one is passed.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.view.gesture.GestureImageView;

public abstract class ActivityVirtualImageBinding extends ViewDataBinding {
  @NonNull
  public final GestureImageView iv;

  /**
   * The subclass passes in the view it located. _localFieldCount goes to the base class, which
   * sizes its table of field observers from it.
   */
  protected ActivityVirtualImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GestureImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only lends layout
   * params.
   */
  @NonNull
  public static ActivityVirtualImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualImageBinding>inflateInternal(inflater, R.layout.activity_virtual_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVirtualImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * view.
   */
  @Deprecated
  @NonNull
  public static ActivityVirtualImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualImageBinding>inflateInternal(inflater, R.layout.activity_virtual_image, null, false, component);
  }

  /**
   * Expects a view inflated from activity_virtual_image; the result is cast to this type.
   */
  public static ActivityVirtualImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVirtualImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVirtualImageBinding)bind(component, view, R.layout.activity_virtual_image);
  }
}
