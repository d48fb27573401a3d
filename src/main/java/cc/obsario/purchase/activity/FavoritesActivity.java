/*
 * Shows the favorites screen as two tabs, favorite products and favorite shops, held in a
 * ViewPager, with tab titles from the favorite_tab array and a back button that finishes the
 * activity.
 */
package cc.obsario.purchase.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.FavoriteProductFragment;
import cc.obsario.purchase.fragment.FavoriteShopFragment;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends BaseFragmentActivity {
    @BindView(R.id.tab)
    TabLayout mTab;

    @BindView(R.id.title)
    TextView mTitleTV;

    @BindView(R.id.back)
    ImageButton mBackIBtn;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * The fragments are paired by index with the titles array, so their order sets which tab shows
     * which list.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_favorites;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.favorite);
        mTitleTV.setText(R.string.favorite);
        // Both fragments receive this same Bundle instance, with "key" set to true.
        Bundle data = new Bundle();
        data.putBoolean("key",true);
        FavoriteProductFragment goodsFragment = new FavoriteProductFragment();
        goodsFragment.setArguments(data);
        mFragments.add(goodsFragment);
        FavoriteShopFragment shopFragment = new FavoriteShopFragment();
        shopFragment.setArguments(data);
        mFragments.add(shopFragment);


        String[] titles = getResources().getStringArray(R.array.favorite_tab);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);

        // The limit equals the fragment count (2), so both pages stay loaded while switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must come after
        // setAdapter.
        mTab.setupWithViewPager(mViewPager);
        // Both OSUtil calls work on the tab strip after setupWithViewPager has filled it.
        OSUtil.reflex(mTab, 40);
        OSUtil.setTableVerticalLine(mTab);


    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
