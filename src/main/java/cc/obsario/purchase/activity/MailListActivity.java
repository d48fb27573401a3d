/*
 * Shows mail in tabs, one MailListFragment for each string in R.array.notify, with every fragment
 * receiving the launching intent's extras plus its own tab index. A page change tells the current
 * fragment through OnPageChangeListener, and the fragment gets the edit and return text views so
 * it can set up the shared toolbar. Search opens MailSearchActivity with the sent flag and the
 * current tab.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.MailListFragment;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.List;

public class MailListActivity extends BaseActivity {
    private List<BaseFragment> mFragments = new ArrayList<>();
    private String[] titles;
    private boolean isSend;

    @BindView(R.id.tab)
    TabLayout mTab;

    @BindView(R.id.title)
    TextView mTitleTV;

    @BindView(R.id.back)
    public ImageButton mBackIBtn;

    @BindView(R.id.right)
    public TextView mReturnTV;

    @BindView(R.id.left)
    public TextView mEditTV;

    @BindView(R.id.delete_all)
    public Button mDeleteAllTV;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.search)
    public ImageView mSearchIV;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_mail_list;
    }

    @Override
    protected void init() {
        mTitleTV.setText(getIntent().getStringExtra("string_key"));
        isSend = getIntent().getBooleanExtra("key_ext", false);
        titles = getResources().getStringArray(R.array.notify);

        for (int i = 0; i < titles.length; i++) {
            MailListFragment fragment = new MailListFragment();
            Bundle extras = getIntent().getExtras();
            // Each fragment's arguments carry its tab index under "key"; for example, the third
            // title gives the value 2. getExtras must not be null, so the activity has to be
            // launched with extras.
            extras.putInt("key", i);
            fragment.setArguments(extras);
            mFragments.add(fragment);
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);

        mViewPager.addOnPageChangeListener(new PageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pageSelected(position);
            }
        });
        // This runs before the adapter is attached, so getCurrentItem is 0 and the first fragment
        // sets up the toolbar. It requires R.array.notify to be non-empty.
        pageSelected(0);

        mViewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every tab's fragment alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTab.setupWithViewPager(mViewPager);
        OSUtil.reflex(mTab, 40);
        OSUtil.setTableVerticalLine(mTab);

    }

    @Override
    protected void setListener() {

        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailListActivity.this.finish();

            }
        });



        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MailListActivity.this, MailSearchActivity.class);
                intent.putExtra("key_ext", isSend);
                // The search screen receives the tab the user is on, using the same "key" the
                // fragments got.
                intent.putExtra("key", mViewPager.getCurrentItem());
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
            }
        });

    }

    /**
     * The fragment is chosen by getCurrentItem, not by position, and the cast throws
     * ClassCastException for any fragment that doesn't implement OnPageChangeListener.
     */
    private void pageSelected(int position) {
        ((OnPageChangeListener) mFragments.get(mViewPager.getCurrentItem())).pageSelected(position, mEditTV, mReturnTV);
    }

    /**
     * Contract each tab fragment implements, which passes it the selected position and the
     * toolbar's edit and return text views.
     */
    public interface OnPageChangeListener {
        void pageSelected(int position, TextView editTV, TextView returnTv);
    }
}
