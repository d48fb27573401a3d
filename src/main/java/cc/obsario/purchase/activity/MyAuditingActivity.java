/*
 * Shows two audit lists as tabbed pages and a right-hand drawer that filters the visible page by
 * bill type. init builds one AuditingFragment per flag in {false, true}, titles the tabs from
 * R.array.audit, and opens the page index given by the intent's "key" extra. The drawer is filled
 * from cached bill types. Choosing a row stores its id in period and hands it to the current
 * fragment through FilterPeriodable. A real page change clears period, and the search button
 * passes the last selected page index to AuditSearchActivity.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.dao.BillTypeDaoService;
import cc.obsario.purchase.fragment.AuditingFragment;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.FilterPeriodable;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.model.BillType;
import cc.obsario.purchase.service.BillTypeService;
import cc.obsario.purchase.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :  审批-我的审批
 */
public class MyAuditingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.filter)
    ImageView mFilterIV;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.listView)
    ListView mListLV;

    /**
     * Id of the bill type last chosen in the drawer; null at start and again after any change of
     * page.
     */
    private String period;
    /**
     * Bill types behind the drawer rows, in the same order as the adapter's name array, so a row
     * position is also an index into this list.
     */
    private List<BillType> list;
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Page index last reported to the pager listener, starting at 0; it is also sent as the search
     * screen's "key" extra.
     */
    private int lastPosition = 0;

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, so the first page (flag false) opens.
        int num = intent.getIntExtra("key", 0);

        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        // Each flag becomes one fragment's "key" argument in array order: index 0 gets false and
        // index 1 gets true, and tab titles are matched to pages by the same index.
        boolean[] b = {false, true};
        for (int i = 0; i < b.length; i++) {
            AuditingFragment fragment = new AuditingFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("key", b[i]);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        String[] titles = getResources().getStringArray(R.array.audit);

        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only a real switch resets period, because the chosen type was applied to the
                // fragment that was showing, not to the new one; selecting the same page again
                // keeps it.
                if (lastPosition != position) {
                    period = null;
                }
                lastPosition = position;
            }
        });
        // Setting the limit to the page count (2) keeps both fragments attached while off screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(num);

        // Locked closed means the drawer cannot be swiped open; it opens only through openDrawer
        // in the filter button handler.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        loadBillTypes();
    }

    /**
     * Reads the cached bill types into the filter drawer.
     */
    private void loadBillTypes() {
        // Copies names in list order so array[i] labels list.get(i); an empty cache gives an empty
        // drawer.
        list = BillTypeDaoService.getInstance().getList();
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i).getBillTypeName();
        }
        mListLV.setAdapter(new ArrayAdapter<>(this, R.layout.simple_list_item_1, array));
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_my_auditing;
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 搜索
                 */
                Intent intent = new Intent(MyAuditingActivity.this, AuditSearchActivity.class);
                intent.putExtra("key", lastPosition);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });
        mFilterIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty cache is read again on every tap. If it is still empty, the drawer
                // stays closed, a network error toast shows, and BillTypeService is started.
                if (list == null || list.size() == 0) {
                    loadBillTypes();
                }
                if (list != null && list.size() != 0) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                } else {
                    ToastUtil.show(MyAuditingActivity.this, R.string.network_error, Toast.LENGTH_SHORT);
                    Intent intent = new Intent(MyAuditingActivity.this, BillTypeService.class);
                    startService(intent);
                }
            }
        });

        mListLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, since loadBillTypes built the rows in list
                // order.
                period = list.get(position).getBillTypeId();
                filterPeriod(period);
                drawerLayout.closeDrawers();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer; only a back press with the drawer closed leaves
        // the screen.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends the filter only to the fragment on the current page; the cast requires that fragment
     * to implement FilterPeriodable.
     */
    private void filterPeriod(String period) {
        ((FilterPeriodable) mFragments.get(mViewPager.getCurrentItem())).filterPeriod(period);
    }

}
