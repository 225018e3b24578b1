/*
 * Binds the training filter screen's views to its view model and activity. The constructor maps
 * the layout into view fields, creates three click listeners and marks everything dirty. A vm
 * change, or a change of the observed subject-count LiveData, sets bits in mDirtyFlags, and
 * executeBindings then rewrites the count text as "(n)". Close, reset and confirm clicks all
 * arrive at _internalCallbackOnClick, which forwards each one to the current ac if one is set.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentevo.hiwill.R;

public class ActivityVirtualTrainingFilterBindingImpl extends ActivityVirtualTrainingFilterBinding implements com.zentevo.hiwill.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no binding expression are located by id and stored at indexes 5 to 7. The views
     * at 0 to 4 are found through their tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_subject, 5);
        sViewsWithIds.put(R.id.tv_classify_count, 6);
        sViewsWithIds.put(R.id.rv_subject_classify, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityVirtualTrainingFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVirtualTrainingFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed-field slot, used for vm.subjectCount.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The mapping tags are no longer needed once the views are located.
        this.btnClose.setTag(null);
        this.btnConfirm.setTag(null);
        this.btnReset.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubjectCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.zentevo.hiwill.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.zentevo.hiwill.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.zentevo.hiwill.generated.callback.OnClickListener(this, 1);
        // Called last so the first bind runs on a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 alone, which 0x8 and 0xb both include, so the first bind sets the
                // listeners and the count text.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids the layout does not declare.
        boolean variableSet = true;
        // variable id 4: vm
        if (4 == variableId) {
            setVm((com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterViewModel) variable);
        }
        // variable id 1: ac
        else if (1 == variableId) {
            setAc((com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x2 lies in the 0xb mask, so a new vm re-reads subjectCount and re-registers it
            // in slot 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setAc(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterActivity Ac) {
        this.mAc = Ac;
        synchronized(this) {
            // Flag 0x4 is in no mask below, so a new ac changes no view; clicks read mAc when they
            // happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, and any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSubjectCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSubjectCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmSubjectCount, int fieldId) {
        // field id 0: the whole observed object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 lies in the 0xb mask, so only the count text is refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes made during the bind set new
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmSubjectCountGetValueJavaLangObjectNull = null;
        com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterViewModel vm = mVm;
        com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterActivity ac = mAc;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmSubjectCount = null;
        java.lang.Integer vmSubjectCountGetValue = null;

        // 0xb covers subjectCount, vm and the initial flag.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.subjectCount
                    vmSubjectCount = vm.getSubjectCount();
                }
                // Points slot 0 at the current LiveData, or at null when vm is null, so later
                // count changes reach onFieldChange.
                updateLiveDataRegistration(0, vmSubjectCount);


                if (vmSubjectCount != null) {
                    // read vm.subjectCount.getValue()
                    vmSubjectCountGetValue = vmSubjectCount.getValue();
                }


                // read ("(") + (vm.subjectCount.getValue())
                vmSubjectCountGetValueJavaLangObjectNull = ("(") + (vmSubjectCountGetValue);


                // read (("(") + (vm.subjectCount.getValue())) + (")")
                vmSubjectCountGetValueJavaLangObjectNull = (vmSubjectCountGetValueJavaLangObjectNull) + (")");
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only on the initial bind; the listener objects are final and look up mAc on each
            // click.
            this.btnClose.setOnClickListener(mCallback2);
            this.btnConfirm.setOnClickListener(mCallback4);
            this.btnReset.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubjectCount, vmSubjectCountGetValueJavaLangObjectNull);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // ac
        com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterActivity ac = mAc;
        // ac != null
        boolean acJavaLangObjectNull = false;



        // Every case reads mAc afresh and calls the same onClick with the clicked view. The
        // activity must therefore tell the buttons apart by that view, not by sourceId.
        switch(sourceId) {
            case 1: {
                // ac != null
                acJavaLangObjectNull = false;
                // ac
                ac = mAc;


                acJavaLangObjectNull = (ac) != (null);
                if (acJavaLangObjectNull) {




                    ac.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // ac != null
                acJavaLangObjectNull = false;
                // ac
                ac = mAc;


                acJavaLangObjectNull = (ac) != (null);
                if (acJavaLangObjectNull) {




                    ac.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // ac
                ac = mAc;
                // ac != null
                acJavaLangObjectNull = false;





                acJavaLangObjectNull = (ac) != (null);
                if (acJavaLangObjectNull) {



                    ac.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.subjectCount
        flag 1 (0x2L): vm
        flag 2 (0x4L): ac
        flag 3 (0x8L): null
    flag mapping end*/
}
