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
 * 主界面: 底部导航的各个页签. 每个页签的 Fragment 第一次选中时创建, 之后只隐藏或显示.
 * 额外参数 int "key" 是要显示的页签.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.navigation)
    public AHBottomNavigation mBottomNavigation;
    /**
     * 多选供应商时显示的"发送邀请"
     */
    @BindView(R.id.send_invite)
    public TextView sendInviteTV;

    private final List<Class<? extends Fragment>> mTabs = new ArrayList<>();
    private int selectPosition = -1;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        super.init();
        User user = App.getInstance().getUser_2();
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
        selectTab(getIntent().getIntExtra("key", 0));
        // 登录后检查用户: 新版本, 付费等级, 推送开关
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
        setIntent(intent);
        if (intent.hasExtra("key")) {
            selectTab(intent.getIntExtra("key", 0));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectTab(savedInstanceState.getInt("key"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key", selectPosition);
    }

    /**
     * 选中页签; 超出范围时选第一个
     */
    private void selectTab(int position) {
        if (position < 0 || position >= mTabs.size()) {
            position = 0;
        }
        mBottomNavigation.setCurrentItem(position, false);
        showTab(position);
    }

    /**
     * 隐藏其他页签的 Fragment, 添加或显示选中的那个
     */
    private void showTab(int position) {
        selectPosition = position;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        for (int i = 0; i < mTabs.size(); i++) {
            Fragment fragment = manager.findFragmentByTag(tag(i));
            if (i == position) {
                if (fragment == null) {
                    ft.add(R.id.content, Fragment.instantiate(this, mTabs.get(i).getName()), tag(i));
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    private static String tag(int position) {
        return "tab" + position;
    }
}
