/*
 * Fills an exam list row from an ItemExam and keeps it in step with that item. setItem registers
 * the item in observed slot 0, marks flag 0x1 and requests a rebind, and a whole-object change
 * notification from the item sets the same flag through onFieldChange. executeBindings then takes
 * and clears the flags under the lock. When an item is present, it writes the four text views and
 * decides which of the two buttons is visible.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

/**
 * Binds an ItemExam row: name, time window, project count, duration, and which of start/result
 * shows. The item is observed, so notifyChange() after a status change rebinds the row.
 */
public class ItemVirtualExamChildBindingImpl extends ItemVirtualExamChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every view is found by its binding tag. That gives slots 0 to 6: the root,
     * four text views, then btnResult at 5 and btnStart at 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemVirtualExamChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVirtualExamChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single observed slot that setItem fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        this.btnResult.setTag(null);
        this.btnStart.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-rebind bit. executeBindings masks with 0x3, so this bit and a
                // later setItem are handled in one pass.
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
            setItem((com.zentevo.hiwill.ui.virtual.bean.item.ItemExam) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable com.zentevo.hiwill.ui.virtual.bean.item.ItemExam Item) {
        // Moves the change listener from the previous item to this one before storing it; passing
        // null only drops the old listener.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item; field id 0 means all of its properties changed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind. A notification carrying a
            // specific property id falls through to false and leaves the row unchanged.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock and the pass works from the copy, so a setItem
            // arriving during the view updates sets a fresh flag and triggers another pass.
            mDirtyFlags = 0;
        }
        com.zentevo.hiwill.ui.virtual.bean.item.ItemExam item = mItem;
        // If item is null, the views keep whatever they last showed.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, item.getExamName());
            // Example: start date D1, start time T1, end date D2 and end time T2 give the label
            // followed by D1 T1 - D2 T2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, "考试时间：" + item.getStartDateStr() + " " + item.getStartTimeStr() + " - " + item.getEndDateStr() + " " + item.getEndTimeStr());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, "考试项目：" + item.getProjectNum() + "个");
            // Example: a duration of 90 gives the label, 90, then the minutes suffix; a project
            // count of 3 is built the same way on the line above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, "考试时长：" + item.getExamDuration() + "分钟");
            this.btnStart.setVisibility(item.isShowStart() ? View.VISIBLE : View.GONE);
            // Results open once the exam is finished or its window has passed.
            boolean over = item.getStatus() == 2 || System.currentTimeMillis() > item.getExamEndTime();
            // getExamEndTime is compared with System.currentTimeMillis, so it must be in epoch
            // milliseconds. Example: isShowStart false, status 1 and a clock past the end time
            // show the result button, while isShowStart true hides it whatever the status. The
            // clock is read only during a rebind, so passing the end time does not by itself
            // change the row.
            this.btnResult.setVisibility(!item.isShowStart() && over ? View.VISIBLE : View.GONE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
