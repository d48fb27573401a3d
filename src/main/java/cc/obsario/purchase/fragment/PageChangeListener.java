package cc.obsario.purchase.fragment;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 翻页监听的空实现，按需重写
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
