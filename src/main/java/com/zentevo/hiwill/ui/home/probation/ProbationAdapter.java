/*
 * Supplies the three intern tabs. Titles come from the titles array, and getItem builds a
 * ProbationChildFragment for a position the first time it is asked, gives it status code 5, 6 or
 * 7, and caches it in that position's field.
 */
package com.zentevo.hiwill.ui.home.probation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zentevo.hiwill.ui.home.probation.child.ProbationChildFragment;

public class ProbationAdapter extends FragmentPagerAdapter {

    private String[] titles = {"未开始", "已完成", "已取消"};
    private ProbationChildFragment fragment0;
    private ProbationChildFragment fragment1;
    private ProbationChildFragment fragment2;


    public ProbationAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls into the last branch and gets the status 7
        // fragment; getCount keeps positions within 0 to 2.
        if (position == 0) {
            if (fragment0 == null) {
                fragment0 = new ProbationChildFragment();
                fragment0.setStatus(5);
            }
            return fragment0;
        } else if (position == 1) {
            if (fragment1 == null) {
                fragment1 = new ProbationChildFragment();
                fragment1.setStatus(6);
            }
            return fragment1;
        } else {
            if (fragment2 == null) {
                fragment2 = new ProbationChildFragment();
                fragment2.setStatus(7);
            }
            return fragment2;
        }
    }
}
