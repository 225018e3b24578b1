// Stand-in for Fragmentation's SupportActivity (AndroidX flavour).
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Activity that loads, shows, hides and pops its fragments over the support FragmentManager.
 */
public class SupportActivity extends AppCompatActivity {
    private static int backStackSeq;

    private FragmentAnimator fragmentAnimator = new FragmentAnimator();

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator != null ? fragmentAnimator : new FragmentAnimator();
    }

    /**
     * Adds the fragment to the container on the back stack, without animation.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /**
     * Adds the fragment over whatever the container holds, hiding it; an already added fragment is shown.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        Fragment fragment = (Fragment) toFragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (allowAnim) {
            ft.setCustomAnimations(fragmentAnimator.getEnter(), fragmentAnimator.getExit(),
                    fragmentAnimator.getPopEnter(), fragmentAnimator.getPopExit());
        }
        String tag = fragment.getClass().getName();
        String backStackName = null;
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            // the one shown below is hidden, as the library covers it; popping the entry shows it again
            for (Fragment below : getSupportFragmentManager().getFragments()) {
                if (below.getId() == containerId && !below.isHidden()) {
                    ft.hide(below);
                }
            }
            ft.add(containerId, fragment, tag);
            if (addToBackStack) {
                backStackName = tag + "#" + (++backStackSeq);
                ft.addToBackStack(backStackName);
            }
        }
        if (fragment instanceof SupportFragment) {
            ((SupportFragment) fragment).backStackName = backStackName;
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds all fragments to one container and shows only the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            if (!fragment.isAdded()) {
                ft.add(containerId, fragment, fragment.getClass().getName());
            }
            if (i == showPosition) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows one fragment and hides the other; with no fragment to hide, hides all others.
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hideFragment == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f.isAdded()) {
                    ft.hide(f);
                }
            }
        } else if (hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Pops the top entry of the back stack.
     */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Back: pops while more than the root is stacked, else finishes.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }
}
