/*
 * Keeps two parallel lists that only addFragment fills, so index i gives both the page and its
 * title.
 */
package com.obvara.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the fragments added with their tab titles, in the order added.
 */
public class FragmentManagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentManagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * getCount reads the list size, so add pages before the ViewPager uses the adapter. Pages
     * added later are not seen until the pager is told that the data changed.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws an IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
