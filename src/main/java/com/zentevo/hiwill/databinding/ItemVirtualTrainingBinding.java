/*
 * Provides the typed view holder for one training card in a list. It exposes the card, its image,
 * an inner container, the name text and the number text as final fields, keeps the bound
 * ItemTraining, and offers static factories that inflate item_virtual_training or wrap a view
 * already inflated from it. A subclass implements setItem and the updates of the image and the two
 * texts. Callers obtain the holder from a factory, then assign the item and let the library
 * rebind.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTraining;

public abstract class ItemVirtualTrainingBinding extends ViewDataBinding {
  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Stores whatever setItem last received, which getItem hands back, so it may be null before the
   * first item or after null is set.
   */
  @Bindable
  protected ItemTraining mItem;

  /**
   * Receives the five views already located in the inflated card and passes the local field count
   * on to the base class.
   */
  protected ItemVirtualTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cv, ImageView iv, LinearLayout ll, TextView tvName, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv = cv;
    this.iv = iv;
    this.ll = ll;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  public abstract void setItem(@Nullable ItemTraining item);

  @Nullable
  public ItemTraining getItem() {
    return mItem;
  }

  @NonNull
  public static ItemVirtualTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Layout parameters come from root, and the card is
    // added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The card layout is identified here by R.layout.item_virtual_training, so every factory in
    // this class builds the same layout.
    return ViewDataBinding.<ItemVirtualTrainingBinding>inflateInternal(inflater, R.layout.item_virtual_training, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVirtualTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card is inflated detached, and its root takes layout parameters when it
    // is later added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVirtualTrainingBinding>inflateInternal(inflater, R.layout.item_virtual_training, null, false, component);
  }

  @NonNull
  public static ItemVirtualTrainingBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from item_virtual_training, with the default component; the
    // cast assumes that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVirtualTrainingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVirtualTrainingBinding)bind(component, view, R.layout.item_virtual_training);
  }
}
