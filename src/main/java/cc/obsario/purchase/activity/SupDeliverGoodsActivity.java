/*
 * Hosts five delivery-related tabs in a ViewPager and coordinates a multi-select mode that only
 * the first tab uses. init builds one fragment per title, gives each a state code from array, and
 * hooks page changes to update the toolbar controls; setListener then wires search, the select
 * toggle and submit. All handlers share selectState and lastPosition. The toggle and the edit
 * button forward to the current fragment through OnStateChangeListener, and the first tab's
 * DataEmptyListener hides both controls while that tab has no data.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.DeliverGoodsFragment;
import cc.obsario.purchase.fragment.DeliverOrderFragment;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.fragment.SignGoodsFragment;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.List;

public class SupDeliverGoodsActivity extends BaseActivity {
    /**
     * Implemented by the fragment on the first tab: onStateChange receives the new multi-select
     * flag, and submit is called from the edit button.
     */
    public interface OnStateChangeListener {
        void onStateChange(boolean state);

        void submit();
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.search)
    ImageView mSearchIV;

    @BindView(R.id.cancel)
    TextView mCancelTV;

    @BindView(R.id.tab)
    TabLayout mTab;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.divider)
    View mDivider;

    @BindView(R.id.edit)
    Button mEditBtn;

    private String period;
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Index of the tab on screen; the page listener keeps it current, and the search, toggle and
     * onResume code read it.
     */
    private int lastPosition = 0;
    // state code passed to the fragment of each tab
    private int[] array = {0, 2, 5, 6, 7};
    /**
     * Whether multi-select mode is on; it survives tab switches, so the edit button returns when
     * tab 0 is shown again.
     */
    private boolean selectState = false;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_sup_deliver_goods;
    }

    @Override
    protected void init() {
        super.init();
        TAG = getString(R.string.deliver_goods_title);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        String[] titles = getResources().getStringArray(R.array.deliver_notice_array);

        // Tab 0 gets a DeliverOrderFragment, tabs 1 and 2 get a DeliverGoodsFragment, and later
        // tabs get a SignGoodsFragment; there must be no more titles than entries in array.
        for (int i = 0; i < titles.length; ++i) {
            BaseFragment deliverGoods;
            if (i == 0) {
                deliverGoods = new DeliverOrderFragment();
            } else if (i < 3) {
                deliverGoods = new DeliverGoodsFragment();
            } else {
                deliverGoods = new SignGoodsFragment();
            }
            Bundle b = new Bundle();
            b.putInt("key", array[i]);
            deliverGoods.setArguments(b);
            mFragments.add(deliverGoods);
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The stored period is dropped whenever a different tab is selected.
                if (lastPosition != position) {
                    period = null;
                }
                lastPosition = position;
                mEditBtn.setVisibility(position == 0 && selectState ? View.VISIBLE : View.GONE);
                mCancelTV.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // The divider shows only on tabs 0 to 2.
                mDivider.setVisibility(position >= 3 ? View.GONE : View.VISIBLE);
            }
        });
        // Keeps every tab's fragment alive, so the first tab's selection state is not lost when
        // the user swipes away.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
        OSUtil.reflex(mTab, 10);
        OSUtil.setTableVerticalLine(mTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCancelTV.setText(selectState ? R.string.cancel : R.string.mul_select);
        mCancelTV.setTextColor(ContextCompat.getColor(this, selectState ? R.color.colorPrimary : R.color.black));
        // On return to this screen, the toggle label, colour and both controls' visibility are
        // rebuilt from selectState and lastPosition.
        mCancelTV.setVisibility(lastPosition == 0 ? View.VISIBLE : View.GONE);
        mEditBtn.setVisibility(lastPosition == 0 && selectState ? View.VISIBLE : View.GONE);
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
                // Maps the tab to its search screen and passes on that tab's state code; for
                // example, tab 2 opens DeliverGoodsSearchActivity with key 5.
                Class clz;
                switch (lastPosition) {
                    case 0:
                        clz = DeliverOrderSearchActivity.class;
                        break;
                    case 1:
                    case 2:
                        clz = DeliverGoodsSearchActivity.class;
                        break;
                    case 3:
                    case 4:
                        clz = SignGoodsSearchActivity.class;
                        break;
                    default:
                        clz = null;
                }
                Intent i = new Intent(SupDeliverGoodsActivity.this, clz);
                i.putExtra("key", array[lastPosition]);
                startActivity(i);
            }
        });

        mCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectState = !selectState;
                // The flag flips on any tab, but only the first tab's fragment is notified.
                if (lastPosition == 0) {
                    onStateChange(selectState);
                }
                mCancelTV.setText(selectState ? R.string.cancel : R.string.mul_select);
                mCancelTV.setTextColor(ContextCompat.getColor(SupDeliverGoodsActivity.this,
                        selectState ? R.color.colorPrimary : R.color.visa_supplier));
                mEditBtn.setVisibility(lastPosition == 0 && selectState ? View.VISIBLE : View.GONE);
            }
        });

        mEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });

        ((DeliverOrderFragment) mFragments.get(0)).setDataEmptyListener(new DeliverOrderFragment.DataEmptyListener() {
            @Override
            public void isEmpty(boolean state) {
                // When the first tab reports no data, the toggle and edit button are hidden; the
                // edit button comes back only when there is data and select mode is on. This
                // listener setup relies on mFragments already holding the DeliverOrderFragment at
                // index 0.
                mCancelTV.setVisibility(state ? View.GONE : View.VISIBLE);
                mEditBtn.setVisibility(state || !selectState ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Casts whichever fragment is current; it is called only while lastPosition is 0, so that
     * fragment must implement OnStateChangeListener.
     */
    private void onStateChange(boolean state) {
        ((OnStateChangeListener) mFragments.get(mViewPager.getCurrentItem())).onStateChange(state);
    }

    /**
     * Triggered by the edit button, which is shown only on the first tab while select mode is on.
     */
    private void onSubmit() {
        ((OnStateChangeListener) mFragments.get(mViewPager.getCurrentItem())).submit();
    }
}
