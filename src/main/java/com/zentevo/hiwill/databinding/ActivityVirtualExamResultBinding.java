/*
 * Typed view holder for the exam result layout. Its final fields hold the views the layout
 * exposes, and the two bindable variables, mAc and mVm, feed the layout's expressions. Callers get
 * an instance in one of two ways: a static inflate method inflates activity_virtual_exam_result,
 * or bind wraps a view already inflated from that layout. Each route reaches the data binding
 * library with the default component unless a component is passed in. A concrete subclass supplies
 * the views through the constructor and implements the two setters, so it decides what assigning a
 * variable triggers.
 */
package com.zentevo.hiwill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.ui.main.exam.result.ExamResultActivity;
import com.zentevo.hiwill.ui.virtual.ui.main.exam.result.ExamResultViewModel;
import com.zentevo.hiwill.ui.virtual.view.HiToolBar;

public abstract class ActivityVirtualExamResultBinding extends ViewDataBinding {
  @NonNull
  public final HiToolBar Tb;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreHint;

  @NonNull
  public final TextView tvTime;

  /**
   * Read back by getAc and assigned only by the subclass's setAc, so it stays null until that
   * setter runs.
   */
  @Bindable
  protected ExamResultActivity mAc;

  @Bindable
  protected ExamResultViewModel mVm;

  /**
   * Keeps each view in the order the subclass passes it. _localFieldCount tells the base class how
   * many observable fields the subclass will track.
   */
  protected ActivityVirtualExamResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HiToolBar Tb, ImageView ivResult, RecyclerView rv, Toolbar tb,
      TextView tvDuration, TextView tvDurationHint, TextView tvName, TextView tvScore,
      TextView tvScoreHint, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Tb = Tb;
    this.ivResult = ivResult;
    this.rv = rv;
    this.tb = tb;
    this.tvDuration = tvDuration;
    this.tvDurationHint = tvDurationHint;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvScoreHint = tvScoreHint;
    this.tvTime = tvTime;
  }

  /**
   * Left abstract so the concrete binding decides whether assigning this variable schedules a
   * rebind.
   */
  public abstract void setAc(@Nullable ExamResultActivity ac);

  @Nullable
  public ExamResultActivity getAc() {
    return mAc;
  }

  public abstract void setVm(@Nullable ExamResultViewModel vm);

  @Nullable
  public ExamResultViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. With attachToRoot false, a non-null root only lends layout params
   * and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityVirtualExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualExamResultBinding>inflateInternal(inflater, R.layout.activity_virtual_exam_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVirtualExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @Deprecated
  @NonNull
  public static ActivityVirtualExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualExamResultBinding>inflateInternal(inflater, R.layout.activity_virtual_exam_result, null, false, component);
  }

  /**
   * Expects a view inflated from activity_virtual_exam_result; the base lookup's result is cast to
   * this type.
   */
  public static ActivityVirtualExamResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVirtualExamResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVirtualExamResultBinding)bind(component, view, R.layout.activity_virtual_exam_result);
  }
}
