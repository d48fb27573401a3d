/*
 * Hosts a tabbed pager of seek-source lists, with one fragment per entry in the purchase string
 * array, and opens a search screen for the current tab. init builds the fragments with 1-based
 * type numbers, links the pager to the tab strip and records the selected page in lastPosition.
 * The search icon reads lastPosition and forwards it, again 1-based, to SeekSourceSearchActivity.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.fragment.SeekSourceFragment;

import java.util.ArrayList;
import java.util.List;

public class SeekSourceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.search)
    ImageView mSearchIV;
    private String[] titles;
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Reset to null whenever a different page becomes selected.
     */
    private String period;
    /**
     * 0-based index of the selected page; the default 0 matches the pager's first page.
     */
    private int lastPosition = 0;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_seek_source;
    }

    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);

        titles = getResources().getStringArray(R.array.purchase);
        // The loop counts from 1, so each fragment's "key" argument is its tab index plus one.
        // With three titles, the fragments get 1, 2 and 3.
        for (int i = 1; i <= titles.length; i++) {
            SeekSourceFragment seekSourceFragment = new SeekSourceFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", i);
            seekSourceFragment.setArguments(bundle);
            mFragments.add(seekSourceFragment);
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(
                getSupportFragmentManager(), mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the same page again keeps period; moving to another page clears it.
                if (lastPosition != position) {
                    period = null;
                }
                lastPosition = position;
            }
        });
        // Setting the limit to the fragment count keeps every page alive, so no fragment is torn
        // down when the user swipes between tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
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
                Intent intent = new Intent(SeekSourceActivity.this, SeekSourceSearchActivity.class);
                // Turns the 0-based page index into the same 1-based number the fragments
                // received; for example, the second tab sends 2.
                intent.putExtra("key", lastPosition + 1);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });
    }
}
