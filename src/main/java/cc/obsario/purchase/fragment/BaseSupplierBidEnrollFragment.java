/*
 * Shows a tabbed pager of SupplierBidEnrollFragment pages, one page per entry in the enroll string
 * array, under a toolbar with back and search actions. init builds the pages, gives each its tab
 * index and connects the ViewPager to the TabLayout, while setListener wires the toolbar buttons.
 * The page the user selects is recorded in filterType and returned through FilterTypeable. The
 * search button starts SupplierBidEnrollSearchActivity with the current page index under "key".
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.SupplierBidEnrollSearchActivity;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseSupplierBidEnrollFragment extends BaseFragment implements FilterTypeable {
    private String[] titles;
    private List<BaseFragment> mFragments = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Index of the last page chosen through the page listener; it stays at its default 0 until the
     * user changes page, and 0 is also the pager's first page.
     */
    private int filterType;

    @Override
    protected void init(View view) {
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        mTitleTV.setText(R.string.bid_notice);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        titles = getResources().getStringArray(R.array.enroll);
        for (int i = 0; i < titles.length; i++) {
            SupplierBidEnrollFragment fragment = new SupplierBidEnrollFragment();
            Bundle bundle = new Bundle();
            // Each page gets its tab position under "key"; for example, the third title's page
            // receives 2, so the pages differ only in this argument.
            bundle.putInt("key", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager(), mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                filterType = position;
            }
        });

        // With the limit equal to the page count, every page is kept once it is created, so
        // switching tabs does not rebuild a page's view.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mAdapter);
        // The tabs take their labels from the adapter's titles, so this call must come after
        // setAdapter.
        mTab.setupWithViewPager(mViewPager);
        OSUtil.reflex(mTab, 40);
        OSUtil.setTableVerticalLine(mTab);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_base_bid_result;
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current tab index is forwarded, which is the same number that tab's page
                // received as its "key" argument.
                int pos = mViewPager.getCurrentItem();
                Intent intent = new Intent(getActivity(), SupplierBidEnrollSearchActivity.class);
                intent.putExtra("key", pos);
                startActivity(intent);
                // The transition applies to the activity just started only because it is called
                // right after startActivity.
                getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });
    }

    @Override
    public int filterType() {
        return filterType;
    }
}
