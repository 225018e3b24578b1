/*
 * Binds the training detail screen's views to a view model and an activity. The constructor maps
 * the inflated layout into view fields, creates one click listener and marks everything dirty. The
 * vm and ac setters, and change callbacks from the two observed LiveData slots, set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and reads only the values whose bits are set. It then pushes them into the image, three
 * text views and the learn button, whose clicks are forwarded to the current ac.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentevo.hiwill.R;

public class ActivityVirtualTrainingDetailBindingImpl extends ActivityVirtualTrainingDetailBinding implements com.zentevo.hiwill.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and stored at these indexes (6 to 8) of
        // the bindings array. The views at 0 to 5 are found through their layout tags instead,
        // which is why the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tb, 6);
        sViewsWithIds.put(R.id.tl, 7);
        sViewsWithIds.put(R.id.vp, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ActivityVirtualTrainingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering indexes 0 to 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVirtualTrainingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed-field slots: slot 0 for vm.training and slot 1 for
        // vm.trainingEnable, matching onFieldChange. The casts must follow the base constructor's
        // parameter order, so a reordered layout needs both the indexes and this order kept in
        // step.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Once views are located, the tags used for mapping are no longer needed and are cleared.
        this.btnLearn.setTag(null);
        this.iv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvName.setTag(null);
        this.tvNumber.setTag(null);
        // Ties this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zentevo.hiwill.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field is assigned, so the first executeBindings sees a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, the field's all-ones start value with flag 4 alone.
                // Each mask in executeBindings (0x15, 0x16, 0x17) contains 0x10, so every branch
                // runs and the one-time listener setup happens.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view is out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was ignored.
        boolean variableSet = true;
        // variable id 4: vm
        if (4 == variableId) {
            setVm((com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailViewModel) variable);
        }
        // variable id 1: ac
        else if (1 == variableId) {
            setAc((com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailViewModel Vm) {
        // The field is stored before the flag is set, so the rebind reads the new model. Flag 0x4
        // is in both the 0x15 and 0x16 masks, so a new vm re-reads the training data and the
        // enable state.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setAc(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailActivity Ac) {
        // Flag 0x8 is in none of the masks tested in executeBindings, so a new ac changes no view;
        // the click path reads mAc at click time instead.
        this.mAc = Ac;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTraining((androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.Training>) object, fieldId);
            case 1 :
                return onChangeVmTrainingEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTraining(androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.Training> VmTraining, int fieldId) {
        // field id 0: the whole observed object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 falls inside the 0x15 mask, so only the image and the three texts are
                    // refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTrainingEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmTrainingEnable, int fieldId) {
        // field id 0: the whole observed object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 falls inside the 0x16 mask, so only the button's enabled state is
                    // refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock the setters use. A change arriving
        // mid-bind then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTrainingCoverUrl = null;
        java.lang.String vmTrainingDescription = null;
        java.lang.Boolean vmTrainingEnableGetValue = null;
        com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailViewModel vm = mVm;
        com.zentevo.hiwill.ui.virtual.bean.Training vmTrainingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmTrainingEnable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmTrainingEnableGetValue = false;
        com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailActivity ac = mAc;
        java.lang.String vmTrainingName = null;
        androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.Training> vmTraining1 = null;
        java.lang.String vmTrainingProjectNo = null;

        // 0x17 covers training, trainingEnable, vm and the initial flag, which are the only flags
        // that need any value read.
        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 is training, vm and initial. For example, if only trainingEnable changed,
            // dirtyFlags is 0x2, 0x2 & 0x15 is 0, and the texts and image are left alone.
            if ((dirtyFlags & 0x15L) != 0) {

                if (vm != null) {
                    // read vm.training
                    vmTraining1 = vm.getTraining();
                }
                // Points slot 0 at the current LiveData, or at null when vm is null, so later
                // changes arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, vmTraining1);


                if (vmTraining1 != null) {
                    // read vm.training.getValue()
                    vmTrainingGetValue = vmTraining1.getValue();
                }


                // With no Training value, the four strings stay null and the views below are given
                // null.
                if (vmTrainingGetValue != null) {
                    // read vm.training.coverUrl
                    vmTrainingCoverUrl = vmTrainingGetValue.getCoverUrl();
                    // read vm.training.description
                    vmTrainingDescription = vmTrainingGetValue.getDescription();
                    // read vm.training.name
                    vmTrainingName = vmTrainingGetValue.getName();
                    // read vm.training.projectNo
                    vmTrainingProjectNo = vmTrainingGetValue.getProjectNo();
                }
            }
        // 0x16 is trainingEnable, vm and initial.
        if ((dirtyFlags & 0x16L) != 0) {



                if (vm != null) {
                    // read vm.trainingEnable
                    vmTrainingEnable = vm.getTrainingEnable();
                }
                // Points slot 1 at the current enable LiveData, or at null when vm is null.
                updateLiveDataRegistration(1, vmTrainingEnable);


                if (vmTrainingEnable != null) {
                    // read vm.trainingEnable.getValue()
                    vmTrainingEnableGetValue = vmTrainingEnable.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.trainingEnable.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmTrainingEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmTrainingEnableGetValue);

            if((dirtyFlags & 0x16L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmTrainingEnableGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // For example, a trainingEnable value of TRUE enables the button, while a null value
            // gives false and disables it.
            this.btnLearn.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmTrainingEnableGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only done on the initial bind. The listener object is final and looks up mAc on each
            // click, so it never needs rebinding.
            this.btnLearn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // All four values may be null here when no Training is loaded.
            com.zentevo.hiwill.ui.virtual.util.BindingAdapters.setImageUrl(this.iv, vmTrainingCoverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, vmTrainingDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmTrainingName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, vmTrainingProjectNo);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // ac
        com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailActivity ac = mAc;
        // ac != null
        boolean acJavaLangObjectNull = false;



        // mAc is read at click time, so a click before setAc, or after ac is set to null, is
        // ignored. sourceId is not checked because only one callback exists.
        acJavaLangObjectNull = (ac) != (null);
        if (acJavaLangObjectNull) {




            ac.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.training
        flag 1 (0x2L): vm.trainingEnable
        flag 2 (0x4L): vm
        flag 3 (0x8L): ac
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.trainingEnable.getValue() ? true : false
        flag 6 (0x40L): vm.trainingEnable.getValue() ? true : false
    flag mapping end*/
}
