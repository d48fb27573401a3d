/*
 * Binds the views of the auditing detail screen into fields of an AuditingDetailActivity and later
 * releases them, following the ButterKnife Unbinder contract. The constructor looks up each view
 * by resource id under a source view and casts it to the declared class. unbind nulls the same
 * fields so the activity no longer holds the view tree. The binding must be built after the layout
 * is inflated, and each instance can be unbound only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;

public class AuditingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, which is how unbind detects a second call.
   */
  private AuditingDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's content; it has to run after setContentView or the lookups fail.
   */
  @UiThread
  public AuditingDetailActivity_ViewBinding(AuditingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditingDetailActivity_ViewBinding(AuditingDetailActivity target, View source) {
    // Each lookup below throws an IllegalStateException naming the field when the id is absent
    // from source or the view found is not of the given class. A layout change that drops or
    // retypes one of these views therefore fails here at bind time, not later as a null field.
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAuditProcessTV = Utils.findRequiredViewAsType(source, R.id.audit_process, "field 'mAuditProcessTV'", TextView.class);
    target.mCommonInfoTV = Utils.findRequiredViewAsType(source, R.id.common_info, "field 'mCommonInfoTV'", TextView.class);
    target.mOtherAuditTV = Utils.findRequiredViewAsType(source, R.id.other_audit, "field 'mOtherAuditTV'", TextView.class);
    target.mPurchaseRequestTV = Utils.findRequiredViewAsType(source, R.id.purchase_request, "field 'mPurchaseRequestTV'", TextView.class);
    target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
    target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
    target.projectCodeTV = Utils.findRequiredViewAsType(source, R.id.project_code, "field 'projectCodeTV'", PercentTextView.class);
    target.projectNameTV = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectNameTV'", PercentTextView.class);
    target.createTimeTV = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTimeTV'", PercentTextView.class);
    target.managerTV = Utils.findRequiredViewAsType(source, R.id.manager, "field 'managerTV'", PercentTextView.class);
    target.isTaxTV = Utils.findRequiredViewAsType(source, R.id.is_tax, "field 'isTaxTV'", PercentTextView.class);
    target.priceTypeTV = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'priceTypeTV'", PercentTextView.class);
    target.stockTypeTV = Utils.findRequiredViewAsType(source, R.id.stock_type, "field 'stockTypeTV'", PercentTextView.class);
    target.endTimeTV = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeTV'", PercentTextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mTaxTV = Utils.findRequiredViewAsType(source, R.id.tax, "field 'mTaxTV'", PercentTextView.class);
    // Looked up and cast as ImageView, so the layout may use an ImageView or any subclass of it
    // under this id.
    target.mStampIBtn = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIBtn'", ImageView.class);
    target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
    target.mSupplierTV = Utils.findRequiredViewAsType(source, R.id.supplier, "field 'mSupplierTV'", PercentTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local first so the fields can still be cleared after this.target is
    // nulled.
    AuditingDetailActivity target = this.target;
    // A second call arrives here with a null target and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same set of fields the constructor assigned. A field added to the constructor
    // needs a matching line here, or the activity keeps a reference to that view after unbinding.
    target.mTitleTV = null;
    target.mBackIBtn = null;
    target.mViewPager = null;
    target.mAuditProcessTV = null;
    target.mCommonInfoTV = null;
    target.mOtherAuditTV = null;
    target.mPurchaseRequestTV = null;
    target.mPassTV = null;
    target.mRefuseTV = null;
    target.projectCodeTV = null;
    target.projectNameTV = null;
    target.createTimeTV = null;
    target.managerTV = null;
    target.isTaxTV = null;
    target.priceTypeTV = null;
    target.stockTypeTV = null;
    target.endTimeTV = null;
    target.mFrameLayout = null;
    target.mTaxTV = null;
    target.mStampIBtn = null;
    target.mFooterLL = null;
    target.mSupplierTV = null;
  }
}
