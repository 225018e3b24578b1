/*
 * Binds the training screen: the view model's keyword is kept in sync both ways with the search
 * field, and clicks on the delete and filter buttons are forwarded to the fragment's onClick.
 * Pending work lives in mDirtyFlags, where 0x1 marks a new vm, 0x2 a new fg and 0x4 a full rebind.
 * Setters OR in their bit and call requestRebind; executeBindings later takes the bits under the
 * lock and applies only the matching steps. The constructor maps the views, clears their lookup
 * tags, creates both click callbacks and only then calls invalidateAll, so the first pass can
 * attach those callbacks.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentevo.hiwill.R;

public class FragmentVirtualTrainingBindingImpl extends FragmentVirtualTrainingBinding implements com.zentevo.hiwill.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id; each is stored at the given slot of
        // the bindings array, so the toolbar lands in slot 4 and the constructor passes it to the
        // superclass as tb.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tb, 4);
        sViewsWithIds.put(R.id.prl, 5);
        sViewsWithIds.put(R.id.rv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click listeners for btnDelete and btnFilter
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etSearch's text changes once the watcher is installed in executeBindings; it
        // copies the current text into vm via setKeyword, or drops it while no view model is set.
        @Override
        public void onChange() {
            // Inverse of vm.keyword
            //         is vm.setKeyword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.setKeyword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Starts as all ones but is replaced by 0x4 in the constructor through invalidateAll, so the
     * first pass performs a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentVirtualTrainingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped: 0 to 3 hold the tagged views (root layout, search field, delete
        // and filter buttons) and 4 to 6 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVirtualTrainingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (com.drake.brv.PageRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // The tags used to locate these views are cleared once they are mapped, and the root is
        // then tagged with this binding.
        this.btnDelete.setTag(null);
        this.btnFilter.setTag(null);
        this.etSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.zentevo.hiwill.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.zentevo.hiwill.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x4 alone triggers every step executeBindings
                // can perform.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass, and again after any
            // setter until the next pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 and 2 are the same ids these setters pass to notifyPropertyChanged; any other id
        // returns false, telling the caller this layout has no such variable.
        if (4 == variableId) {
            setVm((com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingViewModel) variable);
        }
        else if (2 == variableId) {
            setFg((com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // With the 0x5 mask in executeBindings, this bit makes the next pass reread the
            // keyword and reset the search text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setFg(@Nullable com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingFragment Fg) {
        this.mFg = Fg;
        synchronized(this) {
            // This bit matches no step in executeBindings; the click callbacks read mFg when a
            // click happens, so the new fragment takes effect without a view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.keyword
        java.lang.String vmKeyword = null;
        // vm
        com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingViewModel vm = mVm;
        // fg
        com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingFragment fg = mFg;

        // 0x5 is a vm change or a full rebind; with vm null the keyword stays null and the field
        // is set to that value.
        if ((dirtyFlags & 0x5L) != 0) {

                if (vm != null) {
                    // read vm.keyword
                    vmKeyword = vm.getKeyword();
                }
        }
        // Only a full rebind attaches listeners and the text watcher, so they are not
        // re-registered on each vm change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnDelete.setOnClickListener(mCallback5);
            this.btnFilter.setOnClickListener(mCallback6);
            // Only the inverse listener is supplied, so each edit is forwarded through
            // etSearchandroidTextAttrChanged to vm.setKeyword.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, vmKeyword);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // fg != null
        boolean fgJavaLangObjectNull = false;



        // Both ids call the same fg.onClick with the clicked view, so the fragment must tell the
        // buttons apart by that view; while mFg is null, a click is ignored.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingFragment fg = mFg;

                fgJavaLangObjectNull = (fg) != (null);
                if (fgJavaLangObjectNull) {



                    fg.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingFragment fg = mFg;

                fgJavaLangObjectNull = (fg) != (null);
                if (fgJavaLangObjectNull) {



                    fg.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
