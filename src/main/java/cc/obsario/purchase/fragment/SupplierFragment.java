/*
 * Hosts a tab strip over a ViewPager with three supplier list pages. Each page is a
 * MySupplierFragment that gets its status through the "string_key" argument:
 * PARAM_PRODUCT_SUPPLIER_ALL, "1" or "2". The page listener records the selected position, and the
 * search button turns that position into a status for the search screen. The edit button is shown
 * only on the third tab.
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.SupplierSearchActivity;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.api.APIConstants;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.List;

public class SupplierFragment extends BaseFragment {
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.back)
    public TextView backTV;
    @BindView(R.id.search)
    public ImageView searchIV;
    @BindView(R.id.edit)
    public TextView editTV;
    /**
     * The three tab pages in tab order; both the pager adapter and the offscreen limit read from
     * this list.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Tab index last reported by the page listener; it starts at 0 because the pager opens on the
     * first tab.
     */
    private int currentPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the host call this fragment's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_supplier;
    }

    @Override
    protected void init(View mainLayout) {
        mToolbar.setTitle("");
        MySupplierFragment mySupplierFragmentAll = new MySupplierFragment();
        Bundle bundleAll = new Bundle();
        bundleAll.putString("string_key", APIConstants.PARAM_PRODUCT_SUPPLIER_ALL);
        mySupplierFragmentAll.setArguments(bundleAll);
        mFragments.add(mySupplierFragmentAll);

        MySupplierFragment mySupplierFragmentPage = new MySupplierFragment();
        Bundle bundlePage = new Bundle();
        bundlePage.putString("string_key", "1");
        mySupplierFragmentPage.setArguments(bundlePage);
        mFragments.add(mySupplierFragmentPage);

        MySupplierFragment mySupplierFragmentCalc = new MySupplierFragment();
        Bundle bundleCalc = new Bundle();
        bundleCalc.putString("string_key", "2");
        mySupplierFragmentCalc.setArguments(bundleCalc);
        mFragments.add(mySupplierFragmentCalc);


        // The titles are read from the string array in order, so its entries label the tabs in the
        // order the pages were added above.
        String[] titles = getResources().getStringArray(R.array.mysupplier_tab);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(
                getChildFragmentManager(), mFragments, titles);
        // With the limit equal to the page count (3), no page is destroyed when the user moves
        // away from it, so each keeps its state while tabs are switched.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
        OSUtil.reflex(mTab, 20);
        OSUtil.setTableVerticalLine(mTab);
    }

    @Override
    protected void setListener() {
        searchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SupplierSearchActivity.class);
                // Position 0 sends "", position 1 sends "1", and position 2 sends "2", the status of
                // its own tab, so that the search keeps the invite mode.
                intent.putExtra("string_key", currentPosition == 0 ? "" : String.valueOf(currentPosition == 1 ? "1" : "2"));
                startActivity(intent);
                // Called right after startActivity, which is when overridePendingTransition
                // applies the custom open animation.
                getActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The stored position is what the search button reads to choose the status it
                // sends.
                if (position != currentPosition) {
                    currentPosition = position;
                }
                // Only the third tab (index 2) shows the edit button; any other selection hides
                // it.
                editTV.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }
        });
    }


}
