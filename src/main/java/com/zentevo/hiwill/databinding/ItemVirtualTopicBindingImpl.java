/*
 * Fills a topic row with the item's sequence text, name and score text, and shows or hides the box
 * that holds the score. setItem stores the item, sets dirty bit 0x1 and requests a rebind;
 * executeBindings then takes and clears the bits under the object lock and copies all four values
 * into the views. The item is not observed, so later edits to it appear only after another setItem
 * or invalidateAll.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemVirtualTopicBindingImpl extends ItemVirtualTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The root and the score box have no public field in the base type, so this class keeps them
     * itself for binding.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    /**
     * Always false, because this binding registers no observed objects that could call back.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemVirtualTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0, tvIndex at 1, tvName at 2, the score box at 3 and tvScore at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemVirtualTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Each bound view's mapping tag is cleared; setRootTag then records this binding on the
        // root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvIndex.setTag(null);
        this.tvName.setTag(null);
        this.tvScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value; 0x2 alone is caught by the 0x3 mask in the
                // binding pass.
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
            setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemTopic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemTopic Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the new item; notifyPropertyChanged(3) informs listeners on this
            // binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step keeps a setItem made during the pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zentevo.hiwill.ui.virtual.bean.item.ItemTopic item = mItem;
        java.lang.String itemSeq = null;
        int itemIsShowScore = 0;
        java.lang.String itemName = null;
        java.lang.String itemScoreStr = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three texts become null and the visibility stays 0, which
                // equals View.VISIBLE, so the empty score box is still shown.
                if (item != null) {
                    // read item.seq
                    itemSeq = item.getSeq();
                    // read item.name
                    itemName = item.getName();
                    // read item.isShowScore
                    itemIsShowScore = item.isShowScore();
                    // read item.scoreStr
                    itemScoreStr = item.getScoreStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // isShowScore goes directly to setVisibility, so it must hold View.VISIBLE, INVISIBLE
            // or GONE; GONE, for example, hides the score box and gives up its space.
            this.mboundView3.setVisibility(itemIsShowScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndex, itemSeq);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, itemScoreStr);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
