/*
 * Binds PurchaseContractActivity's toolbar, tab strip, pager, three summary text views and search
 * icon from the layout, and releases them in unbind. Every lookup is required and typed, so the
 * constructor fails if the layout lacks one of these ids.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PurchaseContractActivity_ViewBinding implements Unbinder {
  private PurchaseContractActivity target;

  @UiThread
  public PurchaseContractActivity_ViewBinding(PurchaseContractActivity target) {
    // Binding against the decor view needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseContractActivity_ViewBinding(PurchaseContractActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // Field and id names differ: the contract amount is read from R.id.success_money, confirmed
    // from R.id.success_bill and unconfirmed from R.id.all_bill, so renaming these ids breaks all
    // three lookups.
    target.mContractAmountTV = Utils.findRequiredViewAsType(source, R.id.success_money, "field 'mContractAmountTV'", TextView.class);
    target.mConfirmedTV = Utils.findRequiredViewAsType(source, R.id.success_bill, "field 'mConfirmedTV'", TextView.class);
    target.mUnconfirmedTV = Utils.findRequiredViewAsType(source, R.id.all_bill, "field 'mUnconfirmedTV'", TextView.class);
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseContractActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mContractAmountTV = null;
    target.mConfirmedTV = null;
    target.mUnconfirmedTV = null;
    target.mSearchIV = null;
  }
}
