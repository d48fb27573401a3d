/*
 * Hosts three PurchaseScheduleOrderListFragment pages in a tabbed ViewPager under a toolbar that
 * becomes the host's action bar. It sends the toolbar's period choice to whichever page is on
 * screen. The pages are created in init with "key" values 2, 4 and 3, in the same order as the
 * purchase_schedule_tab title array.
 */
package cc.obsario.purchase.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购 Fragment
 */

public class PurchaseFragment extends BaseFragment {
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The toolbar is the host's action bar; this fragment supplies its period menu.
        inflater.inflate(R.menu.purchase_filter_period, menu);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_purchase;
    }

    @Override
    protected void init(View view) {
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mToolbar.inflateMenu(R.menu.purchase_filter_period);
        int[] iName = {2, 4, 3};
        for (int i = 0; i < iName.length; i++) {
            int name = iName[i];
            PurchaseScheduleOrderListFragment fragment = new PurchaseScheduleOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", name);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        String[] titles = getResources().getStringArray(R.array.purchase_schedule_tab);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), mFragments, titles);
        // A limit equal to the page count keeps all three pages alive, so whichever page is
        // current can receive a filter.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
    }

    @Override
    protected void setListener() {
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The period is a month count matching the chosen item; "all", and any item not
                // listed, send an empty string.
                String period = "";
                switch (item.getItemId()) {
                    case R.id.all:
                        period = "";
                        break;
                    case R.id.last_3_month:
                        period = "3";
                        break;
                    case R.id.last_month:
                        period = "1";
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

    private void filterPeriod(String period) {
        // The cast requires every page to implement FilterPeriodable; the current item indexes
        // mFragments because the adapter was built from that same list.
        FilterPeriodable fragment = (FilterPeriodable) mFragments.get(mViewPager.getCurrentItem());
        fragment.filterPeriod(period);
    }
}
