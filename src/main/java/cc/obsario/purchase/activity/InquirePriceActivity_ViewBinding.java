/*
 * Binds ten views of InquirePriceActivity into its fields: toolbar, tab strip and pager, a row of
 * contact text views, a footer layout and a follow text view. Each one is required, so a layout
 * lacking any of these ids makes the constructor fail, and unbind releases all ten and may run
 * only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class InquirePriceActivity_ViewBinding implements Unbinder {
  private InquirePriceActivity target;

  @UiThread
  public InquirePriceActivity_ViewBinding(InquirePriceActivity target) {
    // Passing the decor view means the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquirePriceActivity_ViewBinding(InquirePriceActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mInquirePriceTV = Utils.findRequiredViewAsType(source, R.id.inquire_price, "field 'mInquirePriceTV'", TextView.class);
    // Field and id names differ here: mMobileTV is read from R.id.cell_phone, while mPhoneTV on
    // the next line comes from R.id.phone.
    target.mMobileTV = Utils.findRequiredViewAsType(source, R.id.cell_phone, "field 'mMobileTV'", TextView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
    target.mContactTV = Utils.findRequiredViewAsType(source, R.id.contact, "field 'mContactTV'", TextView.class);
    // mFooterLL has to be a LinearLayout under R.id.footer; any other type fails the cast with the
    // field named in the message.
    target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
    target.mFollowTV = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollowTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquirePriceActivity target = this.target;
    // target is nulled before the fields, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mInquirePriceTV = null;
    target.mMobileTV = null;
    target.mPhoneTV = null;
    target.mNameTV = null;
    target.mContactTV = null;
    target.mFooterLL = null;
    target.mFollowTV = null;
  }
}
