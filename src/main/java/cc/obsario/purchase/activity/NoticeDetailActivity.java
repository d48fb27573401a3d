/*
 * Shows a notice in two swipeable tabs, a text page and a change page, both built from this
 * activity's intent extras. The text fragment reports back through setData. That call decides
 * whether the enroll button is shown. On click, the button opens the enrollment screen carrying
 * the notice id and the reported values.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.NoticeChangeFragment;
import cc.obsario.purchase.fragment.NoticeTextFragment;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailActivity extends BaseActivity
        implements NoticeTextFragment.OnDataListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tab)
    TabLayout mTab;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.enroll)
    TextView enrollTV;

    private String[] titles;

    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Tab titles come from the notice string array and are handed to the adapter alongside
        // mFragments, one page per fragment.
        titles = getResources().getStringArray(R.array.notice);
        NoticeTextFragment temp = new NoticeTextFragment();
        // Registering this activity as the listener is what lets the text fragment call setData
        // here.
        temp.setOnDataListener(this);
        temp.setArguments(getIntent().getExtras());
        mFragments.add(temp);
        NoticeChangeFragment temp1 = new NoticeChangeFragment();
        temp1.setArguments(getIntent().getExtras());
        mFragments.add(temp1);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                mFragments, titles);
        // A limit equal to the page count keeps both fragments alive while switching tabs, so
        // neither is torn down and recreated.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
        OSUtil.reflex(mTab, 40);
        OSUtil.setTableVerticalLine(mTab);
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void setData(final int type, final int has) {
        // The "key" extra holds the bill id that is forwarded to the enrollment screen.
        final String billId = getIntent().getStringExtra("key");
        // The button is made visible only when type is not 1; for type 1 it keeps whatever
        // visibility it already had, yet the click listener below is attached in either case.
        if (type != 1) {
            enrollTV.setVisibility(View.VISIBLE);
        }
        enrollTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NoticeDetailActivity.this, TenderEnrollActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("key_ext", has);
                intent.putExtra("string_key", type);
                intent.putExtra("string_key_ext", type);
                // Copies all extras of this activity's intent into the new one; any extra with the
                // same name replaces the value put just above.
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        });
    }
}
