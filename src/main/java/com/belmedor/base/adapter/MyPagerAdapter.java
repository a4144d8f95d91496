/*
 * Pages through the fragments supplied at construction, and takes each page's tab title from the
 * titles list at the same index.
 */
package com.belmedor.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    public List<String> titles=new ArrayList<>();
    public List<Fragment> fragments=new ArrayList<>();
    /**
     * The given lists replace the default empty ones. titles needs at least as many entries as
     * fragments, or getPageTitle fails for the extra positions.
     */
    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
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
