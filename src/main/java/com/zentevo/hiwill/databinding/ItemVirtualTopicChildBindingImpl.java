/*
 * Fills the topic-child row from its item by copying seq, scoreIcon and name into tvIndex, ivScore
 * and tvName. setItem and invalidateAll each set a bit in mDirtyFlags and ask the library for a
 * rebind. When the rebind runs, executeBindings takes and clears those flags under the object's
 * lock, and only if either bit was set does it read the item and write the three views. Nothing
 * inside the item is observed, so a later change to its fields reaches the screen only after
 * another setItem or invalidateAll.
 */
package com.zentevo.hiwill.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public class ItemVirtualTopicChildBindingImpl extends ItemVirtualTopicChildBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // ll_question has no value bound to it, so it is looked up by id and stored in slot 4 of the
    // bindings array. Slot 0 holds the root and slots 1 to 3 hold the bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_question, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ItemVirtualTopicChildBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 5 covers slots 0 to 4, which the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemVirtualTopicChildBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Once the views are held in fields, their tags are cleared so the binding marks do not stay
    // on them.
    this.ivScore.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvIndex.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    // Forces a first bind, so the row shows the null-item state (null texts and icon resource 0)
    // even before setItem is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces a pending 0x1 with 0x2, but executeBindings tests the mask
        // 0x3, so the views are still refreshed. For example, 0x2 & 0x3 = 0x2, which is not zero.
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
    // Id 3 is the same id that setItem reports to notifyPropertyChanged. Any other id returns
    // false, telling the caller this layout has no such variable.
    if (3 == variableId) {
      setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemTopicChild) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemTopicChild Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed, and OR keeps a pending 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base class was given zero local fields, so no observed field exists and no field change
    // can request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means a setItem arriving during this pass
    // sets a fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String seq = null;
    com.zentevo.hiwill.ui.virtual.bean.item.ItemTopicChild item = mItem;
    int scoreIconInt = 0;
    java.lang.String name = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults remain, so both texts are set to null and the
                // image gets resource id 0.
                if (item != null) {
                    // read item.seq
                    seq = item.getSeq();
                    // read item.scoreIcon
                    scoreIconInt = item.getScoreIcon();
                    // read item.name
                    name = item.getName();
                }
    }
    // The same mask is checked again, so views are written only when the first check also read the
    // item.
    if ((dirtyFlags & 0x3L) != 0) {

        this.ivScore.setImageResource(scoreIconInt);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndex, seq);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
