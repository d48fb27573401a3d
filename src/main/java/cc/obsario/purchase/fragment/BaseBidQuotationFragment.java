/*
 * Shows quotation tabs of BidQuotationFragment, each given a filter code from type under "key",
 * with a header that shows quote counts and the amount won, fetched from the server. The selected
 * tab's code is stored in filterType and is also what search sends. Each tab fragment can call
 * refreshHeaderListener, which re-requests the summary. getSummary cancels any pending request
 * first, so only the newest response fills the header. Collapsing the app bar hides the bottom
 * layout, and expanding it shows the layout again.
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BidQuotationSearchActivity;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Summary;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.view.AppBarStateChangeListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class BaseBidQuotationFragment extends BaseFragment implements FilterTypeable {
    // filter value passed to each tab's fragment
    private int[] type;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.title_text)
    TextView mTitleTV;
    @BindView(R.id.back)
    ImageButton mBackIm;
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.avatar)
    TextView mAvatarTV;
    @BindView(R.id.all_bill)
    TextView mAllBillTV;
    @BindView(R.id.success_bill)
    TextView mSuccessBillTV;
    @BindView(R.id.success_money)
    TextView mSuccessMoneyTV;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLL;

    private List<BaseFragment> mFragments = new ArrayList<>();
    private String[] titles;
    private int filterType;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_inquiry_quote;
    }

    @Override
    protected void init(View view) {
        mTitleTV.setText(R.string.bidding);
        // Tab i gets type[i], for example tab 0 gets -1 and tab 5 gets 0. If the title array has
        // more than six entries, the loop throws ArrayIndexOutOfBoundsException.
        type = new int[]{-1, 2, 3, 4, 5, 0};
        // The page listener does not fire for the first page, so filterType is seeded here with
        // tab 0's code, -1.
        filterType = type[0];
        titles = getResources().getStringArray(R.array.bid_quotation);

        for (int i = 0; i < titles.length; i++) {
            BidQuotationFragment fragment = new BidQuotationFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", type[i]);
            fragment.setArguments(bundle);
            // The listener field is built when the object is constructed, so it is already
            // non-null when init passes it on.
            fragment.setOnRefreshHeaderListener(refreshHeaderListener);
            mFragments.add(fragment);
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                filterType = type[position];
            }
        });
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTab.setupWithViewPager(mViewPager);

        // A zero summary fills the header until the server responds.
        setData(new Summary("0", "0", "0.0"));
        // Posting puts the first request on the UI message queue, so it runs after init returns.
        mTab.post(new Runnable() {
            @Override
            public void run() {
                getSummary();
            }
        });
    }

    @Override
    protected void setListener() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets the type that the current tab lists.
                int key = type[mViewPager.getCurrentItem()];
                Intent intent = new Intent(getActivity(), BidQuotationSearchActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);

                getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // States other than expanded or collapsed leave the bottom layout's visibility as
                // it is.
                if (state == State.EXPANDED) {
                    mBottomLL.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mBottomLL.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int filterType() {
        return filterType;
    }

    private BidQuotationFragment.OnRefreshHeaderListener refreshHeaderListener = new BidQuotationFragment.OnRefreshHeaderListener() {
        @Override
        public void onRefreshHeader() {
            getSummary();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    /**
     * For each count line, the offset is the count's length plus one and is passed with the full
     * length to changeTextColorAndBold. For example, "12" gives 3. An empty count gives 0. A null
     * summary leaves the header untouched.
     */
    private void setData(Summary summary) {
        if (summary != null) {
            String bill = getString(R.string.base_bid_bill_num, summary.getQuotcount());
            int startNum = 0;
            if (!TextUtils.isEmpty(summary.getQuotcount())) {
                startNum = summary.getQuotcount().length() + 1;
            }
            CharSequence spanned = StringUtil.changeTextColorAndBold(getActivity(), bill, R.color.quoteColor, startNum, bill.length(), 0, startNum);
            mAllBillTV.setText(spanned);

            String successBill = getString(R.string.base_bid_bill_success, summary.getDcount());
            int successNum = 0;
            if (!TextUtils.isEmpty(summary.getDcount())) {
                successNum = summary.getDcount().length() + 1;
            }
            CharSequence successSpanned = StringUtil.changeTextColorAndBold(getActivity(), successBill, R.color.quoteColor, successNum, successBill.length(), 0, successNum);
            mSuccessBillTV.setText(successSpanned);
            // The amount is divided by 10000 and shown with two decimals, so "123456" becomes
            // 12.3456 and is shown as "12.35". A null or non-numeric amount makes parseDouble
            // throw.
            String wanmoney = Double.parseDouble(summary.getAmount()) / 10000 + "";
            DecimalFormat df = new DecimalFormat("######0.00");
            mSuccessMoneyTV.setText(getString(R.string.base_bid_bill_money, df.format(Double.parseDouble(wanmoney))));
        }
    }

    private Subscriber<Summary> mSubscriber;

    private void getSummary() {
        // An earlier request still in flight is cancelled, so its late reply cannot overwrite a
        // newer one.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<Summary>(getActivity(), false, false) {
            @Override
            public void onNext(Summary summary) {
                super.onNext(summary);
                // A null reply leaves the header showing its previous values.
                if (summary != null) {
                    setData(summary);
                }
            }
        };

        String cookie = App.getInstance().getCookies();
        // Without a cookie, no request is made and the header keeps its current values.
        if (!TextUtils.isEmpty(cookie)) {
            String userId = App.getInstance().getUser_2().getCode();
            HttpManager2.getInstance().getQuoteSummary(mSubscriber, cookie, userId);
        }
    }
}
