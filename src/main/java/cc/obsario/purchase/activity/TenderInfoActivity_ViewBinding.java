/*
 * Butter Knife view binding for TenderInfoActivity. The constructor looks up each required view
 * under a root view and stores it in the activity's fields. unbind nulls those fields again and
 * can be called once.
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

public class TenderInfoActivity_ViewBinding implements Unbinder {
  private TenderInfoActivity target;

  @UiThread
  public TenderInfoActivity_ViewBinding(TenderInfoActivity target) {
    // This constructor uses the window's decor view as the root, so the activity's content view
    // must already be set before it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenderInfoActivity_ViewBinding(TenderInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name is used in that error message. Each id here matches the activity's
    // @BindView annotations, for example cell_phone for mClarifyTV and follow for mGiveUpTenderTV.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
    target.mContactTV = Utils.findRequiredViewAsType(source, R.id.contact, "field 'mContactTV'", TextView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTV'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mInquirePriceTV = Utils.findRequiredViewAsType(source, R.id.inquire_price, "field 'mInquirePriceTV'", TextView.class);
    target.mClarifyTV = Utils.findRequiredViewAsType(source, R.id.cell_phone, "field 'mClarifyTV'", TextView.class);
    target.mGiveUpTenderTV = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mGiveUpTenderTV'", TextView.class);
    target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'mLeftLayout'", LinearLayout.class);
    target.mCenterLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'mCenterLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenderInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later call fails at the check
    // above.
    this.target = null;

    target.mToolbar = null;
    target.mTitleTV = null;
    target.mNameTV = null;
    target.mContactTV = null;
    target.mPhoneTV = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mInquirePriceTV = null;
    target.mClarifyTV = null;
    target.mGiveUpTenderTV = null;
    target.mFooterLL = null;
    target.mLeftLayout = null;
    target.mCenterLayout = null;
  }
}
