/*
 * Supplies a ViewPager with the caller's fragment list and a parallel title array, so page i shows
 * fragments[i] titled titles[i].
 */
package cc.obsario.purchase.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Tab adapter for a ViewPager: one Fragment per page, title taken from the same index.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<? extends Fragment> mFragments;
    private String[] mTitles;

    public FragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages instead of an exception.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives null: with three fragments and two titles, page 2 has no title.
        return mTitles == null || position >= mTitles.length ? null : mTitles[position];
    }
}
