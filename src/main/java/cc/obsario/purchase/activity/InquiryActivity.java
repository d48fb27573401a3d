/*
 * Shows inquiry orders in two tabs whose fragments are of one class, picked by whether the user's
 * role is the buyer constant. The two fragments differ only by a "key" argument of 0 or 1. Tab
 * titles come from a string array, and the screen opens on the tab named by the intent's "key"
 * extra.
 */
package cc.obsario.purchase.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.PurchaseInquiryBuyerFragment;
import cc.obsario.purchase.fragment.PurchaseInquirySupplierFragment;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.List;

public class InquiryActivity extends BaseFragmentActivity {

  @BindView(R.id.back)
  ImageButton mBackIBtn;
  @BindView(R.id.title)
  TextView mTitleTV;
  @BindView(R.id.viewpager)
  ViewPager mViewPager;
  @BindView(R.id.tab)
  TabLayout mTab;

  private List<BaseFragment> mFragments = new ArrayList<>();

  @Override
  protected int getMainContentViewId() {
    return R.layout.activity_purchase_buyer;
  }

  @Override
  protected void init() {
    TAG = getString(R.string.inquiry_order);
    // Tab index to open with, 0 when the intent has none; the pager clamps values past the last
    // tab.
    int extra = getIntent().getIntExtra("key", 0);
    mTitleTV.setText(R.string.inquiry_order);

    // A supplier sees its own inquiry orders, a buyer the ones it sent.
    boolean isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
    BaseFragment purchaseInquiryFragment = isBuyer ? new PurchaseInquiryBuyerFragment() : new PurchaseInquirySupplierFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("key", 0);
    purchaseInquiryFragment.setArguments(bundle);
    mFragments.add(purchaseInquiryFragment);
    BaseFragment purchaseInquiryFragment2 = isBuyer ? new PurchaseInquiryBuyerFragment() : new PurchaseInquirySupplierFragment();
    Bundle bundle2 = new Bundle();
    bundle2.putInt("key", 1);
    purchaseInquiryFragment2.setArguments(bundle2);
    mFragments.add(purchaseInquiryFragment2);
    String[] array = getResources().getStringArray(R.array.purchase_inquiry_tab);
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, array);
    // An offscreen limit equal to the tab count keeps both fragments alive while switching tabs.
    mViewPager.setOffscreenPageLimit(mFragments.size());
    mViewPager.setAdapter(adapter);
    mTab.setupWithViewPager(mViewPager);
    OSUtil.reflex(mTab, 40);
    OSUtil.setTableVerticalLine(mTab);
    // The starting tab is chosen only after the adapter is set, since the pager has no pages
    // before that.
    mViewPager.setCurrentItem(extra);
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
