/*
 * Keeps the exam-detail screen in step with three LiveData sources on the view model: the exam
 * detail, the over flag and the countdown text. Each setter or LiveData callback sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and recomputes only the groups whose bits are set. During the pass it adds extra bits to
 * record which branch the over flag chose. The detail group fills the name, dates, times, duration
 * and description, while the over flag decides both the countdown text and the visibility of an
 * image.
 */
package com.zentevo.hiwill.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

public class ActivityVirtualExamDetailBindingImpl extends ActivityVirtualExamDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bound value take slots 10 to 17, after the bound views at 0 to 9,
        // so mapBindings needs 18 slots.
        sViewsWithIds.put(R.id.tb, 10);
        sViewsWithIds.put(R.id.ll, 11);
        sViewsWithIds.put(R.id._tv_countdown, 12);
        sViewsWithIds.put(R.id._fl_countdown, 13);
        sViewsWithIds.put(R.id._tv_desc, 14);
        sViewsWithIds.put(R.id._ll_desc, 15);
        sViewsWithIds.put(R.id.btn_expand, 16);
        sViewsWithIds.put(R.id.rv, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView8;

    public ActivityVirtualExamDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityVirtualExamDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four tracked sources: slot 0 is countDown, slot 1 is detail, and slots 2 and 3 both hold
        // the isOver LiveData. isOver is read separately for the countdown text and for the image
        // visibility.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.zentevo.hiwill.ui.virtual.view.ExpandableTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The image has no id and is kept privately because only its visibility is bound.
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCountdown.setTag(null);
        this.tvDesc.setTag(null);
        this.tvDuration.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvName.setTag(null);
        this.tvStartDate.setTag(null);
        this.tvStartTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and each group mask in executeBindings (0x52,
                // 0x55, 0x58) includes it.
                mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        // variable ids: 4 = vm, 1 = ac
        if (4 == variableId) {
            setVm((com.zentevo.hiwill.ui.virtual.ui.main.exam.detail.ExamDetailViewModel) variable);
        }
        else if (1 == variableId) {
            setAc((com.zentevo.hiwill.ui.virtual.ui.main.exam.detail.ExamDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.exam.detail.ExamDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 for a new view model appears in all three group masks, so every group
            // re-reads its LiveData and moves its registration to the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setAc(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.exam.detail.ExamDetailActivity Ac) {
        // No expression reads the activity, so it is only stored and no rebind is requested.
        this.mAc = Ac;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration slots in executeBindings. Each callback sets
        // only its own bit, and an untracked id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCountDown((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmDetail((androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.ExamDetail>) object, fieldId);
            case 2 :
                return onChangeVmIsOver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmIsOver1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0: any change
    private boolean onChangeVmCountDown(androidx.lifecycle.MutableLiveData<java.lang.String> VmCountDown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDetail(androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.ExamDetail> VmDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsOver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsOver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // isOver is observed in two slots, so one change to it sets both 0x4 and 0x8
                    // and refreshes both the countdown text and the image.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsOver1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsOver1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets bits set by a callback during the
            // pass survive for the next rebind. The branch bits added later go only into this
            // local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDetailName = null;
        java.lang.String endDate = null;
        java.lang.String vmDetailStartTimeStr = null;
        int examDuration = 0;
        java.lang.String vmDetailDescription = null;
        java.lang.String startDate = null;
        java.lang.String vmDetailEndTimeStr = null;
        java.lang.String examDurationJavaLangString = null;
        boolean vmIsOverValueJavaLangBooleanFALSE = false;
        java.lang.Boolean vmIsOverValue = null;
        boolean vmIsOver1ValueJavaLangBooleanFALSE = false;
        java.lang.Boolean vmIsOver1Value = null;
        int vmIsOver1ValueViewINVISIBLEViewVISIBLE = 0;
        java.lang.String vmCountDownValue = null;
        java.lang.String vmIsOverValueStringVmCountDownValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsOver1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsOver = null;
        com.zentevo.hiwill.ui.virtual.ui.main.exam.detail.ExamDetailViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCountDown = null;
        androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.ExamDetail> vmDetail = null;
        com.zentevo.hiwill.ui.virtual.bean.ExamDetail vmDetailValue = null;

        // 0x5f covers all six input bits. The branch bits 0x80 to 0x400 are only added inside this
        // block, so a pass with no input bit writes nothing.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Detail group: 0x52 means detail changed (0x2), a new view model (0x10) or a full
            // refresh (0x40).
            if ((dirtyFlags & 0x52L) != 0) {

                if (vm != null) {
                    // read vm.detail
                    vmDetail = vm.getDetail();
                }
                // Observes the current detail LiveData in slot 1, or clears that slot when there
                // is no view model.
                updateLiveDataRegistration(1, vmDetail);


                if (vmDetail != null) {
                    // read vm.detail.getValue()
                    vmDetailValue = vmDetail.getValue();
                }


                // Without a detail value every string stays null and the duration stays 0, so
                // tvDuration shows "0"; a duration of 90 shows "90".
                if (vmDetailValue != null) {
                    // read vm.detail.getValue().getEndDateStr()
                    endDate = vmDetailValue.getEndDateStr();
                    // read vm.detail.getValue().getName()
                    vmDetailName = vmDetailValue.getName();
                    // read vm.detail.getValue().getStartTimeStr()
                    vmDetailStartTimeStr = vmDetailValue.getStartTimeStr();
                    // read vm.detail.getValue().getStartDateStr()
                    startDate = vmDetailValue.getStartDateStr();
                    // read vm.detail.getValue().getExamDuration()
                    examDuration = vmDetailValue.getExamDuration();
                    // read vm.detail.getValue().getDescription()
                    vmDetailDescription = vmDetailValue.getDescription();
                    // read vm.detail.getValue().getEndTimeStr()
                    vmDetailEndTimeStr = vmDetailValue.getEndTimeStr();
                }


                // read String.valueOf(vm.detail.getValue().getExamDuration())
                examDurationJavaLangString = java.lang.String.valueOf(examDuration);
            }
            // Countdown-text group: 0x55 means countDown changed (0x1), isOver changed in slot 2
            // (0x4), a new view model or a full refresh.
            if ((dirtyFlags & 0x55L) != 0) {

                if (vm != null) {
                    // read vm.isOver
                    vmIsOver = vm.isOver();
                }
                updateLiveDataRegistration(2, vmIsOver);


                if (vmIsOver != null) {
                    // read vm.isOver.getValue()
                    vmIsOverValue = vmIsOver.getValue();
                }


                // read safeUnbox(vm.isOver.getValue())
                vmIsOverValueJavaLangBooleanFALSE = androidx.databinding.ViewDataBinding.safeUnbox(vmIsOverValue);
            // safeUnbox turns a null Boolean into false, so a missing over flag counts as not
            // over. The result adds 0x100 to the local copy when over and 0x80 when not; 0x80
            // later gates the countDown read.
            if((dirtyFlags & 0x55L) != 0) {
                if(vmIsOverValueJavaLangBooleanFALSE) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            }
            // Visibility group: 0x58 means isOver changed in slot 3 (0x8), a new view model or a
            // full refresh. It reads the same isOver LiveData again under its own slot.
            if ((dirtyFlags & 0x58L) != 0) {

                if (vm != null) {
                    // read vm.isOver
                    vmIsOver1 = vm.isOver();
                }
                updateLiveDataRegistration(3, vmIsOver1);


                if (vmIsOver1 != null) {
                    // read vm.isOver.getValue()
                    vmIsOver1Value = vmIsOver1.getValue();
                }


                // read safeUnbox(vm.isOver.getValue())
                vmIsOver1ValueJavaLangBooleanFALSE = androidx.databinding.ViewDataBinding.safeUnbox(vmIsOver1Value);
            if((dirtyFlags & 0x58L) != 0) {
                if(vmIsOver1ValueJavaLangBooleanFALSE) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (safeUnbox(vm.isOver.getValue())) ? (View.INVISIBLE) : (View.VISIBLE)
                vmIsOver1ValueViewINVISIBLEViewVISIBLE = vmIsOver1ValueJavaLangBooleanFALSE ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
        }
        // countDown is read and registered only in passes that found the exam not over. When the
        // exam is over the text does not use it, so vmCountDownValue stays null and slot 0 keeps
        // whatever registration it had.
        if ((dirtyFlags & 0x80L) != 0) {

                if (vm != null) {
                    // read vm.countDown
                    vmCountDown = vm.getCountDown();
                }
                updateLiveDataRegistration(0, vmCountDown);


                if (vmCountDown != null) {
                    // read vm.countDown.getValue()
                    vmCountDownValue = vmCountDown.getValue();
                }
        }

        // If the over flag is true, the text is the fixed message literal below. If it is false
        // and countDown holds "00:12:30", the text is "00:12:30". If it is false and there is no
        // countDown LiveData, the text is null.
        if ((dirtyFlags & 0x55L) != 0) {

                // read (safeUnbox(vm.isOver.getValue())) ? ("exam finished") : (vm.countDown.getValue())
                vmIsOverValueStringVmCountDownValue = vmIsOverValueJavaLangBooleanFALSE ? "\u672c\u573a\u8003\u8bd5\u5df2\u7ed3\u675f" : vmCountDownValue;
        }
        // Detail texts are written only when the detail group ran, so a countdown tick that sets
        // just 0x1 leaves these views untouched.
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, vmDetailDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, examDurationJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndDate, endDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndTime, vmDetailEndTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartDate, startDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartTime, vmDetailStartTimeStr);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // Over hides the image with INVISIBLE, which keeps its space in the layout. Not over,
            // including a null flag, shows it.
            this.mboundView8.setVisibility(vmIsOver1ValueViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x55L) != 0) {

            // A countdown tick sets only 0x1, which passes 0x55, re-reads isOver and, through the
            // 0x80 branch, reads the new countDown value before this write.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountdown, vmIsOverValueStringVmCountDownValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.countDown
        flag 1 (0x2L): vm.detail
        flag 2 (0x4L): vm.isOver
        flag 3 (0x8L): vm.isOver
        flag 4 (0x10L): vm
        flag 6 (0x40L): null
        flag 7 (0x80L): safeUnbox(vm.isOver.getValue()) is false
        flag 8 (0x100L): safeUnbox(vm.isOver.getValue()) is true
        flag 9 (0x200L): View.VISIBLE
        flag 10 (0x400L): View.INVISIBLE
    flag mapping end*/
}
