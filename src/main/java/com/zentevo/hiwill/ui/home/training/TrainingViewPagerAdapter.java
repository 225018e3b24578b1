/*
 * Provides the two training list fragments to the ViewPager. Both fragments are built once in the
 * constructor, and their indices line up with TITLES.
 */
package com.zentevo.hiwill.ui.home.training;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zentevo.hiwill.ui.home.training.list.TrainingListMineFragment;

public class TrainingViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The order sets page order, so index 0 is fixed training and index 1 is open training.
     */
    public static final String[] TITLES = {"固定实训", "开放实训"};

    /**
     * The array length is fixed at two and must match TITLES.
     */
    public final TrainingListMineFragment[] fragments = new TrainingListMineFragment[2];

    public TrainingViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments[0] = new TrainingListMineFragment(TrainingActivity.TrainingListEnum.FIXED);
        fragments[1] = new TrainingListMineFragment(TrainingActivity.TrainingListEnum.OPEN);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @NonNull
    @Override
    public TrainingListMineFragment getItem(int position) {
        // Returns the pre-built fragment, so every call for a position returns the same instance.
        return fragments[position];
    }
}
