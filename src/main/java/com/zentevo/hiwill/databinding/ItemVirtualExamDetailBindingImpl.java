/*
 * Concrete binding for the exam-detail row. The constructor maps the layout's views into slots,
 * and setItem stores the item, sets its dirty bit and asks for a rebind. On the next pass,
 * executeBindings takes and clears the dirty bits under the lock, then writes the item's name and
 * a status line into the two unnamed text views. The setter, invalidateAll and executeBindings all
 * share the dirty bits, hence the synchronized blocks.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

/**
 * Binds an ItemExamDetail row: project name and its score once done; weight and start are set by the screen.
 */
public class ItemVirtualExamDetailBindingImpl extends ItemVirtualExamDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 hold views found by id, slots 1 and 2 hold the views that carry binding
        // expressions, and slot 0 is the root, six slots in all.
        sViewsWithIds.put(R.id.tv_weight, 3);
        sViewsWithIds.put(R.id.btn_start, 4);
        sViewsWithIds.put(R.id.tv_weight_unit, 5);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemVirtualExamDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemVirtualExamDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The tag only served to find this view while mapping, so it is cleared.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the views even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh and replaces whatever bits were pending.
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
        // 3 is the id of the "item" variable
        if (3 == variableId) {
            setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemExamDetail) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemExamDetail Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the item property are notified before the rebind is queued.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zentevo.hiwill.ui.virtual.bean.item.ItemExamDetail item = mItem;
        // Mask 0x3 covers both the item bit and the full-refresh bit; a null item skips the update
        // and leaves both texts as they were.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, item.getName());
            // Status 0 shows the unfinished label, and any other status shows the score: status 1
            // with score 85 gives 得分：85.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, item.getStatus() == 0 ? "未完成" : "得分：" + item.getScore());
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll then narrows this to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
