/*
 * Shows a contract summary header above one tabbed list page per entry in the purchase_contract
 * string array. init builds the pages and shows zero placeholders, then requestData fetches the
 * real summary from HttpManager2 and setData renders it. A new fetch starts after first layout,
 * when a page asks to refresh its header, when a Refresh event of type 16 arrives, and when the
 * search screen returns RESULT_OK. mSubscriber holds the only live request, and each new fetch
 * cancels the one before it. lastPosition follows the selected tab so that the search screen opens
 * with the same index.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.graphics.Typeface;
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
import cc.obsario.purchase.fragment.ContractFragment;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.model.Summary;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 合同执行Activity
 */
public class ContractActivity extends BaseActivity {
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.back)
    ImageButton mBackIm;
    @BindView(R.id.title_text)
    TextView mTitleTV;
    @BindView(R.id.avatar)
    TextView mAvatarTV;
    @BindView(R.id.all_bill)
    TextView mUnConfirmedV;
    @BindView(R.id.success_bill)
    TextView mConfirmedTV;
    @BindView(R.id.success_money)
    TextView mAmountTV;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLL;
    /**
     * Tab titles read in init. Their count decides how many pages exist.
     */
    private String[] titles;
    private List<BaseFragment> mFragments = new ArrayList<BaseFragment>();
    /**
     * The request currently running, if any. requestData replaces it and onDestroy releases it.
     */
    private Subscriber<Summary> mSubscriber;
    /**
     * Index of the selected tab. It stays 0 until the user changes pages, and it is sent to the
     * search screen as "key".
     */
    private int lastPosition = 0;
    /**
     * Shared by every page: when a page refreshes its header, the summary counts above the tabs
     * are fetched again.
     */
    private ContractFragment.OnRefreshHeaderListener refreshHeaderListener = new ContractFragment.OnRefreshHeaderListener() {
        @Override
        public void onRefreshHeader() {
            requestData();
        }
    };

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_inquiry_quote;
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
        mTitleTV.setText(R.string.purchase_requirement);
        mAvatarTV.setText(R.string.contract_sum_money_label);
        titles = getResources().getStringArray(R.array.purchase_contract);
        // One ContractFragment per title. Each page gets its own index under "key" and the shared
        // refresh listener. For example, three titles give pages with keys 0, 1 and 2.
        for (int i = 0; i < titles.length; i++) {
            ContractFragment fragment = new ContractFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", i);
            fragment.setArguments(bundle);
            fragment.setOnRefreshHeaderListener(refreshHeaderListener);
            mFragments.add(fragment);
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                lastPosition = position;
            }
        });
        // Sets the offscreen limit to the page count, so all pages stay created while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
        mTab.setupWithViewPager(mViewPager);
        // Shows zeros before the network answers. The amount must be a numeric string because
        // setData parses it.
        setData(new Summary("0", "0", "0.0", "0.0"));
        // Posting delays the first fetch until the tab view's queued work runs on the main thread,
        // after init returns.
        mTab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContractActivity.this, ContractSearchActivity.class);
                // The search screen receives the selected tab index. Request code 1 is checked
                // again in onActivityResult.
                intent.putExtra("key", lastPosition);
                startActivityForResult(intent, 1);
            }
        });
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Shows the bottom layout only when the app bar is fully expanded and hides it
                // when collapsed. Any other state leaves its visibility unchanged.
                if (state == State.EXPANDED) {
                    mBottomLL.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    mBottomLL.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only the search launch with request code 1 that ended with RESULT_OK. In that
        // case it broadcasts a type 17 Refresh and re-fetches the summary.
        if (resultCode == RESULT_OK && requestCode == 1) {
            EventBus.getDefault().post(new Refresh(17));

            mTab.post(new Runnable() {
                @Override
                public void run() {
                    requestData();
                }
            });
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Only type 16 triggers a fetch, and
     * other types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(Refresh refresh) {
        if (refresh.getType() == 16) {
            mTab.post(new Runnable() {
                @Override
                public void run() {
                    requestData();
                }
            });
        }
    }

    /**
     * Each count line starts its span at the count's length plus one. For example, dcount "12"
     * gives start 3, passed as both the start and the last argument, with the end at the formatted
     * text's length. An empty or null count gives start 0.
     */
    private void setData(Summary summary) {
        int start = 0;
        String textContent = getString(R.string.unconfirm_num, summary.getDcount());
        if (TextUtils.isEmpty(summary.getDcount())) {
            start = 0;
        } else {
            start = summary.getDcount().length() + 1;
        }
        mUnConfirmedV.setText(StringUtil.changeTextColorAndBold(ContractActivity.this, textContent, R.color.quoteColor,
                start, textContent.length(), Typeface.NORMAL, start));
        String textContent2 = getString(R.string.confirmed_num, summary.getHcount());
        int start2 = 0;
        if (TextUtils.isEmpty(summary.getHcount()))
            start2 = 0;
        else
            start2 = summary.getHcount().length() + 1;
        mConfirmedTV.setText(StringUtil.changeTextColorAndBold(ContractActivity.this, textContent2, R.color.quoteColor,
                start2, textContent2.length(), Typeface.NORMAL, start2));
        // The amount is parsed as a double and divided by 10000 before formatting. For example,
        // "25000.0" becomes 2.5. A null or non-numeric amount makes parseDouble throw.
        String textContent3 = getString(R.string.contract_amount, Util.dataFormat2(Double.parseDouble(summary.getAmount()) / 10000));
        mAmountTV.setText(textContent3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from EventBus and hands the current request to
        // clearSubscriber.
        EventBus.getDefault().unregister(this);
        clearSubscriber(mSubscriber);
    }

    /**
     * Unsubscribes any request still running, so a late answer from an older call cannot overwrite
     * newer data.
     */
    private void requestData() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
        mSubscriber = new CommonSubscriber<Summary>(this, false, false) {

            @Override
            public void onNext(Summary summary) {
                super.onNext(summary);
                // A null summary leaves the header as it was.
                if (summary != null)
                    setData(summary);
            }
        };
        String cookie = App.getInstance().getCookies();
        // With no cookie, nothing is sent. The new subscriber is created but never used, and the
        // header keeps its last values.
        if (!TextUtils.isEmpty(cookie)) {
            String code = App.getInstance().getUser_2().getCode();
            HttpManager2.getInstance().contractSummary(mSubscriber, cookie, code);
        }
    }
}
