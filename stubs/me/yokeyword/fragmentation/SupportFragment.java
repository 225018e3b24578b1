// Stand-in for Fragmentation's SupportFragment (AndroidX flavour).
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment with visibility callbacks: it is visible while resumed, not hidden, hinted visible
 * (ViewPager) and its parent fragment is visible. The first time it becomes visible after its
 * view was made, onLazyInitView runs first.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    /** Back stack entry name given by SupportActivity.loadRootFragment, or null. */
    String backStackName;

    private boolean supportVisible;
    private boolean lazyInitDone;
    private boolean enterPending = true;
    private Bundle savedState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility();
        if (enterPending) {
            enterPending = false;
            onEnterAnimationEnd(savedState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisibility();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own lazy init and enter callback.
        lazyInitDone = false;
        enterPending = true;
    }

    @SuppressWarnings("deprecation")
    private void dispatchVisibility() {
        boolean visible = isAdded() && isResumed() && !isHidden() && getUserVisibleHint() && isParentVisible();
        if (visible != supportVisible) {
            supportVisible = visible;
            if (visible) {
                if (!lazyInitDone) {
                    lazyInitDone = true;
                    onLazyInitView(savedState);
                }
                onSupportVisible();
            } else {
                onSupportInvisible();
            }
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).dispatchVisibility();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).supportVisible;
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** Runs once per view, just before the first onSupportVisible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** Runs once per view when the fragment first resumes after being loaded. */
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Removes this fragment: pops its back stack entry (and those above it), or removes it
     * when it was loaded without one.
     */
    public void pop() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        if (backStackName != null) {
            fm.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackName = null;
        } else {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = getView();
        }
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
