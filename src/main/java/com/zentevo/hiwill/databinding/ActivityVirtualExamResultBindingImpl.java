/*
 * Fills the exam result screen from its view model. It locates views by slot, observes the view
 * model's result LiveData, and on each pass writes the exam name, score, duration and time range
 * into text views and sets the result icon. All state is one dirty-flag word guarded by
 * synchronized(this): setVm sets 0x2, a change to the observed LiveData sets 0x1, and
 * invalidateAll sets 0x8. Each writer then gets a rebind requested, and executeBindings copies and
 * clears the word before reading the view model. The observer is re-registered on every pass, so
 * it follows whichever vm is current.
 */
package com.zentevo.hiwill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public class ActivityVirtualExamResultBindingImpl extends ActivityVirtualExamResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array. Slots 6 to 10 come from this
        // table, while slots 0 to 5 hold the root and the views that carry expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id._tb, 6);
        sViewsWithIds.put(R.id.tb, 7);
        sViewsWithIds.put(R.id.tv_score_hint, 8);
        sViewsWithIds.put(R.id.tv_duration_hint, 9);
        sViewsWithIds.put(R.id.rv, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVirtualExamResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one entry for each index 0 to 10 cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVirtualExamResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: index 0 is the result LiveData registered in
        // executeBindings. The cast indices must match the slots, for example bindings[6] becomes
        // Tb and bindings[10] becomes rv.
        super(bindingComponent, root, 1
            , (com.zentevo.hiwill.ui.virtual.view.HiToolBar) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root and the views with expressions have their tags reset; views listed in
        // sViewsWithIds are found by id and keep their tags.
        this.ivResult.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDuration.setTag(null);
        this.tvName.setTag(null);
        this.tvScore.setTag(null);
        this.tvTime.setTag(null);
        // setRootTag lets the binding be found again from its root view. invalidateAll then marks
        // every expression dirty, so the first pass fills all views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own is enough because it lies inside the 0xb mask tested in
                // executeBindings, so every expression is recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, including 0x8 from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 goes to setVm and id 1 goes to setAc. Returning false for any other id
        // tells the caller this layout has no such variable, and a value of the wrong type fails
        // at the cast.
        if (4 == variableId) {
            setVm((com.zentevo.hiwill.ui.virtual.ui.main.exam.result.ExamResultViewModel) variable);
        }
        else if (1 == variableId) {
            setAc((com.zentevo.hiwill.ui.virtual.ui.main.exam.result.ExamResultActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.exam.result.ExamResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 records a new vm. Listeners to this binding are then told that property 4
            // changed, and a pass is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAc(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.exam.result.ExamResultActivity Ac) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads mAc.
        this.mAc = Ac;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData passed to updateLiveDataRegistration(0, …); changes to any
        // other local field are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmResult((androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.ExamResult>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmResult(androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.ExamResult> VmResult, int fieldId) {
        switch (fieldId) {
            // fieldId 0 signals a new LiveData value. Setting 0x1 and returning true makes the
            // base class schedule a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that lands while the views are being
        // updated sets a fresh bit and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmResultCompletedTimeStr = null;
        java.lang.CharSequence vmResultGetStartDateStrVmResultGetStartTimeStrVmResultGetEndTimeStr = null;
        java.lang.String vmResultStartDateStr = null;
        float vmResultScore = 0f;
        java.lang.String vmResultStartTimeStr = null;
        java.lang.String vmResultExamName = null;
        com.zentevo.hiwill.ui.virtual.ui.main.exam.result.ExamResultViewModel vm = mVm;
        java.lang.String vmResultEndTimeStr = null;
        java.lang.String vmResultScoreStr = null;
        int vmResultScoreIcon = 0;
        androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.ExamResult> vmResult = null;
        com.zentevo.hiwill.ui.virtual.bean.ExamResult vmResultGetValue = null;
        java.lang.String vmResultGetStartDateStrVmResultGetStartTimeStr = null;

        // 0xb is 0x1 | 0x2 | 0x8, so a new value, a new vm or invalidateAll each lead here; 0x4 is
        // never set in this class.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.result
                    vmResult = vm.getResult();
                }
                // Runs even when vmResult is null, which drops the observer on a LiveData from an
                // earlier vm. A non-null vmResult is observed through slot 0.
                updateLiveDataRegistration(0, vmResult);


                if (vmResult != null) {
                    // read vm.result.getValue()
                    vmResultGetValue = vmResult.getValue();
                }


                // With no vm, no LiveData or no value yet, every local keeps its default: null
                // strings, score 0f and icon 0. String.valueOf and string concatenation then turn
                // those nulls into the text "null".
                if (vmResultGetValue != null) {
                    // read vm.result.getValue().getCompletedTimeStr()
                    vmResultCompletedTimeStr = vmResultGetValue.getCompletedTimeStr();
                    // read vm.result.getValue().getStartDateStr()
                    vmResultStartDateStr = vmResultGetValue.getStartDateStr();
                    // read vm.result.getValue().getStartTimeStr()
                    vmResultStartTimeStr = vmResultGetValue.getStartTimeStr();
                    // read vm.result.getValue().getExamName()
                    vmResultExamName = vmResultGetValue.getExamName();
                    // read vm.result.getValue().getScoreIcon()
                    vmResultScoreIcon = vmResultGetValue.getScoreIcon();
                    // read vm.result.getValue().getScore()
                    vmResultScore = vmResultGetValue.getScore();
                    // read vm.result.getValue().getEndTimeStr()
                    vmResultEndTimeStr = vmResultGetValue.getEndTimeStr();
                }


                // read String.valueOf(vm.result.getValue().getCompletedTimeStr())
                vmResultCompletedTimeStr = java.lang.String.valueOf(vmResultCompletedTimeStr);
                // read vm.result.getValue().getStartDateStr() + " "
                vmResultGetStartDateStrVmResultGetStartTimeStr = (vmResultStartDateStr) + (" ");
                // read (vm.result.getValue().getStartDateStr() + " ") + (vm.result.getValue().getStartTimeStr())
                vmResultGetStartDateStrVmResultGetStartTimeStr = (vmResultGetStartDateStrVmResultGetStartTimeStr) + (vmResultStartTimeStr);
                // read (vm.result.getValue().getStartDateStr() + " ") + (vm.result.getValue().getStartTimeStr()) + (" ~ ")
                vmResultGetStartDateStrVmResultGetStartTimeStr = (vmResultGetStartDateStrVmResultGetStartTimeStr) + (" ~ ");
                // read ((vm.result.getValue().getStartDateStr() + " ") + (vm.result.getValue().getStartTimeStr()) + (" ~ ")) + (vm.result.getValue().getEndTimeStr())
                vmResultGetStartDateStrVmResultGetStartTimeStrVmResultGetEndTimeStr = (vmResultGetStartDateStrVmResultGetStartTimeStr) + (vmResultEndTimeStr);
                // read String.valueOf(vm.result.getValue().getScore())
                vmResultScoreStr = java.lang.String.valueOf(vmResultScore);
        }
        // Same mask as above, so views are written exactly when their values were recomputed.
        if ((dirtyFlags & 0xbL) != 0) {

            // The icon is the resource id returned by getScoreIcon, and tvDuration shows the
            // completed time text.
            this.ivResult.setImageResource(vmResultScoreIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, vmResultCompletedTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmResultExamName);
            // A float always prints with a decimal part: a score of 90f shows as "90.0", and a
            // missing result as "0.0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, vmResultScoreStr);
            // The range reads start date, space, start time, " ~ ", end time. For example, date
            // "D" with times "T1" and "T2" gives "D T1 ~ T2", and with no value each part reads
            // "null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmResultGetStartDateStrVmResultGetStartTimeStrVmResultGetEndTimeStr);
        }
    }
}
