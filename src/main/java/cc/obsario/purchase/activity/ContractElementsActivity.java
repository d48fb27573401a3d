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
 * 合同要素: 未上报和已上报两个页签. 未上报页可多选同一供应商的寻源结果, 再去录入合同
 */
public class ContractElementsActivity extends BaseActivity {
    /**
     * 页签里的列表实现它: 切换多选状态, 提交所选
     */
    public interface OnStateChangeListener {
        void onStateChange(boolean state);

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

    private List<BaseFragment> mFragments = new ArrayList<>();
    private int lastPosition = 0;
    // 多选状态, 只作用于未上报页
    private boolean selectState = false;
    // 未上报页的列表是否为空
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
        // 页签下标就是上报状态: 0 未上报, 1 已上报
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
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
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
                selectState = !selectState;
                ((OnStateChangeListener) mFragments.get(0)).onStateChange(selectState);
                showSelectViews();
            }
        });
        mEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnStateChangeListener) mFragments.get(0)).submit();
            }
        });
        ((ContractElementsFragment) mFragments.get(0)).setDataEmptyListener(new ContractElementsFragment.DataEmptyListener() {
            @Override
            public void isEmpty(boolean empty) {
                isEmpty = empty;
                showSelectViews();
            }
        });
    }

    /**
     * 多选和录入按钮只在未上报页有数据时出现, 录入按钮还要在多选状态下
     */
    private void showSelectViews() {
        boolean selectable = lastPosition == 0 && !isEmpty;
        mCancelTV.setText(selectState ? R.string.cancel : R.string.contract_elements_select);
        mCancelTV.setVisibility(selectable ? View.VISIBLE : View.GONE);
        mEditBtn.setVisibility(selectable && selectState ? View.VISIBLE : View.GONE);
    }
}
