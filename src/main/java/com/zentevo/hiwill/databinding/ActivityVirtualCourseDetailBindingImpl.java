/*
 * Keeps the course-detail screen in step with the view model's detail LiveData. Setting the view
 * model, or a change in that LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads the course once,
 * and writes the name, date range, description, two counts, status and the progress bar. The flags
 * are the only state shared by the setters, the LiveData callback and the rebind pass, so every
 * access to them is synchronized.
 */
package com.zentevo.hiwill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public class ActivityVirtualCourseDetailBindingImpl extends ActivityVirtualCourseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression take slots after the bound views at 0 to
        // 7, so the toolbar is slot 8, the list is slot 9, and the array needs 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb, 8);
        sViewsWithIds.put(R.id.rv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ActivityVirtualCourseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-slot array; the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVirtualCourseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable sources tracked, matching the single detail LiveData
        // registered in slot 0 during executeBindings; slot 4 holds the progress bar.
        super(bindingComponent, root, 1
            , (com.zentevo.base.view.RoundProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's layout tag is cleared once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rpb.setTag(null);
        setRootTag(root);
        // Marks every expression dirty, so the first rebind fills all views even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It replaces any earlier bits instead of adding to
                // them, because on its own it already passes the 0xb test in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4 and 1 are the binding ids for vm and ac. Any other id leaves the binding unchanged
        // and returns false, which tells the caller the variable does not belong to this layout.
        boolean variableSet = true;
        // variable ids: 4 = vm, 1 = ac
        if (4 == variableId) {
            setVm((com.zentevo.hiwill.ui.virtual.ui.main.course.detail.CourseDetailViewModel) variable);
        }
        else if (1 == variableId) {
            setAc((com.zentevo.hiwill.ui.virtual.ui.main.course.detail.CourseDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.course.detail.CourseDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 records a new view model; executeBindings then re-reads its detail LiveData
            // and moves the observer registration to it.
            mDirtyFlags |= 0x2L;
        }
        // Property id 4 matches the vm id in setVariable, so listeners on this binding learn that
        // vm changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setAc(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.course.detail.CourseDetailActivity Ac) {
        // No layout expression reads the activity, so nothing is marked dirty and no rebind is
        // requested.
        this.mAc = Ac;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the detail LiveData registered in executeBindings; a change from any other
            // slot is ignored and returns false.
            case 0 :
                return onChangeVmDetail((androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.Course>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDetail(androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.Course> VmDetail, int fieldId) {
        // field id 0: any change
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
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int standardNum = 0;
        java.lang.String vmDetailName = null;
        java.lang.String vmDetailStartTimeStr = null;
        java.lang.String standardNumJavaLangString = null;
        java.lang.String vmDetailStatusStr = null;
        java.lang.String vmDetailProjectNumJavaLangObjectNull = null;
        java.lang.String vmDetailDescription = null;
        int projectNum = 0;
        java.lang.String vmDetailEndTimeStr = null;
        java.lang.String vmDetailStartTimeStrJavaLangStringVmDetailEndTimeStr = null;
        com.zentevo.hiwill.ui.virtual.ui.main.course.detail.CourseDetailViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.Course> vmDetail = null;
        com.zentevo.hiwill.ui.virtual.bean.Course vmDetailValue = null;

        // 0xb combines 0x1 (detail value changed), 0x2 (new view model) and 0x8 (full refresh).
        // Any of these recomputes every text, since all of them come from the same course object.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.detail
                    vmDetail = vm.getDetail();
                }
                // Observes the current detail LiveData in slot 0; with no view model the call
                // receives null and that slot stops tracking the previous LiveData.
                updateLiveDataRegistration(0, vmDetail);


                if (vmDetail != null) {
                    // read vm.detail.getValue()
                    vmDetailValue = vmDetail.getValue();
                }


                // With no course yet, both counts stay 0 and every string stays null, so the two
                // count views show "0" and the date view shows "null - null".
                if (vmDetailValue != null) {
                    // read vm.detail.getValue().getStandardNum()
                    standardNum = vmDetailValue.getStandardNum();
                    // read vm.detail.getValue().getProjectNum()
                    projectNum = vmDetailValue.getProjectNum();
                    // read vm.detail.getValue().getName()
                    vmDetailName = vmDetailValue.getName();
                    // read vm.detail.getValue().getStartTimeStr()
                    vmDetailStartTimeStr = vmDetailValue.getStartTimeStr();
                    // read vm.detail.getValue().getStatusStr()
                    vmDetailStatusStr = vmDetailValue.getStatusStr();
                    // read vm.detail.getValue().getDescription()
                    vmDetailDescription = vmDetailValue.getDescription();
                    // read vm.detail.getValue().getEndTimeStr()
                    vmDetailEndTimeStr = vmDetailValue.getEndTimeStr();
                }


                // read String.valueOf(vm.detail.getValue().getStandardNum())
                standardNumJavaLangString = java.lang.String.valueOf(standardNum);
                // read String.valueOf(vm.detail.getValue().getProjectNum())
                vmDetailProjectNumJavaLangObjectNull = java.lang.String.valueOf(projectNum);

                // read (vm.detail.getValue().getStartTimeStr()) + (" - ")
                vmDetailStartTimeStrJavaLangStringVmDetailEndTimeStr = (vmDetailStartTimeStr) + (" - ");


                // String concatenation builds "start - end": a start of "09:00" and an end of
                // "10:30" give "09:00 - 10:30".
                vmDetailStartTimeStrJavaLangStringVmDetailEndTimeStr = vmDetailStartTimeStrJavaLangStringVmDetailEndTimeStr
                    + (vmDetailEndTimeStr);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmDetailStartTimeStrJavaLangStringVmDetailEndTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmDetailDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, standardNumJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmDetailProjectNumJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmDetailStatusStr);
            // The bar's maximum is the project count and its progress is the standard count; for
            // example, 3 standard of 5 projects gives max 5 and progress 3.
            this.rpb.setMax(projectNum);
            this.rpb.setProgress(standardNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.detail
        flag 1 (0x2L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
