/*
 * Gives every ViewPager page callback an empty body. A subclass passed to the pager can override
 * only onPageSelected, and the other events still arrive but are ignored.
 */
package cc.obsario.purchase.fragment;

import android.support.v4.view.ViewPager;

/**
 * Empty ViewPager page change listener; override the methods you need.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
