/*
 * Binds the course-detail layout to a course-detail view model and activity. The static inflate
 * and bind methods pass the layout resource to the data-binding library, which returns a concrete
 * subclass. Callers then hand over the view model and activity through setVm and setAc, and the
 * subclass refreshes the views from the view model. The three public fields expose the progress
 * bar, the list and the toolbar so the activity can configure them directly.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevo.base.view.RoundProgressBar;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.ui.main.course.detail.CourseDetailActivity;
import com.zentevo.hiwill.ui.virtual.ui.main.course.detail.CourseDetailViewModel;

public abstract class ActivityVirtualCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final RoundProgressBar rpb;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar tb;

  @Bindable
  protected CourseDetailActivity mAc;

  @Bindable
  protected CourseDetailViewModel mVm;

  /**
   * Receives views already located by the subclass; _localFieldCount tells the base class how many
   * observable sources this binding may track.
   */
  protected ActivityVirtualCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundProgressBar rpb, RecyclerView rv, Toolbar tb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rpb = rpb;
    this.rv = rv;
    this.tb = tb;
  }

  /**
   * In the subclass the activity is only stored, so setting it alone refreshes no view.
   */
  public abstract void setAc(@Nullable CourseDetailActivity ac);

  @Nullable
  public CourseDetailActivity getAc() {
    return mAc;
  }

  public abstract void setVm(@Nullable CourseDetailViewModel vm);

  @Nullable
  public CourseDetailViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component, which is the form to call unless a custom component has
   * been configured.
   */
  @NonNull
  public static ActivityVirtualCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVirtualCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualCourseDetailBinding>inflateInternal(inflater, R.layout.activity_virtual_course_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVirtualCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVirtualCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualCourseDetailBinding>inflateInternal(inflater, R.layout.activity_virtual_course_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from the course-detail layout instead of inflating a new
   * one.
   */
  public static ActivityVirtualCourseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVirtualCourseDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVirtualCourseDetailBinding)bind(component, view, R.layout.activity_virtual_course_detail);
  }
}
