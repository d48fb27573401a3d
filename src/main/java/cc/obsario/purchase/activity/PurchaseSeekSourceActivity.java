/*
 * Shows a tabbed pager with one PurchaseSeekSourceFragment per entry of the report string array,
 * titled by that array. Each fragment gets the launching intent's extras plus "key_ext" set to its
 * tab index. The page-change listener records the selected tab in lastPosition. The search icon
 * opens PurchaseSeekSourceSearchActivity with the same extras and "key_ext" set to that tab, so
 * the search is scoped to the tab in view. The toolbar's back arrow closes the screen.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.fragment.PurchaseSeekSourceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划管理
 */
public class PurchaseSeekSourceActivity extends BaseFragmentActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Filled once in init, in tab order, so list index equals tab index and "key_ext" value.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Index of the selected tab; starts at 0, the first page, until the listener reports a change.
     */
    private int lastPosition = 0;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_purchase_seek_source;
    }

    String[] titles;

    @Override
    protected void init() {
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        // The array length fixes both the number of fragments and the tab titles, so they always
        // match.
        titles = getResources().getStringArray(R.array.report);
        for (int i = 0; i < titles.length; i++) {
            PurchaseSeekSourceFragment fragment = new PurchaseSeekSourceFragment();
            Bundle bundle = getIntent().getExtras();
            // Tab index handed to the fragment, e.g. the second title yields 1.
            bundle.putInt("key_ext", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(),//管理Fragment
                mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                lastPosition = position;
            }
        });
        // A limit equal to the page count keeps every fragment alive instead of recreating it when
        // swiped away.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        // Tabs take their labels from the adapter's titles and stay in sync with swipes.
        mTab.setupWithViewPager(mViewPager);

    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseSeekSourceActivity.this.finish();
            }
        });

        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurchaseSeekSourceActivity.this, PurchaseSeekSourceSearchActivity.class);
                Bundle bundle = getIntent().getExtras();
                // Forwards the current tab so the search screen uses the same status value as the
                // list.
                bundle.putInt("key_ext", lastPosition);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

}
