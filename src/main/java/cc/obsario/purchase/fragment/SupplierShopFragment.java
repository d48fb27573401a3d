/*
 * Shows the signed-in user's own shop as three tabs that all receive the same shop id, with a
 * collect toggle and a search button in the header. init reads the shop id from the current user
 * and hands it to each tab fragment under "key". It then wires the pager to the tab strip and
 * posts a status request that tints the collect icon and makes it visible. A click sends the
 * opposite of mIsCollected, and the icon changes only in the update request's onNext. Both request
 * subscribers are released in onDestroyView.
 */
package cc.obsario.purchase.fragment;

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

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ShopSearchActivity;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Collect;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SupplierShopFragment extends BaseMainFragment {

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.collect)
    ImageButton mCollectIBtn;
    @BindView(R.id.search)
    ImageButton mSearchIV;
    /**
     * Tab fragments in pager order, kept in the same order as the titles from R.array.shop_tab
     * that go to the adapter with them.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    private Subscriber<Collect> mSubscriber;
    private Subscriber<Object> mCollectSubscriber;
    /**
     * Last collect state reported or confirmed by the server; the click handler inverts it to
     * choose what to send.
     */
    private boolean mIsCollected;
    private int mShopId;

    @Override
    protected void init(View view) {
        mTitleTV.setText(R.string.my_shop);

        // This one id drives the tab arguments, the status query, the collect update and the
        // search screen.
        mShopId = App.getInstance().getUser_2().getShopId();

        // The same Bundle is set as arguments on all three tabs, so each receives the shop id
        // under "key".
        Bundle bundle = new Bundle();
        bundle.putInt("key", mShopId);

        ShopProductFragment shopProductFragment = new ShopProductFragment();
        shopProductFragment.setArguments(bundle);
        mFragments.add(shopProductFragment);

        ShopQualificationFragment shopQualificationFragment = new ShopQualificationFragment();
        shopQualificationFragment.setArguments(bundle);
        mFragments.add(shopQualificationFragment);

        ShopProfileFragment shopProfileFragment = new ShopProfileFragment();
        shopProfileFragment.setArguments(bundle);
        mFragments.add(shopProfileFragment);

        String[] mTitles = getResources().getStringArray(R.array.shop_tab);
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(),
                mFragments, mTitles);
        // A limit equal to the tab count (3) keeps every tab alive while swiping instead of
        // recreating it.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(pagerAdapter);
        mTab.setupWithViewPager(mViewPager);

        OSUtil.reflex(mTab, 20);
        OSUtil.setTableVerticalLine(mTab);

        // Posting runs the status request after init returns and the tab views have been set up.
        mTab.post(new Runnable() {
            @Override
            public void run() {
                getCollectStatus();
            }
        });
    }

    @Override
    protected void setListener() {
        mCollectIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mIsCollected is not changed here; it only flips when the update request's onNext
                // runs.
                boolean isCollect = !mIsCollected;
                updateCollect(isCollect);
            }
        });
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets the same shop id under the same "key" extra the tabs use.
                Intent intent = new Intent(getActivity(), ShopSearchActivity.class);
                intent.putExtra("key", mShopId);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both request subscribers go to clearSubscriber once the views are gone, because their
        // callbacks touch the bound button.
        clearSubscriber(mSubscriber, mCollectSubscriber);
    }

    /**
     * A collected shop shows the icon untinted; otherwise shop_uncollect is painted with SRC_ATOP,
     * which tints only the icon's opaque pixels.
     */
    private void updateCollectUI(boolean isCollect) {
        mIsCollected = isCollect;
        if (mIsCollected)
            mCollectIBtn.setColorFilter(null);
        else
            mCollectIBtn.setColorFilter(ContextCompat.getColor(getContext(),
                    R.color.shop_uncollect), PorterDuff.Mode.SRC_ATOP);
    }

    private void getCollectStatus() {
        mSubscriber = new CommonSubscriber<Collect>(getActivity(),
                false, false) {
            @Override
            public void onNext(Collect collect) {
                super.onNext(collect);
                // A null status leaves the button's visibility and tint unchanged.
                if (collect != null) {
                    updateCollectUI(collect.isCollect());
                    mCollectIBtn.setVisibility(View.VISIBLE);
                }
            }

        };
        HttpManager.getInstance().shopCollectStatus(mSubscriber, mShopId);
    }

    /**
     * isCollect is captured by the subscriber, so the UI is set to the value that was requested,
     * not re-read from mIsCollected.
     */
    private void updateCollect(final boolean isCollect) {
        if (mCollectSubscriber != null && mCollectSubscriber.isUnsubscribed()) {
            mCollectSubscriber.unsubscribe();
        }
        mCollectSubscriber = new ErrorSubscriber<Object>(getActivity()) {
            @Override
            public void onStart() {
                // The button stays unclickable from request start until onCompleted or onError, so
                // repeated taps cannot stack updates.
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
                super.onError(e);
                dismissDialog();
                mCollectIBtn.setClickable(true);
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                updateCollectUI(isCollect);
            }
        };
        HttpManager.getInstance().shopUpdateCollect(mCollectSubscriber, mShopId, isCollect);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_supplier_shop;
    }

}
