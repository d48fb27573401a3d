/*
 * Shows a to-do reminder screen whose layout depends on a role read from the launching intent
 * under "key", with 2 as the default. Role 3 inflates a tabbed ViewPager holding one
 * AgencyRemindFragment per title in remind_array, each given its 1-based tab index. Other roles
 * inflate a single container holding one fragment given the role itself. A right-side drawer lists
 * bill types read from BillTypeDaoService, and picking one passes its id to the fragment now
 * shown, through FilterPeriodable. The search icon opens AgencyRemindSearchActivity with the list
 * currently shown.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.dao.BillTypeDaoService;
import cc.obsario.purchase.fragment.AgencyRemindFragment;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.FilterPeriodable;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.model.BillType;
import cc.obsario.purchase.service.BillTypeService;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 代办提醒
 */
public class AgencyRemindActivity extends BaseActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.filter)
    ImageView mFilterTV;
    @BindView(R.id.listView)
    ListView mList;

    /**
     * Set only in role 3 and null otherwise, so filterPeriod reads it only on the role 3 path.
     */
    private ViewPager mViewPager;
    private TabLayout mTab;
    private int roleType;

    /**
     * Index of the selected tab in role 3, updated by the page listener; it stays 0 in other
     * roles.
     */
    private int lastPosition = 0;


    /**
     * Bill types behind the drawer rows, in the same order as the adapter's strings, so a row
     * position indexes this list directly; null until loadBillTypes runs.
     */
    private List<BillType> list = null;
    /**
     * Holds the fragments in tab order for role 3, or the single fragment at index 0 otherwise;
     * filterPeriod casts these entries to FilterPeriodable.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_agency_remind;
    }

    @Override
    protected void init() {
        // Must be read before initView(), which picks the layout from it. Role 1, and role 3 on
        // its first tab, start with the filter button shown.
        roleType = getIntent().getIntExtra("key", 2);

        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        mFilterTV.setVisibility(roleType == 1 || roleType == 3 ? View.VISIBLE : View.GONE);
        initView();
        loadBillTypes();
    }

    /**
     * Reads the cached bill types into the filter drawer.
     */
    private void loadBillTypes() {
        // Each call builds a fresh adapter, so the drawer rows always match the list just read; an
        // empty result gives an empty drawer.
        list = BillTypeDaoService.getInstance().getList();

        // Names are copied in order, so row i stands for list.get(i).
        String[] list1 = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            list1[i] = list.get(i).getBillTypeName();
        }

        mList.setAdapter(new ArrayAdapter<>(this, R.layout.simple_list_item_1, list1));
    }

    @Override
    protected void setListener() {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgencyRemindActivity.this, AgencyRemindSearchActivity.class);
                // The search screen takes the list shown: in role 3 the 1-based tab (tab 0 sends
                // 1), otherwise the role, as the single list gets it.
                intent.putExtra("key", roleType == 3 ? lastPosition + 1 : roleType);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });

        mFilterTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An earlier read may have come back empty, so a filter tap reads again before
                // giving up.
                if (list == null || list.size() == 0) {
                    loadBillTypes();
                }
                if (list == null || list.size() == 0) {
                    ToastUtil.show(AgencyRemindActivity.this, R.string.network_error, Toast.LENGTH_SHORT);
                    // Starts BillTypeService and leaves the drawer closed; a later tap reads the
                    // types again.
                    startService(new Intent(AgencyRemindActivity.this, BillTypeService.class));
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the adapter built from list, so it picks the matching
                // bill type.
                filterPeriod(list.get(position).getBillTypeId());
                drawerLayout.closeDrawers();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when no drawer is open.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 根据角色加载对应布局和获取对应数据
     */
    private void initView() {
        if (roleType == 3) {
            ((ViewStub) findViewById(R.id.mul_type)).inflate();
            mTab = (TabLayout) findViewById(R.id.tab);
            mViewPager = (ViewPager) findViewById(R.id.viewpager);
            String[] mTitles = getResources().getStringArray(R.array.remind_array);
            for (int i = 0; i < mTitles.length; i++) {
                AgencyRemindFragment fragment = new AgencyRemindFragment();
                Bundle bundle = new Bundle();
                // Tab i is given key i + 1, the same 1-based numbering the search button sends as
                // lastPosition + 1.
                bundle.putInt("key", i + 1);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            }
            FragmentPagerAdapter adapter =
                    new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);

            mViewPager.addOnPageChangeListener(new PageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    lastPosition = position;
                    // The filter button shows only on the first tab, matching the visibility set
                    // in init for role 3.
                    mFilterTV.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
            });

            // A limit equal to the tab count keeps every tab page attached instead of recreated as
            // the user swipes.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            mViewPager.setAdapter(adapter);
            mTab.setupWithViewPager(mViewPager);
            OSUtil.reflex(mTab, 20);
            OSUtil.setTableVerticalLine(mTab);
            mViewPager.setCurrentItem(0);
        } else {
            ((ViewStub) findViewById(R.id.single_type)).inflate();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            AgencyRemindFragment fragment = new AgencyRemindFragment();
            Bundle bundle = new Bundle();
            // The single fragment is given the role itself as its key.
            bundle.putInt("key", roleType);
            fragment.setArguments(bundle);
            transaction.add(R.id.container, fragment);
            transaction.commit();
            mFragments.add(fragment);
        }
    }

    private void filterPeriod(String billTypeSet) {
        // Role 3 targets the page now shown; other roles have only the fragment at index 0.
        if (roleType == 3) {
            ((FilterPeriodable) mFragments.get(mViewPager.getCurrentItem())).filterPeriod(billTypeSet);
        } else {
            ((FilterPeriodable) mFragments.get(0)).filterPeriod(billTypeSet);
        }
    }
}
