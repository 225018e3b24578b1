/*
 * Typed view holder for the training detail layout. It holds a Button, an ImageView, a Toolbar, a
 * TabLayout, three TextViews and a ViewPager2, plus two bindable variables, mAc and mVm. The
 * static inflate methods inflate activity_virtual_training_detail, and bind wraps a view already
 * inflated from it. Every route reaches the data binding library with the default component unless
 * a component is passed in. A concrete subclass supplies the views through the constructor and
 * implements setAc and setVm.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailActivity;
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailViewModel;

public abstract class ActivityVirtualTrainingDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLearn;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Returned by getAc and assigned only through the subclass's setAc, so null until then.
   */
  @Bindable
  protected TrainingDetailActivity mAc;

  /**
   * Returned by getVm and assigned only through the subclass's setVm, so null until then.
   */
  @Bindable
  protected TrainingDetailViewModel mVm;

  /**
   * Views are stored in the order given. Swapping two arguments of the same type, such as the
   * three TextViews, would compile but bind the wrong views.
   */
  protected ActivityVirtualTrainingDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLearn, ImageView iv, Toolbar tb, TabLayout tl, TextView tvDesc,
      TextView tvName, TextView tvNumber, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLearn = btnLearn;
    this.iv = iv;
    this.tb = tb;
    this.tl = tl;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.vp = vp;
  }

  /**
   * Abstract so the concrete binding decides whether assigning this variable schedules a rebind.
   */
  public abstract void setAc(@Nullable TrainingDetailActivity ac);

  @Nullable
  public TrainingDetailActivity getAc() {
    return mAc;
  }

  public abstract void setVm(@Nullable TrainingDetailViewModel vm);

  @Nullable
  public TrainingDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. With attachToRoot false, root only lends layout params.
   */
  @NonNull
  public static ActivityVirtualTrainingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualTrainingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualTrainingDetailBinding>inflateInternal(inflater, R.layout.activity_virtual_training_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVirtualTrainingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view.
   */
  @Deprecated
  @NonNull
  public static ActivityVirtualTrainingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualTrainingDetailBinding>inflateInternal(inflater, R.layout.activity_virtual_training_detail, null, false, component);
  }

  /**
   * Expects a view inflated from activity_virtual_training_detail; the result is cast to this
   * type.
   */
  public static ActivityVirtualTrainingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVirtualTrainingDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVirtualTrainingDetailBinding)bind(component, view, R.layout.activity_virtual_training_detail);
  }
}
