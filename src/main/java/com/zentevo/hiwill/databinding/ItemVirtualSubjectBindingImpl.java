/*
 * Shows an ItemSubject as a label on a frame whose background switches between a selected and a
 * normal drawable according to the item's checked flag. setItem registers the item in observed
 * slot 0, so change notices from the item reach onFieldChange and onChangeItem, which set dirty
 * bit 0x1; invalidateAll sets bit 0x2. Either bit makes executeBindings, scheduled by
 * requestRebind, read the name and checked state and write the background and text. The bits are
 * read and cleared under the object lock, so a change that arrives during a pass sets bits for a
 * later pass.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public class ItemVirtualSubjectBindingImpl extends ItemVirtualSubjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both mapped views carry bound expressions, so none needs a fixed slot by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemVirtualSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 holds the frame and index 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVirtualSubjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, which setItem uses for the item.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used for mapping, then sets dirty bits so the first pass writes both the
        // background and the text.
        this.fl.setTag(null);
        this.tv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single invalidate bit, which the
                // 0x3 mask in executeBindings still catches.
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
            setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemSubject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemSubject Item) {
        // Moves the listener from any previous item to this one, so only the currently bound item
        // can mark the row dirty; passing null just drops the old listener.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs listeners on this binding that variable 3 changed, before scheduling the view
        // update.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemSubject) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zentevo.hiwill.ui.virtual.bean.item.ItemSubject Item, int fieldId) {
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
            // Takes a snapshot of the bits and clears them under the lock, so a concurrent setItem
            // is not overwritten by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zentevo.hiwill.ui.virtual.bean.item.ItemSubject item = mItem;
        java.lang.String itemName = null;
        android.graphics.drawable.Drawable androidGraphicsDrawableDrawableTvAndroidViewViewGetContextItemCheckedBgVirtualFilterSelectedBgVirtualFilterNormal = null;
        boolean itemChecked = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name null and checked false, so the row shows no text on
                // the normal background.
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
        // Background and text are written together when either bit is set: checked true gives
        // bg_virtual_filter_selected and false gives bg_virtual_filter_normal, both loaded with
        // AppCompatResources from the frame's context.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fl, androidGraphicsDrawableDrawableTvAndroidViewViewGetContextItemCheckedBgVirtualFilterSelectedBgVirtualFilterNormal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, itemName);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
