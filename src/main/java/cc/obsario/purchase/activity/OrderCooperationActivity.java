/*
 * Lists orders in one tab per title of the order-cooperation array, each an OrderFragment told its
 * own index, and opens on the tab given by the int "key" extra. A page listener keeps lastPosition
 * on the selected tab, which the search button forwards, and clears the stored period when the tab
 * changes. The toolbar menu turns a chosen time range into a period string and hands it to the
 * fragment on the current page.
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
import cc.obsario.purchase.fragment.OrderFragment;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderCooperationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tab)
    TabLayout mTab;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.search)
    ImageView mSearchIV;

    private List<BaseFragment> mFragments = new ArrayList<>();

    private String period;
    private int lastPosition = 0;

    @Override
    protected void init() {
        TAG = getString(R.string.my_order);
        // Index of the tab to open first; 0 when the extra is absent.
        int key = getIntent().getIntExtra("key", 0);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        String[] titles = getResources().getStringArray(R.array.order_cooperation);
        for (int i = 0; i < titles.length; i++) {
            OrderFragment temp = new OrderFragment();
            Bundle bundle = new Bundle();
            // The fragment's "key" argument is its position, so the fragment at index 2 is built
            // with key 2 and sits under the third title.
            bundle.putInt("key", i);
            temp.setArguments(bundle);
            mFragments.add(temp);
        }

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the same page keeps period; moving to another page clears it,
                // because filterPeriod applied it only to the fragment that was current at the
                // time.
                if (lastPosition != position) {
                    period = null;
                }
                lastPosition = position;
            }
        });
        // Keeps every order page alive while switching tabs instead of recreating it.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
        OSUtil.reflex(mTab, 20);
        OSUtil.setTableVerticalLine(mTab);
        // Called after the adapter is attached, so the index refers to a page that exists.
        mViewPager.setCurrentItem(key);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_filter_period, menu);
        return true;
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderCooperationActivity.this,
                        OrderSearchActivity.class);
                // Forwards the page index last reported by the listener, which starts at 0.
                intent.putExtra("key", lastPosition);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Reset first so an item id not handled below yields the empty period, the same as
                // all.
                period = "";
                // Maps the chosen item to a period string: all gives an empty string, last_month
                // gives 1, last_3_month gives 3 and last_year gives 12.
                switch (item.getItemId()) {
                    case R.id.all:
                        period = "";
                        break;
                    case R.id.last_month:
                        period = "1";
                        break;
                    case R.id.last_3_month:
                        period = "3";
                        break;
                    case R.id.last_year:
                        period = "12";
                        break;
                }
                filterPeriod(period);
                return true;
            }
        });
    }


    /**
     * Applies the period only to the fragment on the currently shown page. The cast to
     * FilterPeriodable relies on each page being an OrderFragment, since init fills mFragments
     * with nothing else.
     */
    private void filterPeriod(String period) {
        ((FilterPeriodable) mFragments.get(mViewPager.getCurrentItem()))
                .filterPeriod(period);
    }
    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_cooperation;
    }

}
