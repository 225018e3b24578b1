/*
 * Binds an ItemSubjectClassify to a labelled frame: the text shows the item's name, and the frame
 * background is a selected or normal drawable depending on whether the item is checked. setItem
 * observes the item through slot 0, so a full change notice from it passes through onFieldChange
 * and onChangeItem and sets dirty bit 0x1; invalidateAll sets 0x2. executeBindings, scheduled by
 * requestRebind, takes both bits under the object lock and rewrites both views when either is
 * present.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public class ItemVirtualSubjectClassifyBindingImpl extends ItemVirtualSubjectClassifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No fixed id slots are needed, because the frame and the text view both carry bound
     * expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemVirtualSubjectClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two entries: index 0 for the frame and index 1 for the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVirtualSubjectClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed slot, which setItem fills with the item.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used during mapping, then invalidates so the first pass binds the item,
        // even if it is still null.
        this.fl.setTag(null);
        this.tv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value; bit 0x2 is enough, since the binding pass
                // tests only the 0x3 mask.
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
        // 3 is the id of the "item" variable
        if (3 == variableId) {
            setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemSubjectClassify) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemSubjectClassify Item) {
        // Unhooks the listener from the previously bound item and hooks it to this one, so an old
        // item can no longer mark the row dirty; null leaves no item observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raises a change for variable id 3 on this binding, then requestRebind schedules the pass
        // that writes the views.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; other ids fall through and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemSubjectClassify) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zentevo.hiwill.ui.virtual.bean.item.ItemSubjectClassify Item, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and zeroing them in one locked step means a setItem during the pass
            // sets new bits that a following pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zentevo.hiwill.ui.virtual.bean.item.ItemSubjectClassify item = mItem;
        java.lang.String itemName = null;
        android.graphics.drawable.Drawable androidGraphicsDrawableDrawableTvAndroidViewViewGetContextItemCheckedBgVirtualFilterSelectedBgVirtualFilterNormal = null;
        boolean itemChecked = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the name stays null and checked stays false, so the text is
                // empty and the normal background is used.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.checked
                    itemChecked = item.getChecked();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemChecked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read (item.checked) ? (@drawable/bg_virtual_filter_selected) : (@drawable/bg_virtual_filter_normal)
                androidGraphicsDrawableDrawableTvAndroidViewViewGetContextItemCheckedBgVirtualFilterSelectedBgVirtualFilterNormal = (itemChecked) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(fl.getContext(), R.drawable.bg_virtual_filter_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(fl.getContext(), R.drawable.bg_virtual_filter_normal));
        }
        // Runs whenever 0x1 or 0x2 is set: checked true applies bg_virtual_filter_selected and
        // false applies bg_virtual_filter_normal, both resolved through AppCompatResources with
        // the frame's context, and then the name text is set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fl, androidGraphicsDrawableDrawableTvAndroidViewViewGetContextItemCheckedBgVirtualFilterSelectedBgVirtualFilterNormal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, itemName);
        }
    }
    /**
     * Begins with every bit set; the constructor's call to invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
