/*
 * Fills one training-resource row from an item: a LinearLayout root holding three ImageViews and
 * two TextViews. setItem, or setVariable with id 3, stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later copies and clears the dirty flags under the lock, reads
 * five values from the item and pushes them into the views. The constructor calls invalidateAll,
 * so the views are filled once even if no item is ever set; they then show image resource 0 and
 * null text.
 */
package com.zentevo.hiwill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemVirtualTrainingResourceBindingImpl extends ItemVirtualTrainingResourceBinding {

    /**
     * Both stay null because the layout has no included layouts and no ID'd views beyond the six
     * collected by index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemVirtualTrainingResourceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects six views into an array by binding index; the
        // private constructor reads slots 0 to 5, with slot 0 being the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemVirtualTrainingResourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each captured view has its tag cleared once it has been located, so the tag no longer
        // holds the marker mapBindings used to find it.
        this.ll.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the binding to the root view so a later lookup from that view returns this
        // binding.
        setRootTag(root);
        // Without this, a row whose item is never set would keep the layout's static contents
        // instead of being reset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in, because 0x2 on its own already passes
                // the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value that exists
            // before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 3 returns false so the caller knows this layout has no such variable;
        // for id 3, a value of another type throws ClassCastException.
        boolean variableSet = true;
        // 3 is the id of the "item" variable
        if (3 == variableId) {
            setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingResource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingResource Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that property 3 changed, and requestRebind schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setItem that arrives
            // during this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        int itemResourceTypeBigIcon = 0;
        int itemResourceTypeIcon = 0;
        java.lang.String itemDescription = null;
        java.lang.String itemShowUrl = null;
        // The whole pass reads from one captured item, even if setItem replaces mItem in the
        // meantime.
        com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingResource item = mItem;

        // 0x3 matches either an item change (0x1) or a full invalidation (0x2). For example, after
        // the constructor dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null item the locals keep their defaults, so the views are reset to
                // resource 0 and null text rather than keeping old values.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.resourceTypeBigIcon
                    itemResourceTypeBigIcon = item.getResourceTypeBigIcon();
                    // read item.resourceTypeIcon
                    itemResourceTypeIcon = item.getResourceTypeIcon();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.showUrl
                    itemShowUrl = item.getShowUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The item's showUrl goes to the first image through the app's own setImageUrl
            // adapter, not a framework setter.
            com.zentevo.hiwill.ui.virtual.util.BindingAdapters.setImageUrl(this.mboundView1, itemShowUrl);
            // A 0 resource id, which a null item produces, leaves the ImageView with no drawable.
            this.mboundView2.setImageResource(itemResourceTypeBigIcon);
            this.mboundView3.setImageResource(itemResourceTypeIcon);
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text, so rebinding an unchanged item does not reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
