/*
 * Hosts a four-tab bottom navigation screen in which each tab shows one fragment in the
 * R.id.content container. init builds the tabs and opens tab 0, and setListener reacts to taps. A
 * tap swaps the tab icons through setCurrentTable and switches fragments through setSelection.
 * Fragments are created the first time their tab is chosen and are then only hidden and shown, so
 * each one keeps its state while the activity lives. selectPosition records the open tab and is
 * written to and read from the instance state bundle under "key".
 */
package cc.obsario.purchase.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.fragment.BaseBidFragment;
import cc.obsario.purchase.fragment.BaseBidQuotationFragment;
import cc.obsario.purchase.fragment.BasePreTrialFragment;
import cc.obsario.purchase.fragment.BaseSupplierBidEnrollFragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

public class BidMainActivity extends BaseActivity {
    /**
     * Navigation items, kept so setCurrentTable can change their icons later; their order of
     * adding in init fixes tab positions 0 to 3.
     */
    private AHBottomNavigationItem mTabBid, mTableInquiry, mTabShop, mTabQuality;

    /**
     * Index of the tab currently shown, kept in step by setSelection and saved under "key".
     */
    private int selectPosition = 0;

    @BindView(R.id.navigation)
    AHBottomNavigation mBottomNavigation;

    /**
     * Each fragment stays null until its tab is first selected, and hideFragment skips nulls for
     * that reason.
     */
    private BaseBidQuotationFragment quotationFragment;
    private BaseBidFragment baseBidFragment;
    private BaseSupplierBidEnrollFragment enrollFragment;
    private BasePreTrialFragment basePreTrialFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved tab index is restored; mBottomNavigation must already be bound
        // here or this call fails.
        if (null != savedInstanceState) {
            selectPosition = savedInstanceState.getInt("key");
            mBottomNavigation.setCurrentItem(selectPosition);
        }
    }

    @Override
    protected void init() {
        super.init();
        // Titles are forced visible for all four tabs rather than only the selected one.
        mBottomNavigation.setForceTitlesDisplay(true);
        mBottomNavigation.setAccentColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        mBottomNavigation.setInactiveColor(ContextCompat.getColor(getApplicationContext(), R.color.navi_nor));
        mBottomNavigation.setHorizontalScrollBarEnabled(false);
        // Create items
        mTabBid = new AHBottomNavigationItem(R.string.bidding, R.drawable.icon_bidding_checked, R.color.colorPrimary);
        mBottomNavigation.addItem(mTabBid);
        mTableInquiry = new AHBottomNavigationItem(R.string.bid_result, R.drawable.icon_bid_result_nor, R.color.colorPrimary);
        mBottomNavigation.addItem(mTableInquiry);
        mTabShop = new AHBottomNavigationItem(R.string.bid_notice, R.drawable.icon_bid_notice_nor, R.color.colorPrimary);
        mBottomNavigation.addItem(mTabShop);
        mTabQuality = new AHBottomNavigationItem(R.string.pre_trial, R.drawable.icon_pre_trial_nor, R.color.colorPrimary);
        mBottomNavigation.addItem(mTabQuality);


        // Opens tab 0 at start-up, which creates and adds the first fragment.
        setSelection(0);
    }

    @Override
    protected void setListener() {
        mBottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Tapping the tab that is already open does nothing, but true is still returned in
                // every case.
                if (!wasSelected) {
                    switch (position) {
                        case 0:
                            setCurrentTable(true, false, false, false);
                            break;
                        case 1:
                            setCurrentTable(false, true, false, false);
                            break;
                        case 2:
                            setCurrentTable(false, false, true, false);
                            break;
                        case 3:
                            setCurrentTable(false, false, false, true);
                            break;
                    }
                    // The fragment switch comes after the icon update, and refresh then redraws
                    // the bar so the new drawables appear.
                    setSelection(position);
                    mBottomNavigation.refresh();
                }
                return true;
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_bid_main;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores only the tab index, under the same "key" that onCreate and onRestoreInstanceState
        // read.
        outState.putInt("key", selectPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectPosition = savedInstanceState.getInt("key");
        mBottomNavigation.setCurrentItem(selectPosition);
    }

    /**
     * 切换底部菜单背景
     */
    private void setCurrentTable(boolean b, boolean b1, boolean b2, boolean b3) {
        // Each flag picks the checked or normal icon for one tab, in tab order; only one flag is
        // true from the listener.
        mTabBid.setDrawable(b ? R.drawable.icon_bidding_checked : R.drawable.icon_bidding_nor);
        mTableInquiry.setDrawable(b1 ? R.drawable.icon_bid_result_checked : R.drawable.icon_bid_result_nor);
        mTabShop.setDrawable(b2 ? R.drawable.icon_bid_notice_checked : R.drawable.icon_bid_notice_nor);
        mTabQuality.setDrawable(b3 ? R.drawable.icon_pre_trial_checked : R.drawable.icon_pre_trial_nor);
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        // Passes all four fragment fields, including those still null, and relies on hideFragment
        // to skip the nulls.
        hideFragment(fragmentTransaction, quotationFragment, baseBidFragment, enrollFragment,
                basePreTrialFragment);
    }

    /**
     * 隐藏Fragment
     *
     * @param fragments fragmengs
     */
    private void hideFragment(FragmentTransaction ft, Fragment... fragments) {
        // Null entries are fragments not yet created, which have nothing to hide.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
    }

    /**
     * Runs one transaction: hides every existing fragment, then adds a new fragment or shows the
     * one kept for the position. For example, starting on 0, a tap on 1 hides the tab 0 fragment
     * and adds a new tab 1 fragment, and a tap back to 0 hides that fragment and shows the kept
     * tab 0 fragment. A position outside 0 to 3 leaves all fragments hidden.
     */
    private void setSelection(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        this.selectPosition = position;
        hideAllFragments(ft);
        switch (position) {
            case 0:
                //投标报价
                if (quotationFragment == null) {
                    quotationFragment = new BaseBidQuotationFragment();
                    ft.add(R.id.content, quotationFragment);
                } else {
                    ft.show(quotationFragment);
                }
                break;
            case 1:
                //投标结果
                if (baseBidFragment == null) {
                    baseBidFragment = new BaseBidFragment();
                    ft.add(R.id.content, baseBidFragment);
                } else {
                    ft.show(baseBidFragment);
                }
                break;
            case 2:
                //投标通知
                if (enrollFragment == null) {
                    enrollFragment = new BaseSupplierBidEnrollFragment();
                    ft.add(R.id.content, enrollFragment);
                } else {
                    ft.show(enrollFragment);
                }
                break;
            case 3:
                //产品预验收
                if (basePreTrialFragment == null) {
                    basePreTrialFragment = new BasePreTrialFragment();
                    ft.add(R.id.content, basePreTrialFragment);
                } else {
                    ft.show(basePreTrialFragment);
                }
                break;
        }
        // Nothing hidden, added or shown takes effect until this commit.
        ft.commit();
    }
}
