/*
 * Turns an ItemExamProject into a row: bar progress from weight, the project name, and the score
 * as text with a fixed suffix. Pending work is kept as bits in mDirtyFlags. setItem and
 * invalidateAll set bits and request a rebind, and executeBindings later takes and clears those
 * bits under the object lock before writing to the views. No observer is registered on the item,
 * so edits to an item that is already bound appear only after another setItem or invalidateAll.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public class ItemVirtualExamProjectBindingImpl extends ItemVirtualExamProjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions get the fixed slots 4 to 6 of the bindings
     * array, after slots 0 to 3, which hold the views with expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn, 4);
        sViewsWithIds.put(R.id.fl_weight, 5);
        sViewsWithIds.put(R.id.tv_weight, 6);
    }

    /**
     * Always returns false, because this binding registers nothing for observation, so no field
     * callback has work to do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemVirtualExamProjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, one slot for each mapped view from index 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVirtualExamProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags used to locate these views during mapping, then calls invalidateAll so
        // the first pass writes every bound view.
        this.ll.setTag(null);
        this.pbWeight.setTag(null);
        this.tvName.setTag(null);
        this.tvScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which replaces the initial all-ones value; 0x2 alone
                // is enough because executeBindings only tests the 0x3 mask.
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
            setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemExamProject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemExamProject Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records the new item, notifyPropertyChanged(3) informs listeners on this
            // binding, and requestRebind schedules executeBindings for a later frame.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setItem that arrives during the pass
            // sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringInJavaLangIntegerScore = null;
        int integerScore = 0;
        java.lang.String itemProjectName = null;
        int itemWeight = 0;
        com.zentevo.hiwill.ui.virtual.bean.item.ItemExamProject item = mItem;

        // Both blocks run when either the item bit or the invalidate bit is set; for example, a
        // score of 85 becomes the text "85" followed by the suffix.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults remain: progress 0, null name, and a score text of
                // "0" plus the suffix, never empty.
                if (item != null) {
                    // read item.weight
                    itemWeight = item.getWeight();
                    // read item.projectName
                    itemProjectName = item.getProjectName();
                    // read item.score
                    integerScore = item.getScore();
                }


                // read String.valueOf(item.score)
                javaLangStringInJavaLangIntegerScore = String.valueOf(integerScore);


                // read String.valueOf(item.score) + "分"
                javaLangStringInJavaLangIntegerScore = javaLangStringInJavaLangIntegerScore + "分";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Weight is used as the progress value unchanged, so ProgressBar clamps it to the
            // bar's own range.
            this.pbWeight.setProgress(itemWeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemProjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, javaLangStringInJavaLangIntegerScore);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
