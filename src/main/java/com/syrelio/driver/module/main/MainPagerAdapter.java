/*
 * Supplies the main pager's three pages and their tab titles. getItem creates MineFragment at 0,
 * and the AppController's home and order-list fragments at 1 and 2. The titles come from a
 * string-array resource read once at construction.
 */
package com.syrelio.driver.module.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrelio.driver.R;
import com.syrelio.driver.common.AppController;
import com.syrelio.driver.module.main.mine.MineFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.titles = context.getResources().getStringArray(R.array.main_titles);
    }

    @Override
    public int getCount() {
        // The fixed count of 3 must match getItem's cases and the length of main_titles.
        // getPageTitle indexes the array directly, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return 3;
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for that
     * position, and each case builds a new instance. Any other position throws an Error.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MineFragment.newInstance();
            case 1:
                return AppController.createHomeFragment();
            case 2:
                return AppController.createOrderListFragment();
            default:
                throw new Error("no this position");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
