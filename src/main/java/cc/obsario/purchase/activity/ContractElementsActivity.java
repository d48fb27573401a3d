/*
 * Shows contract elements in two tabs, with multi-select on the first. init builds one
 * ContractElementsFragment per tab title and passes the tab index as key_ext. A page listener
 * records the current tab. The select toggle and the enter button always act on fragment 0 through
 * OnStateChangeListener, and that fragment reports whether its list is empty. Every state change
 * ends in showSelectViews, which derives the visibility of both controls from lastPosition,
 * selectState and isEmpty.
 */
package cc.obsario.purchase.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.ContractElementsFragment;
import cc.obsario.purchase.fragment.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract elements: "not reported" and "reported" tabs. On the not reported tab, sourcing results
 * of one supplier can be multi-selected to enter a contract.
 */
public class ContractElementsActivity extends BaseActivity {
    /**
     * Implemented by the list in each tab: toggles multi-select and submits the selection.
     */
    public interface OnStateChangeListener {
        /**
         * Receives true when multi-select is turned on and false when it is turned off.
         */
        void onStateChange(boolean state);

        /**
         * Called by the enter button to submit the current selection.
         */
        void submit();
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cancel)
    TextView mCancelTV;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.edit)
    Button mEditBtn;

    /**
     * Index 0 is cast to both OnStateChangeListener and ContractElementsFragment, so that fragment
     * must implement the interface.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * The currently shown tab, updated on every page change.
     */
    private int lastPosition = 0;
    // Multi-select state, only used on the not reported tab.
    private boolean selectState = false;
    // Whether the list on the not reported tab is empty.
    private boolean isEmpty = true;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_contract_elements;
    }

    @Override
    protected void init() {
        super.init();
        TAG = getString(R.string.contract_elements_title);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        String[] titles = getResources().getStringArray(R.array.contract_elements_tab);
        // The tab index is the report state: 0 not reported, 1 reported.
        for (int i = 0; i < titles.length; i++) {
            ContractElementsFragment fragment = new ContractElementsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_ext", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                lastPosition = position;
                showSelectViews();
            }
        });
        // A limit equal to the tab count keeps every tab's fragment alive, so switching tabs does
        // not recreate the lists.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
        // At start lastPosition is 0 and isEmpty is true, so both controls stay hidden until
        // fragment 0 reports data.
        showSelectViews();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap sets selectState to true, the fragment enters
                // multi-select, and the enter button appears. A second tap turns it off again.
                selectState = !selectState;
                ((OnStateChangeListener) mFragments.get(0)).onStateChange(selectState);
                showSelectViews();
            }
        });
        mEditBtn.setOnClickListener(new View.OnClickListener() {
            // Submission is always handled by fragment 0, whichever tab is shown; the button is
            // visible only on tab 0.
            @Override
            public void onClick(View v) {
                ((OnStateChangeListener) mFragments.get(0)).submit();
            }
        });
        ((ContractElementsFragment) mFragments.get(0)).setDataEmptyListener(new ContractElementsFragment.DataEmptyListener() {
            @Override
            public void isEmpty(boolean empty) {
                // Empty data only hides the controls; selectState is left as it was.
                isEmpty = empty;
                showSelectViews();
            }
        });
    }

    /**
     * The select and enter buttons show only when the not reported tab has data; the enter button
     * also needs multi-select to be on.
     */
    private void showSelectViews() {
        // Example: tab 0 with data and selectState false shows the select text and hides enter. On
        // tab 1 both controls are hidden, but selectState is kept for when tab 0 is shown again.
        boolean selectable = lastPosition == 0 && !isEmpty;
        mCancelTV.setText(selectState ? R.string.cancel : R.string.contract_elements_select);
        mCancelTV.setVisibility(selectable ? View.VISIBLE : View.GONE);
        mEditBtn.setVisibility(selectable && selectState ? View.VISIBLE : View.GONE);
    }
}
