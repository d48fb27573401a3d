/*
 * Binds nine views of InquiryQuoteActivity, including an app bar, tab strip and pager, search and
 * back controls, three summary text views and a bottom layout. Each lookup is required and typed,
 * so a missing id or a view of another class aborts binding; unbind nulls every field and throws
 * if repeated.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class InquiryQuoteActivity_ViewBinding implements Unbinder {
  private InquiryQuoteActivity target;

  @UiThread
  public InquiryQuoteActivity_ViewBinding(InquiryQuoteActivity target) {
    // Searching the decor view requires the layout to have been set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryQuoteActivity_ViewBinding(InquiryQuoteActivity target, View source) {
    this.target = target;

    // mBackIm is typed as ImageButton while mSearchIV is an ImageView, so the two views must keep
    // those classes in the layout.
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIm'", ImageButton.class);
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
    // The three summary fields come from R.id.all_bill, R.id.success_bill and R.id.success_money;
    // PurchaseContractActivity's binding reads the same three ids into differently named fields.
    target.mAllBillTV = Utils.findRequiredViewAsType(source, R.id.all_bill, "field 'mAllBillTV'", TextView.class);
    target.mSuccessBillTV = Utils.findRequiredViewAsType(source, R.id.success_bill, "field 'mSuccessBillTV'", TextView.class);
    target.mSuccessMoneyTV = Utils.findRequiredViewAsType(source, R.id.success_money, "field 'mSuccessMoneyTV'", TextView.class);
    target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLL'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryQuoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mSearchIV = null;
    target.mAllBillTV = null;
    target.mSuccessBillTV = null;
    target.mSuccessMoneyTV = null;
    target.mBottomLL = null;
    target.mViewPager = null;
    target.mTab = null;
    target.mAppBarLayout = null;
  }
}
