/*
 * Supplies a ViewPager with fragments from a replaceable list, and rebuilds every page whenever
 * that list is swapped.
 */
package com.obvara.adapter.mine.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/*Fragment Pager Adapter*/
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The passed list replaces the empty initial one, so a null argument makes getCount throw.
     */
    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    /**
     * Removes the old fragments from the manager and runs the removal at once, before the list is
     * swapped. Without this, fragments the pager has already attached would linger alongside the
     * new ones.
     */
    public void setFragments(FragmentManager fm, List<Fragment> fragmentList) {
        if (this.fragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();

            for (Fragment f : this.fragmentList) {
                ft.remove(f);
            }

            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }

        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged drop and re-create
        // every page, rather than keeping stale ones.
        return POSITION_NONE;
    }
}
