/*
 * Binds the training-result activity layout to a TrainingResultViewModel: it looks up the layout's
 * views once, then shows the name and score of the TrainingResult held in the view model's detail
 * LiveData. Setting the view model, calling invalidateAll or getting a new LiveData value each
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those
 * bits and refreshes the two text views. The detail LiveData is observed as local field 0, so
 * onFieldChange sends its changes to onChangeVmDetail.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.virtual.view.HiToolBar;
import com.zentevo.hiwill.ui.virtual.view.chart.RadarChartView;

public class ActivityVirtualTrainingResultBindingImpl extends ActivityVirtualTrainingResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry no binding expression to their slots in the
     * bindings array, so the constructor can cast slots 3 to 9 to the view fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // state fields
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id._tb, 3);
        sViewsWithIds.put(R.id.tb, 4);
        sViewsWithIds.put(R.id.tv_score_hint, 5);
        sViewsWithIds.put(R.id.tv_duration_hint, 6);
        sViewsWithIds.put(R.id.tv_weight, 7);
        sViewsWithIds.put(R.id.rcv, 8);
        sViewsWithIds.put(R.id.rv, 9);
    }

    /**
     * Walks the inflated tree into an array of 10 slots, with the root in slot 0, and hands that
     * array to the private constructor.
     */
    public ActivityVirtualTrainingResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityVirtualTrainingResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observable field, which is the detail LiveData
        // that executeBindings registers as field 0.
        super(bindingComponent, root, 1
                , (HiToolBar) bindings[3]
                , (RadarChartView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on the root and the two bound text views removes the markers that
        // mapBindings used to find them.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvScore.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit and schedules a pass, so the text views are filled once even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside the 0xb mask that executeBindings tests, so the next pass rereads
            // every value.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has work to do; sIncludes is null, so there are no
            // child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids other than 4 and 1, so a caller can tell that the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 4 is the id of "vm", 1 the id of "ac"
        if (4 == variableId) {
            setVm((com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultViewModel) variable);
        } else if (1 == variableId) {
            setAc((com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x2 marks the view model as changed; listeners of id 4 are then told, and a
            // rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setAc(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultActivity Ac) {
        // Stores the activity without setting a dirty bit or requesting a rebind, so this call
        // does not by itself cause executeBindings to run.
        this.mAc = Ac;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the detail LiveData registered in executeBindings; any other local id
                // reports no change.
                return onChangeVmDetail((androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.TrainingResult>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmDetail(androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.TrainingResult> VmDetail, int fieldId) {
        // Field id 0 means the observed value itself changed; bit 0x1 then marks the name and
        // score as stale, and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int vmDetailGetValueScore = 0;
        java.lang.String vmDetailGetValueName = null;
        long dirtyFlags = 0;
        androidx.lifecycle.MutableLiveData<com.zentevo.hiwill.ui.virtual.bean.TrainingResult> vmDetail = null;
        com.zentevo.hiwill.ui.virtual.bean.TrainingResult vmDetailGetValue = null;
        java.lang.String vmDetailGetValueScorePojoJavaLangString = null;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and is bound in the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultViewModel vm = mVm;

        // 0xb covers bits 0x1, 0x2 and 0x8, which stand for the detail value, the view model and a
        // full refresh.
        if ((dirtyFlags & 0xbL) != 0) {
            if (vm != null) {
                // read vm.detail
                vmDetail = vm.getDetail();
            }
            // Registering null when vm or its detail is null drops the observer left from an
            // earlier view model, so its updates stop marking this binding dirty.
            updateLiveDataRegistration(0, vmDetail);

            if (vmDetail != null) {
                // read vm.detail.getValue()
                vmDetailGetValue = vmDetail.getValue();
            }

            // When any link in the chain is null, the name stays null and the score stays 0, so
            // the score view shows "0"; a score of 87 shows "87".
            if (vmDetailGetValue != null) {
                // read vm.detail.getValue().name
                vmDetailGetValueName = vmDetailGetValue.getName();
                // read vm.detail.getValue().score
                vmDetailGetValueScore = vmDetailGetValue.getScore();
            }

            // read String.valueOf(vm.detail.getValue().score)
            vmDetailGetValueScorePojoJavaLangString = java.lang.String.valueOf(vmDetailGetValueScore);
        }
        // Writes both texts under the same condition as the reads above, through the
        // TextViewBindingAdapter setter.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmDetailGetValueName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, vmDetailGetValueScorePojoJavaLangString);
        }
    }
}
