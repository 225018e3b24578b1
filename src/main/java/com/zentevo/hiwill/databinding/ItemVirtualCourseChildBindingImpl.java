/*
 * Fills one course row from an ItemCourse: the cover URL goes to BindingAdapters.setImageUrl, a
 * record icon resource to ivRecord, the project count as text to tvCount, the name to tvName and a
 * start to end range to tvTime. Dirty bit 0x1 marks a new item and 0x2 a full rebind;
 * executeBindings tests both together with 0x3, so either one rewrites every bound view. llImage
 * is mapped only so it can be exposed and carries no binding.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentevo.hiwill.R;

public class ItemVirtualCourseChildBindingImpl extends ItemVirtualCourseChildBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_image has no binding expression, so it is found by id and stored in slot 6; slots 0
        // to 5 hold the tagged views, with the root RelativeLayout at slot 0.
        sViewsWithIds.put(R.id.ll_image, 6);
    }

    /**
     * Starts as all ones and is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemVirtualCourseChildBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVirtualCourseChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Lookup tags are cleared after mapping; llImage is not listed because it was found by id,
        // not by tag.
        this.iv.setTag(null);
        this.ivRecord.setTag(null);
        this.rl.setTag(null);
        this.tvCount.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so until setItem runs the row shows the null-item defaults
        // computed in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 3 is the id setItem passes to notifyPropertyChanged; any other id returns false.
        if (3 == variableId) {
            setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemCourse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemCourse Item) {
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
        // Copying and clearing under the lock means a setItem during this pass marks a fresh pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.getProjectNum()
        int itemProjectNum = 0;
        // item.getName()
        java.lang.String itemName = null;
        // item.getCoverUrl()
        java.lang.String itemCoverUrl = null;
        // String.valueOf(item.getProjectNum())
        java.lang.String itemProjectNumJavaLangStringValueOfItemProjectNum = null;
        // item.getEndTimeStr()
        java.lang.String itemEndTimeStr = null;
        // item.getRecordRes()
        int itemRecordRes = 0;
        // item.getStartTimeStr()
        java.lang.String itemStartTimeStr = null;
        // item
        com.zentevo.hiwill.ui.virtual.bean.item.ItemCourse item = mItem;
        // item.getStartTimeStr() + " - " + item.getEndTimeStr()
        java.lang.String itemStartTimeStrToStringItemEndTimeStrToString = null;

        // Every local keeps its default when item is null, yet the views are still written:
        // tvCount shows 0, the name and cover URL are null, and tvTime reads null - null because
        // Java string concatenation prints null that way.
        if ((dirtyFlags & 0x3L) != 0) {



                // read item != null
                itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                // read item.getRecordRes()
                itemRecordRes = item.getRecordRes();
                // read item.getProjectNum()
                itemProjectNum = item.getProjectNum();
                // read item.getName()
                itemName = item.getName();
                // read item.getEndTimeStr()
                itemEndTimeStr = item.getEndTimeStr();
                // read item.getCoverUrl()
                itemCoverUrl = item.getCoverUrl();
                // read item.getStartTimeStr()
                itemStartTimeStr = item.getStartTimeStr();
            }


                // read String.valueOf(item.getProjectNum())
                itemProjectNumJavaLangStringValueOfItemProjectNum = java.lang.String.valueOf(itemProjectNum);


                // read item.getStartTimeStr() + " - "
                itemStartTimeStrToStringItemEndTimeStrToString = (itemStartTimeStr) + (" - ");


                // read item.getStartTimeStr() + " - " + item.getEndTimeStr()
                itemStartTimeStrToStringItemEndTimeStrToString = (itemStartTimeStrToStringItemEndTimeStrToString) + (itemEndTimeStr);
        }
        // Example: start time 09:00, end time 10:30 and project count 12 give tvTime 09:00 - 10:30
        // and tvCount 12.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zentevo.hiwill.ui.virtual.util.BindingAdapters.setImageUrl(this.iv, itemCoverUrl);
            // Gets 0 when item is null; otherwise it gets whatever resource id item.getRecordRes()
            // returns.
            this.ivRecord.setImageResource(itemRecordRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, itemProjectNumJavaLangStringValueOfItemProjectNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemStartTimeStrToStringItemEndTimeStrToString);
        }
    }
}
