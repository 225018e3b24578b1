/*
 * Typed view holder for the main screen layout: a FrameLayout, a RadioGroup and three
 * RadioButtons, plus one bindable variable, mVm. The static inflate methods inflate
 * activity_virtual_main, and bind wraps a view already inflated from it. Both reach the data
 * binding library with the default component unless one is passed in. A concrete subclass supplies
 * the views through the constructor and implements setVm.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.ui.main.MainViewModel;

public abstract class ActivityVirtualMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RadioButton rbCourse;

  @NonNull
  public final RadioButton rbExam;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioGroup rgHomeNav;

  /**
   * Readable through getVm and written only by the subclass's setVm, so null until that setter
   * runs.
   */
  @Bindable
  protected MainViewModel mVm;

  /**
   * The four RadioButton and RadioGroup parameters share types with their neighbours, so passing
   * them in the wrong order would compile but bind the wrong views.
   */
  protected ActivityVirtualMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, RadioButton rbCourse, RadioButton rbExam, RadioButton rbHome,
      RadioGroup rgHomeNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.rbCourse = rbCourse;
    this.rbExam = rbExam;
    this.rbHome = rbHome;
    this.rgHomeNav = rgHomeNav;
  }

  /**
   * Left abstract so the concrete class decides what assigning mVm triggers.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  @NonNull
  public static ActivityVirtualMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualMainBinding>inflateInternal(inflater, R.layout.activity_virtual_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVirtualMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @Deprecated
  @NonNull
  public static ActivityVirtualMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualMainBinding>inflateInternal(inflater, R.layout.activity_virtual_main, null, false, component);
  }

  /**
   * Expects a view inflated from activity_virtual_main; the base lookup's result is cast to this
   * type.
   */
  public static ActivityVirtualMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVirtualMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVirtualMainBinding)bind(component, view, R.layout.activity_virtual_main);
  }
}
