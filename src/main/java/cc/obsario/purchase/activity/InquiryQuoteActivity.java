/*
 * Shows a tabbed pager of quote fragments, one per entry of the quote string array, above a bar
 * that sums up quote counts and the success amount. init builds the fragments, wires the pager and
 * tabs, paints a zero summary and then posts a summary fetch. Each fragment's header refresh calls
 * the same getSummary, so the bar is refreshed along with any page. getSummary cancels the request
 * still held in mSubscriber before starting a new one, so only the latest response reaches
 * setData, and onDestroy clears it. The selected tab index kept in lastPosition is handed to the
 * search screen.
 */
package cc.obsario.purchase.activity;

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
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.InquiryQuoteFragment;
import cc.obsario.purchase.fragment.OnRefreshHeaderListener;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.model.Summary;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class InquiryQuoteActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBackIm;
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.all_bill)
    TextView mAllBillTV;
    @BindView(R.id.success_bill)
    TextView mSuccessBillTV;
    @BindView(R.id.success_money)
    TextView mSuccessMoneyTV;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLL;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;

    private Subscriber<Summary> mSubscriber;
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Index of the selected page; it starts at 0 to match the pager's first page and is sent as
     * the "key" extra when opening QuoteSearchActivity.
     */
    private int lastPosition = 0;
    /**
     * Cleared whenever a different page is selected.
     */
    private String period;
    private String titles[];

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_inquiry_quote;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.quote_manage);
        titles = getResources().getStringArray(R.array.quote);
        // Fragment i gets i as its "key" argument, so each fragment knows which titles entry it
        // sits under.
        for (int i = 0; i < titles.length; i++) {
            InquiryQuoteFragment inquiryQuoteFragment = new InquiryQuoteFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", i);
            inquiryQuoteFragment.setArguments(bundle);
            inquiryQuoteFragment.setOnRefreshHeaderListener(refreshHeaderListener);
            mFragments.add(inquiryQuoteFragment);
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the same page keeps period; only a move to another index clears it.
                if (lastPosition != position){
                    period = null;
                }
                lastPosition = position;
            }
        });
        // The limit equals the fragment count, so every page stays alive and is not rebuilt when
        // swiping; with three titles the limit is three.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
        // Placeholder so the text views show zeros before any reply arrives; the amount must be a
        // numeric string because setData parses it as a double.
        setData(new Summary("0", "0", "0.0"));
        // Posting runs the fetch on a later pass of the main thread, after init and setListener
        // have returned.
        mTab.post(new Runnable() {
            @Override
            public void run() {
                getSummary();
            }
        });
    }

    /**
     * Shared by every fragment, so a refresh on any tab also reloads the summary bar.
     */
    private OnRefreshHeaderListener refreshHeaderListener = new OnRefreshHeaderListener() {
        @Override
        public void onRefreshHeader() {
            getSummary();
        }
    };

    @Override
    protected void setListener() {
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InquiryQuoteActivity.this, QuoteSearchActivity.class);
                intent.putExtra("key", lastPosition);
                startActivity(intent);
            }
        });
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The bottom bar is shown only when the app bar is fully expanded and hidden when fully
        // collapsed; other states leave its visibility as it was.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    mBottomLL.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    mBottomLL.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * For each count, start is the count's length plus one, and the text is split at start for
     * changeTextColorAndBold; with a count of "12", start is 3, giving the ranges [3, end) and [0,
     * 3). An empty count gives start 0.
     */
    private void setData(Summary summary) {
        String text = getString(R.string.inquire_quote_num, summary.getQuotcount());
        int start = TextUtils.isEmpty(summary.getQuotcount()) ? 0 : summary.getQuotcount().length() + 1;
        int end = text.length();
        mAllBillTV.setText(StringUtil.changeTextColorAndBold(this, text, R.color.quoteColor, start, end, 0, start));
        text = getString(R.string.inquire_quote_success, summary.getDcount());
        start = TextUtils.isEmpty(summary.getDcount()) ? 0 : summary.getDcount().length() + 1;
        end = text.length();
        mSuccessBillTV.setText(StringUtil.changeTextColorAndBold(this, text, R.color.quoteColor, start, end, 0, start));
        // The amount is divided by 10000 before formatting, so "25000" becomes 2.5; a null or
        // non-numeric amount makes parseDouble throw.
        text = getString(R.string.inquire_quote_money, Util.dataFormat2(Double.parseDouble(summary.getAmount()) / 10000));
        mSuccessMoneyTV.setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    /**
     * A new subscriber is always created and stored, but the request is sent only when a cookie is
     * present; with no cookie the bar keeps its current figures.
     */
    private void getSummary() {
        //取消掉之前的网络订阅
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<Summary>(this, false, false) {
            @Override
            public void onNext(Summary o) {
                super.onNext(o);
                // A null result leaves the figures already shown.
                if (o!=null) {
                    setData(o);
                }
            }
        };
        String sid = App.getInstance().getCookies();
        if (!TextUtils.isEmpty(sid)) {
            String user = App.getInstance().getUser_2().getCode();
            HttpManager2.getInstance().getSummary(mSubscriber, sid, user);
        }
    }
}
