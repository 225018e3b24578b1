/*
 * Fills a course project row from an ItemCourseProject. setItem stores the item, sets flag 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings takes and clears both bits
 * under the lock. When an item is set, it writes the cover through BindingAdapters.setImageUrl,
 * the name, description and score text, and the pass or fail icon. The item is not observed, so
 * changes made inside it show only after another setItem or invalidateAll.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

/**
 * Binds an ItemCourseProject row: cover, name, description, highest score and whether it is up to standard.
 */
public class ItemVirtualCourseDetailBindingImpl extends ItemVirtualCourseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_image, 6);
        // Only ll_image and tv_score_text are found by id, at slots 6 and 7. The other views are
        // found by their binding tags at slots 0 to 5, so 8 slots are mapped.
        sViewsWithIds.put(R.id.tv_score_text, 7);
    }

    public ItemVirtualCourseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemVirtualCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout at slot 0 is also the ll field, so this class keeps no private
        // root field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.iv.setTag(null);
        this.ivScore.setTag(null);
        this.ll.setTag(null);
        this.tvDesc.setTag(null);
        this.tvName.setTag(null);
        this.tvScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. Because executeBindings masks with 0x3, an item set
                // before the first pass is bound in that same pass.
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
            setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemCourseProject) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemCourseProject Item) {
        // There is no updateRegistration here: the item is held but not watched for changes.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // The flags are copied and cleared under the lock, then the views are written outside
            // it. A setItem during those writes sets a new bit, and another pass follows.
            mDirtyFlags = 0;
        }
        com.zentevo.hiwill.ui.virtual.bean.item.ItemCourseProject item = mItem;
        // With a null item no view is written, so the row keeps its previous content.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            com.zentevo.hiwill.ui.virtual.util.BindingAdapters.setImageUrl(this.iv, item.getCoverUrl());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, item.getName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, item.getDescription());
            // The score is turned into text with String.valueOf; for example, 85 becomes 85 as a
            // string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, String.valueOf(item.getHighestScore()));
            // Example: standardFlag 0 shows icon_virtual_course_bad, while 1, or any other
            // non-zero value, shows icon_virtual_course_good.
            this.ivScore.setImageResource(item.getStandardFlag() == 0 ? R.mipmap.icon_virtual_course_bad : R.mipmap.icon_virtual_course_good);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
