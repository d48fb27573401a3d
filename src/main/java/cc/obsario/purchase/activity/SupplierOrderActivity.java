/*
 * Lists supplier orders in tabs, one SupplierOrderFragment per title in
 * supplier_order_cooperation, with an order-statistics footer inside the collapsible app bar. The
 * statistics start at zeros and are fetched on startup and again whenever any fragment fires its
 * refresh-header callback; a newer fetch cancels one that is still running. The toolbar menu turns
 * the chosen period into a month-count string and passes it to the visible fragment, which must
 * implement FilterPeriodable. Switching tabs clears the stored period, and lastPosition tracks the
 * selected tab so the search screen can open on it.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.FilterPeriodable;
import cc.obsario.purchase.fragment.OnRefreshHeaderListener;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.fragment.SupplierOrderFragment;
import cc.obsario.purchase.model.Statistics;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.view.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SupplierOrderActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBackIm;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLL;
    @BindView(R.id.all_bill)
    TextView mAllBillTV;
    @BindView(R.id.success_bill)
    TextView mSuccessBillTV;
    @BindView(R.id.success_money)
    TextView mSuccessMoneyTV;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Null after a tab switch, "" for all periods, otherwise a month count.
     */
    private String period;
    /**
     * Kept up to date by the page listener and passed to the search screen.
     */
    private int lastPosition = 0;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_supplier_order;
    }

    /**
     * One listener is shared by all fragments, so a header refresh in any tab reloads the footer
     * statistics.
     */
    private OnRefreshHeaderListener refreshHeaderListener = new OnRefreshHeaderListener() {
        @Override
        public void onRefreshHeader() {
            getStatistics();
        }
    };

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        // The tab to open on; it defaults to 0 when the extra is absent.
        int key = intent.getIntExtra("key", 0);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        String[] titles = getResources().getStringArray(R.array.supplier_order_cooperation);
        for (int i = 0; i < titles.length; i++) {
            SupplierOrderFragment fragment = new SupplierOrderFragment();
            Bundle args = new Bundle();
            // Each fragment's "key" is its tab index, from 0 to titles.length - 1.
            args.putInt("key", i);
            fragment.setArguments(args);
            fragment.setOnRefreshHeaderListener(refreshHeaderListener);
            mFragments.add(fragment);
        }
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (lastPosition != position) {//切换界面时筛选条件清空
                    period = null;
                }
                lastPosition = position;
            }
        });
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mAdapter);
        mTab.setupWithViewPager(mViewPager);
        // The listener is already registered, so selecting a non-zero key fires onPageSelected and
        // sets lastPosition to it; key 0 leaves lastPosition at its initial 0.
        mViewPager.setCurrentItem(key);
        // Zeros are shown until the first fetch delivers real values.
        setData(new Statistics("0", "0", "0.0"));
        mTab.post(new Runnable() {
            @Override
            public void run() {
                getStatistics();
            }
        });
    }

    @Override
    protected void setListener() {
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SupplierOrderActivity.this, SupplierOrderSearchActivity.class);
                // The search screen opens on the tab that is currently selected.
                intent.putExtra("key", lastPosition);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });

        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The footer is visible only while the app bar is fully expanded; intermediate
                // states leave it unchanged.
                if (state == State.EXPANDED) {
                    mBottomLL.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    mBottomLL.setVisibility(View.GONE);
                }
            }
        });

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // For example last_3_month gives "3" and last_year gives "12"; an item id outside
                // the switch keeps "", the same as all.
                period = "";
                switch (menuItem.getItemId()) {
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
     * The fragment on the current page is cast to FilterPeriodable, so every fragment in
     * mFragments must implement it or the cast throws.
     */
    private void filterPeriod(String period) {
        ((FilterPeriodable) mFragments.get(mViewPager.getCurrentItem())).filterPeriod(period);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_filter_period, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }


    private void setData(Statistics statistics) {
        String text = getString(R.string.unconfirm_order_count, statistics.getUnconfirmed());
        // The offset is the value's length plus one, so an unconfirmed count of "12" gives 3; an
        // empty or null value gives 0. The styling call receives the ranges 3 to the end and 0 to
        // 3.
        int start = TextUtils.isEmpty(statistics.getUnconfirmed()) ? 0 : (statistics.getUnconfirmed().length() + 1);
        mAllBillTV.setText(StringUtil.changeTextColorAndBold(this, text, R.color.quoteColor, start, text.length(), 0, start));
        text = getString(R.string.confirmed_order_count, statistics.getConfirmed());
        start = TextUtils.isEmpty(statistics.getConfirmed()) ? 0 : (statistics.getConfirmed().length() + 1);
        mSuccessBillTV.setText(StringUtil.changeTextColorAndBold(this, text, R.color.quoteColor, start, text.length(), 0, start));
        text = getString(R.string.order_sum_money, statistics.getOrderAmount());
        // The order amount is set as plain text, without the colour and bold styling used for the
        // two counts.
        mSuccessMoneyTV.setText(text);
    }

    private Subscriber<Statistics> mSubscriber;

    private void getStatistics() {
        // cancel a request that is still running before starting a new one
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // Only a non-null statistics object replaces the values shown, so a null response keeps
        // the previous numbers.
        mSubscriber = new CommonSubscriber<Statistics>(this, false, true) {
            @Override
            public void onNext(Statistics statistics) {
                super.onNext(statistics);
                if (statistics != null) {
                    setData(statistics);
                }
            }
        };
        // Statistics are requested for the current user's member code.
        String member = App.getInstance().getUser_2().getCode();
        HttpManager.getInstance().getStatistics(mSubscriber, member);
    }

}
