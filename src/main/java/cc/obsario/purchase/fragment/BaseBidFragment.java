/*
 * Builds a tabbed screen with one BiddingFragment per entry of the bidding string array, and hands
 * each fragment its tab index under "key". A ViewPager pages the fragments and the TabLayout
 * mirrors it. A page-change listener copies the selected index into filterType, which filterType()
 * reports through FilterTypeable. The search icon opens BiddingSearchActivity with the current tab
 * index, and the toolbar arrow finishes the host activity.
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BiddingSearchActivity;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseBidFragment extends BaseFragment implements FilterTypeable {
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private List<BaseFragment> mFragments = new ArrayList<>();
    private String[] titles;
    private int filterType;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_base_bid_result;
    }

    @Override
    protected void init(View view) {
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        // The toolbar's own title is blanked so that only mTitleTV shows the heading.
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        mTitleTV.setText(R.string.bid_result);
        titles = getResources().getStringArray(R.array.bidding);
        for (int i = 0; i < titles.length; i++) {
            BiddingFragment fragment = new BiddingFragment();
            Bundle bundle = new Bundle();
            // Tab i gets the argument i, so the position and the fragment's "key" are the same
            // number.
            bundle.putInt("key", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // filterType starts at 0 because the listener does not fire for the first page
                // shown, and 0 is tab 0's index.
                filterType = position;
            }
        });

        // With the limit set to the fragment count, every tab stays alive and is not rebuilt when
        // the user swipes back to it.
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
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab position is the same value that the tab's fragment got as "key".
                int key = mViewPager.getCurrentItem();
                Intent intent = new Intent(getActivity(), BiddingSearchActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);

                getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });
    }

    @Override
    public int filterType() {
        return filterType;
    }
}
