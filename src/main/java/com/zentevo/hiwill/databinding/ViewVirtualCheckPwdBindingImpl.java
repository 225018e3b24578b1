/*
 * Binding for the password-check view. It locates the root LinearLayout and ten text views by id
 * and hands the text views to its parent binding's fields. The layout binds no variables or
 * expressions, so setVariable refuses every id and each binding pass only clears the dirty flag.
 * The views' contents are left to whoever holds the binding.
 */
package com.zentevo.hiwill.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentevo.hiwill.R;

/**
 * Binding of view_virtual_check_pwd: maps its views by id; the layout has no variables.
 */
public class ViewVirtualCheckPwdBindingImpl extends ViewVirtualCheckPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids map to slots 1 to 10 and slot 0 is the root, so mapBindings below asks for
        // eleven slots.
        sViewsWithIds.put(R.id.tv_count, 1);
        sViewsWithIds.put(R.id.tv_lowercase, 2);
        sViewsWithIds.put(R.id.tv_lowercase_only, 3);
        sViewsWithIds.put(R.id.tv_min, 4);
        sViewsWithIds.put(R.id.tv_number, 5);
        sViewsWithIds.put(R.id.tv_number_only, 6);
        sViewsWithIds.put(R.id.tv_special, 7);
        sViewsWithIds.put(R.id.tv_special_only, 8);
        sViewsWithIds.put(R.id.tv_uppercase, 9);
        sViewsWithIds.put(R.id.tv_uppercase_only, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewVirtualCheckPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewVirtualCheckPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views go to the parent in slot order, which follows the order of the ids
        // registered above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was only needed to find it during mapping, so it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole layout; while it is set, hasPendingBindings
                // returns true until the next pass.
                mDirtyFlags = 0x1L;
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
        // This layout declares no variable, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
