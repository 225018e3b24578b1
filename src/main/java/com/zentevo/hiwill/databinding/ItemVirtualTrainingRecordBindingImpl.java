/*
 * Fills a training-record row by turning five properties of the item into four texts: the start
 * date, a "start ~ end" time range, the time used, and the score followed by "分". setItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the flags under the lock, builds the strings only when the mask 0x3 matches, and then
 * writes all four texts. The item's own fields are not observed, so a change to them shows only
 * after setItem or invalidateAll is called again.
 */
package com.zentevo.hiwill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public class ItemVirtualTrainingRecordBindingImpl extends ItemVirtualTrainingRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // btn_look has an id but no bound value, so it is found by id and stored in slot 5.
    sViewsWithIds.put(R.id.btn_look, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * The texts in slots 3 and 4 have no id, so they are reachable only through these private fields
   * and show the time used and the score text.
   */
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  public ItemVirtualTrainingRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 6 covers slots 0 to 5: the root, four bound texts and the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemVirtualTrainingRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The constructor passes the button from slot 5 and the date and time texts from slots 1 and
    // 2; a layout change must keep these indices matched.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvDate.setTag(null);
    this.tvTime.setTag(null);
    setRootTag(root);
    // The first bind runs with a null item and so shows the defaults described in executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces a pending 0x1 with 0x2, but the 0x3 mask in executeBindings still
        // triggers a full refresh.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 3, the same id setItem reports, is accepted; for other ids this returns
    // false and the row is unchanged.
    if (3 == variableId) {
      setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingRecord) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingRecord Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR adds the item bit 0x1 without losing a pending 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base class was given zero local fields, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step lets a setItem arriving mid-pass set a
    // fresh bit and schedule another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemTimeUsedStr = null;
    java.lang.String stringValueOfItemScoreInt1 = null;
    java.lang.String stringValueOfItemScoreInt = null;
    java.lang.String stringValueOfItemScoreInt2 = null;
    java.lang.String itemEndTimeStr = null;
    java.lang.String itemStartDateStr = null;
    int itemScoreInt = 0;
    java.lang.String itemStartTimeStr = null;
    com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingRecord item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



                // For a null item every string stays null and the score stays 0.
                if (item != null) {
                    // read item.timeUsedStr
                    itemTimeUsedStr = item.getTimeUsedStr();
                    // read item.endTimeStr
                    itemEndTimeStr = item.getEndTimeStr();
                    // read item.score
                    itemScoreInt = item.getScore();
                    // read item.startDateStr
                    itemStartDateStr = item.getStartDateStr();
                    // read item.startTimeStr
                    itemStartTimeStr = item.getStartTimeStr();
                }


                // read String.valueOf(item.score)
                stringValueOfItemScoreInt = java.lang.String.valueOf(itemScoreInt);
                // read String.valueOf(item.score) + "分"
                stringValueOfItemScoreInt1 = (stringValueOfItemScoreInt) + ("分");


                // read (item.startTimeStr) + (" ~ ")
                stringValueOfItemScoreInt2 = (itemStartTimeStr) + (" ~ ");
                // read ((item.startTimeStr) + (" ~ ")) + (item.endTimeStr)
                itemEndTimeStr = (stringValueOfItemScoreInt2) + (itemEndTimeStr);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Each text is written through TextViewBindingAdapter.setText rather than TextView.setText
        // directly.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTimeUsedStr);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfItemScoreInt1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemStartDateStr);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemEndTimeStr);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
