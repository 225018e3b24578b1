/*
 * Fills a training card from its item by loading coverUrl into the image and setting name and
 * projectNo as the two texts. setItem and invalidateAll mark bits in mDirtyFlags and request a
 * rebind. executeBindings then swaps the flags out under the lock, reads the item when the mask
 * 0x3 matches, and writes all three views together. Changes inside the item are not observed, so
 * the card updates only when setItem or invalidateAll is called again.
 */
package com.zentevo.hiwill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public class ItemVirtualTrainingBindingImpl extends ItemVirtualTrainingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The container and the card have ids but no bound values, so they are found by id and stored
    // in slots 4 and 5.
    sViewsWithIds.put(R.id.ll, 4);
    sViewsWithIds.put(R.id.cv, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemVirtualTrainingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 6 matches slots 0 to 5, which the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemVirtualTrainingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Constructor arguments follow the field order while slots follow the layout (cv 5, iv 1, ll
    // 4, tvName 3, tvNumber 2), so a layout change must keep these indices matched.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Only views that carry bound values, plus the root, have their tags cleared.
    this.iv.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvName.setTag(null);
    this.tvNumber.setTag(null);
    setRootTag(root);
    // The first bind runs with a null item, so the image receives a null address and both texts
    // are null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites rather than ORs the flags; a pending 0x1 becomes 0x2, and 0x2 & 0x3 is
        // still non-zero, so the card is refreshed.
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
    // Accepts only variable id 3, the id setItem announces. Other ids leave the card untouched and
    // return false.
    if (3 == variableId) {
      setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemTraining) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemTraining Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll while adding the item bit 0x1.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, since the count passed up is 0, so this never asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags inside the lock lets a concurrent setItem set a new bit and trigger
    // another pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String name = null;
    java.lang.String coverUrl = null;
    java.lang.String projectNo = null;
    com.zentevo.hiwill.ui.virtual.bean.item.ItemTraining item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



                // The item is read only once per pass; a null item keeps name, coverUrl and
                // projectNo null.
                if (item != null) {
                    // read item.name
                    name = item.getName();
                    // read item.coverUrl
                    coverUrl = item.getCoverUrl();
                    // read item.projectNo
                    projectNo = item.getProjectNo();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The image is handed to the app's own adapter with coverUrl, which may be null when no
        // item is set.
        com.zentevo.hiwill.ui.virtual.util.BindingAdapters.setImageUrl(this.iv, coverUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, projectNo);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
