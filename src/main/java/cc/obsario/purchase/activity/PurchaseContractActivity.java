/*
 * Shows a tabbed pager whose tab titles come from the purchase_contract string array, with one
 * InquiryQuoteFragment per title. init builds the fragments and tells each one its tab index
 * through the "key" argument. It then hands the fragments and titles to a FragmentPagerAdapter and
 * links the TabLayout to the ViewPager. A page listener clears the stored period whenever the
 * selected page differs from the last one, and the toolbar's navigation click closes the screen.
 */
package cc.obsario.purchase.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.InquiryQuoteFragment;
import cc.obsario.purchase.fragment.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class PurchaseContractActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    @BindView(R.id.success_money)
    TextView mContractAmountTV;
    @BindView(R.id.success_bill)
    TextView mConfirmedTV;
    @BindView(R.id.all_bill)
    TextView mUnconfirmedTV;
    @BindView(R.id.search)
    ImageView mSearchIV;


    /**
     * Filled in init in title order, so the fragment at index i is the one whose "key" argument is
     * i.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private String[] titles;
    private int lastPosition = 0;
    /**
     * Cleared to null whenever the user moves to a different tab.
     */
    private String period;

    @Override
    protected void init() {
        super.init();

        // 去掉actionBar默认title
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);


        titles = getResources().getStringArray(R.array.purchase_contract);
        // Example: a three-entry array yields three fragments whose "key" arguments are 0, 1 and
        // 2.
        for (int i = 0; i < titles.length; i++) {
            InquiryQuoteFragment inquiryQuoteFragment = new InquiryQuoteFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", i);
            inquiryQuoteFragment.setArguments(bundle);
            mFragments.add(inquiryQuoteFragment);
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Compares with the previously selected page, so selecting the same index again
                // keeps the period; lastPosition starts at 0, which matches the pager's first
                // page.
                if (lastPosition != position) {
                    period = null;
                }
                lastPosition = position;
            }
        });
        // Keeping as many offscreen pages as there are fragments keeps every tab alive once it is
        // created, so swiping back does not rebuild it.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        // Runs after setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // page titles.
        mTab.setupWithViewPager(mViewPager);

    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_inquiry_quote;
    }


}
