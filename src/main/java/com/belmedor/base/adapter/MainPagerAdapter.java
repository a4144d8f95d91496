/*
 * Serves a list of fragments to a view pager by index, and the page count is the list size. The
 * fragments list must be assigned before the pager first asks for pages.
 */
package com.belmedor.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    protected MainPagerAdapter() {
        super(null);
    }

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
