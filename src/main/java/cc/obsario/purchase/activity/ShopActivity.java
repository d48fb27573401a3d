/*
 * Home screen for one supplier shop, identified by the int extra "key". It shows product,
 * qualification and profile fragments as tabs and lets the user collect or uncollect the shop.
 * After init, getCollectStatus loads the current state, which sets the button's tint and makes it
 * visible. A click sends the opposite state through shopUpdateCollect, and mIsCollected changes
 * only when that request succeeds. When the screen is opened with "key_ext" true and the shop ends
 * up not collected, leaving it returns RESULT_OK carrying the caller's "string_key" extra.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.ShopProductFragment;
import cc.obsario.purchase.fragment.ShopProfileFragment;
import cc.obsario.purchase.fragment.ShopQualificationFragment;
import cc.obsario.purchase.model.Collect;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Description:供应商首页
 */
public class ShopActivity extends BaseActivity {

    /**
     * Intent extra holding the shop name, used as the title and as TAG.
     */
    public static final String KEY_SHOP_NAME = "shop_name";

    @BindView(R.id.back)
    ImageButton mBackIBtn;

    @BindView(R.id.title)
    TextView mTitleTV;

    @BindView(R.id.collect)
    ImageButton mCollectIBtn;

    @BindView(R.id.search)
    ImageButton mSearchIV;

    @BindView(R.id.tab)
    TabLayout mTab;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private List<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Taken from the "key" extra, and sent to each fragment, to search and to both collect
     * requests; 0 means no usable id.
     */
    private int mShopId;

    /**
     * Set from the boolean "key_ext" extra. Together with mIsCollected it decides whether leaving
     * the screen sets a result.
     */
    private boolean isFromCollect = false;

    private Subscriber<Collect> mSubscriber;

    private Subscriber<Object> mCollectSubscriber;

    /**
     * Current collect state. Only updateCollectUI writes it, and the click handler sends its
     * negation.
     */
    private boolean mIsCollected;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void init() {

        // Without the extra, isFromCollect stays false and no result is ever set.
        if (getIntent().hasExtra("key_ext")) {
            isFromCollect = getIntent().getBooleanExtra("key_ext", false);
        }

        mShopId = getIntent().getIntExtra("key", 0);
        // getIntExtra returns the default 0 when "key" is missing, so a missing id and an id of 0
        // both show an error toast and close the screen.
        if (0 == mShopId) {
            ToastUtil.showShort(getApplicationContext(), R.string.error_data);
            finish();
            return;
        }

        String shopName = getIntent().getStringExtra(KEY_SHOP_NAME);
        mTitleTV.setText(shopName);
        TAG = shopName;

        // One bundle carrying the shop id is shared by all three fragments as their arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("key", mShopId);

        ShopProductFragment productFragment = new ShopProductFragment();
        productFragment.setArguments(bundle);
        mFragments.add(productFragment);

        ShopQualificationFragment qualificationFragment = new ShopQualificationFragment();
        qualificationFragment.setArguments(bundle);
        mFragments.add(qualificationFragment);

        ShopProfileFragment shopProfileFragment = new ShopProfileFragment();
        shopProfileFragment.setArguments(bundle);
        mFragments.add(shopProfileFragment);

        // The titles are matched to pages by position, so the array order must follow the fragment
        // order: product, qualification, profile.
        String[] shopTitles = getResources().getStringArray(R.array.shop_tab);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, shopTitles);
        // With a limit of 3 (the fragment count), every page stays alive while the user swipes
        // between tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);

        OSUtil.reflex(mTab, 20);
        OSUtil.setTableVerticalLine(mTab);

        // Posting to the button's queue starts the status request after init has returned, instead
        // of inside it.
        mCollectIBtn.post(new Runnable() {
            @Override
            public void run() {
                getCollectStatus();
            }
        });
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so it reaches the caller. It is set only if the
                // screen was opened from a collect list and the shop is no longer collected.
                if (isFromCollect && !mIsCollected) {
                    back();
                }
                finish();
            }
        });
        mCollectIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for the opposite of the current state, for example collected true leads to
                // an uncollect request.
                updateCollect(!mIsCollected);
            }
        });
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopActivity.this, ShopSearchActivity.class);
                intent.putExtra("key", mShopId);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isFromCollect && !mIsCollected) {
            back();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber, mCollectSubscriber);
    }

    private void back() {
        Intent intent = new Intent();
        // Returns the caller's "string_key" value unchanged, or -1 when the extra was not
        // supplied.
        intent.putExtra("string_key", getIntent().getIntExtra("string_key", -1));
        setResult(RESULT_OK, intent);
    }

    private void updateCollectUI(boolean collect) {
        mIsCollected = collect;
        if (mIsCollected) {
            // A collected shop shows the icon without a filter; an uncollected one is tinted with
            // shop_uncollect using SRC_ATOP.
            mCollectIBtn.setColorFilter(null);
        } else {
            mCollectIBtn.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.shop_uncollect), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void getCollectStatus() {
        mSubscriber = new CommonSubscriber<Collect>(this, false, false) {
            @Override
            public void onNext(Collect collect) {
                super.onNext(collect);
                // A null status closes the screen. The collect button is made visible only after a
                // non-null result.
                if (collect != null) {
                    updateCollectUI(collect.isCollect());
                    mCollectIBtn.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        };
        HttpManager.getInstance().shopCollectStatus(mSubscriber, mShopId);
    }

    private void updateCollect(final boolean collect) {
        if ((mCollectSubscriber != null) && mCollectSubscriber.isUnsubscribed()) {
            mCollectSubscriber.unsubscribe();
        }
        mCollectSubscriber = new ErrorSubscriber<Object>(this) {
            @Override
            public void onStart() {
                // Only clickable is switched off, so the button keeps its look while the request
                // runs.
                mCollectIBtn.setClickable(false);
                showDialog();
            }

            @Override
            public void onCompleted() {
                dismissDialog();
                mCollectIBtn.setClickable(true);
            }

            @Override
            public void onError(Throwable e) {
                // Here the base error handling runs first, before the dialog is dismissed.
                super.onError(e);
                dismissDialog();
                mCollectIBtn.setClickable(true);
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // The UI takes the requested value captured in collect, not anything from the
                // response, and only after the server reports success.
                updateCollectUI(collect);
            }
        };
        HttpManager.getInstance().shopUpdateCollect(mCollectSubscriber, mShopId, collect);
    }
}
