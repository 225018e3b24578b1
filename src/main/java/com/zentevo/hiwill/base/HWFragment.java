/*
 * Base fragment that inflates the layout a subclass names in getLayoutID, binds it with
 * ButterKnife, and unbinds when the view is destroyed. getEmptyView builds a placeholder view with
 * a tip and an icon.
 */
package com.zentevo.hiwill.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zentevo.base.ui.BaseFragment;
import com.zentevo.hiwill.R;

/**
 * Fragment that inflates getLayoutID and binds it with ButterKnife; the twin of HWActivity.
 */
public abstract class HWFragment extends BaseFragment {
    /**
     * Held from onCreateView until onDestroyView. Unbinding clears the bound view fields so they
     * stop referring to a destroyed view.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check allows onDestroyView to run without an earlier bind, and clearing the
        // field turns a second call into a no-op.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutID();

    /**
     * Empty-state view on a white background, as in HWActivity.
     */
    protected View getEmptyView(String tip, int iconID) {
        // Inflated with a null parent, so the root's XML layout parameters are dropped and whoever
        // adds the view decides its size. The layout must contain the ll, tv and iv ids, or the
        // calls below throw.
        View view = getLayoutInflater().inflate(R.layout.view_empty_data, null);
        ((LinearLayout) view.findViewById(R.id.ll)).setBackgroundColor(Color.WHITE);
        ((TextView) view.findViewById(R.id.tv)).setText(tip);
        ((ImageView) view.findViewById(R.id.iv)).setImageResource(iconID);
        return view;
    }
}
