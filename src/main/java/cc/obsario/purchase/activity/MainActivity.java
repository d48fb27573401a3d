/*
 * Builds the bottom navigation from the user's role and swaps one Fragment per tab into
 * R.id.content. addTab keeps navigation items and mTabs in the same order, and init then selects
 * the tab from the "key" extra. The tab listener, onNewIntent and state restore all end in
 * showTab, which finds each Fragment by tag and records the chosen index in selectPosition, the
 * value onSaveInstanceState stores.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.fragment.BuyerHomeFragment;
import cc.obsario.purchase.fragment.MyPurchaseFragment;
import cc.obsario.purchase.fragment.PurchaseFragment;
import cc.obsario.purchase.fragment.QualityFragment;
import cc.obsario.purchase.fragment.SupplierFragment;
import cc.obsario.purchase.fragment.SupplierShopFragment;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.service.UserService;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen with the bottom navigation tabs. Each tab's Fragment is created the first time it is
 * selected and is only hidden or shown after that. The int extra "key" is the tab to show.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.navigation)
    public AHBottomNavigation mBottomNavigation;
    /**
     * The "send invitation" button shown while suppliers are multi-selected.
     */
    @BindView(R.id.send_invite)
    public TextView sendInviteTV;

    /**
     * Fragment class for each navigation index; its size is the valid range selectTab checks
     * against.
     */
    private final List<Class<? extends Fragment>> mTabs = new ArrayList<>();
    /**
     * Stays -1 until showTab first runs; a saved -1 becomes tab 0 through selectTab.
     */
    private int selectPosition = -1;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        super.init();
        User user = App.getInstance().getUser_2();
        // No user counts as a non-buyer. A buyer gets five tabs (home, purchase, my purchase,
        // supplier, quality), anyone else three (home, shop, quality), so the same key picks
        // different screens: 2 is my purchase for a buyer but quality otherwise.
        boolean isBuyer = user != null && "CRRCPUR_BUYER".equals(user.getRole());
        mBottomNavigation.setForceTitlesDisplay(true);
        mBottomNavigation.setAccentColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        mBottomNavigation.setInactiveColor(ContextCompat.getColor(getApplicationContext(), R.color.navi_nor));
        addTab(R.string.tab_home, R.drawable.icon_tab_home, BuyerHomeFragment.class);
        if (isBuyer) {
            addTab(R.string.tab_purchase, R.drawable.icon_tab_purchase, PurchaseFragment.class);
            addTab(R.string.mypurchase, R.drawable.icon_tab_mypurchase, MyPurchaseFragment.class);
            addTab(R.string.tab_supplier, R.drawable.icon_tab_supplier, SupplierFragment.class);
        } else {
            addTab(R.string.tab_shop, R.drawable.icon_tab_shop, SupplierShopFragment.class);
        }
        addTab(R.string.tab_quality, R.drawable.icon_tab_quality, QualityFragment.class);
        // Runs after every addTab so the range check sees the final tab count; a missing extra
        // gives 0.
        selectTab(getIntent().getIntExtra("key", 0));
        // After login, check the user: new version, paid level, push switch.
        startService(new Intent(this, UserService.class));
    }

    private void addTab(int title, int icon, Class<? extends Fragment> fragment) {
        mBottomNavigation.addItem(new AHBottomNavigationItem(title, icon, R.color.colorPrimary));
        mTabs.add(fragment);
    }

    @Override
    protected void setListener() {
        mBottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Re-tapping the current tab passes wasSelected true and changes nothing.
                if (!wasSelected) {
                    showTab(position);
                }
                return true;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in line with the latest extras; without
        // "key" the current tab stays.
        setIntent(intent);
        if (intent.hasExtra("key")) {
            selectTab(intent.getIntExtra("key", 0));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Fragments restored by the FragmentManager keep their tags, so showTab finds and shows
        // them rather than adding duplicates.
        selectTab(savedInstanceState.getInt("key"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key", selectPosition);
    }

    /**
     * Selects a tab; selects the first one when the position is out of range.
     */
    private void selectTab(int position) {
        // For a non-buyer with three tabs, a key of 3 or -1 falls back to tab 0.
        if (position < 0 || position >= mTabs.size()) {
            position = 0;
        }
        // The false flag keeps the tab listener from firing, so showTab below runs only once.
        mBottomNavigation.setCurrentItem(position, false);
        showTab(position);
    }

    /**
     * Hides the Fragments of the other tabs and adds or shows the selected one.
     */
    private void showTab(int position) {
        selectPosition = position;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Looks each Fragment up by tag instead of holding references, so instances the system
        // recreated are reused.
        for (int i = 0; i < mTabs.size(); i++) {
            Fragment fragment = manager.findFragmentByTag(tag(i));
            if (i == position) {
                if (fragment == null) {
                    // Created from the class name, which needs a public no-argument constructor.
                    ft.add(R.id.content, Fragment.instantiate(this, mTabs.get(i).getName()), tag(i));
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // Allows committing after state was saved, though then this change may be lost if the
        // activity is recreated.
        ft.commitAllowingStateLoss();
    }

    private static String tag(int position) {
        // Tags depend only on the index, e.g. tab 2 is "tab2", whichever Fragment class sits there
        // for the current role.
        return "tab" + position;
    }
}
