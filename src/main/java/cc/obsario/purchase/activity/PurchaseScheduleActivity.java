/*
 * Shows purchase-schedule orders in two swipeable tabs, each a PurchaseScheduleOrderListFragment
 * given an int key (1 or 2) plus the string this activity received under "key". A toolbar menu
 * choice becomes a month-count string and goes only to the fragment on screen. The page listener
 * records the selected tab in lastPosition. The search button turns that into a key for
 * PurchaseSearchActivity and passes the same forwarded string along.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.FilterPeriodable;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.fragment.PurchaseScheduleOrderListFragment;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购计划
 */
public class PurchaseScheduleActivity extends BaseFragmentActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    /**
     * Index of the selected page, starting at the first tab; the search button adds 1, so page 0
     * maps to key 1 and page 1 to key 2.
     */
    private int lastPosition = 0;
    /**
     * Filled once in init in tab order; filterPeriod indexes it by the pager's current item and
     * casts to FilterPeriodable, so every fragment added here must implement that interface.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_purchase_schedule;
    }

    @Override
    protected void init() {
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Each key becomes one tab, and the titles come from R.array.purchase_schedule_tab in
        // array order, so both must stay in the same order.
        int[] keys = {1, 2};
        for (int i = 0; i < keys.length; i++) {
            PurchaseScheduleOrderListFragment fragment = new PurchaseScheduleOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", keys[i]);
            // The string extra this activity was started with under "key" is passed to every
            // fragment under "string_key".
            bundle.putString("string_key", getIntent().getStringExtra("key"));
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        String[] tabs = getResources().getStringArray(R.array.purchase_schedule_tab);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, tabs);
        // A limit equal to the page count keeps both fragments attached while the other one is
        // shown, so neither is rebuilt when tabs change.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
        OSUtil.reflex(mTab, 40);
        OSUtil.setTableVerticalLine(mTab);
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Months as text: last month "1", last three months "3", last year "12". "All" and
                // any unmatched item both leave the empty string.
                String month = "";
                switch (item.getItemId()) {

                    case R.id.last_month:
                        month = "1";
                        break;
                    case R.id.last_3_month:
                        month = "3";
                        break;
                    case R.id.last_year:
                        month = "12";
                        break;
                    case R.id.all:
                        month = "";
                        break;

                }
                filterPeriod(month);
                return true;
            }
        });
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                lastPosition = position;
            }
        });
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurchaseScheduleActivity.this, PurchaseSearchActivity.class);
                // lastPosition + 1 reproduces the fragment key; for example, the second tab
                // (position 1) sends 2, which PurchaseSearchActivity uses as its status.
                intent.putExtra("key", lastPosition + 1);
                intent.putExtra("string_key", getIntent().getStringExtra("key"));
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.purchase_filter_period, menu);
        return true;
    }

    /**
     * Only the visible fragment receives the period; the other tab keeps whatever filter it had.
     */
    private void filterPeriod(String month) {
        ((FilterPeriodable) mFragments.get(mViewPager.getCurrentItem())).filterPeriod(month);
    }
}
