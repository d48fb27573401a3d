/*
 * Connects ViewTheContractActivity's annotated view fields to views in its layout and releases
 * them again. The one-argument constructor uses the activity window's decor view as the root and
 * delegates to the two-argument one, which looks up each id under source and assigns it straight
 * into the package-visible fields. unbind reverses this by nulling every field, and a binding can
 * be unbound only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class ViewTheContractActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private ViewTheContractActivity target;

  @UiThread
  public ViewTheContractActivity_ViewBinding(ViewTheContractActivity target) {
    // The decor view is the root of the whole window, so every id bound below must already be in
    // the activity's content view when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewTheContractActivity_ViewBinding(ViewTheContractActivity target, View source) {
    // Each lookup throws an IllegalStateException naming the quoted field when the id is missing
    // under source or the view has another type, so a layout change that drops or retypes one of
    // these views fails at bind time rather than later. Assignments follow this list, not the
    // field declaration order; mStampIV is bound fourth, for example.
    this.target = target;

    // The quoted description appears only in that error message; it has no effect on which view is
    // found.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mConfirmed = Utils.findRequiredViewAsType(source, R.id.confirmed, "field 'mConfirmed'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.mContentChange = Utils.findRequiredViewAsType(source, R.id.content_change, "field 'mContentChange'", PercentTextView.class);
    target.mEcContractDetailNum = Utils.findRequiredViewAsType(source, R.id.ec_contract_detail_num, "field 'mEcContractDetailNum'", PercentTextView.class);
    target.mContractSubjectMatter = Utils.findRequiredViewAsType(source, R.id.contract_subject_matter, "field 'mContractSubjectMatter'", PercentTextView.class);
    target.mEcContractDetailName = Utils.findRequiredViewAsType(source, R.id.ec_contract_detail_name, "field 'mEcContractDetailName'", PercentTextView.class);
    target.mContractArchiveNumber = Utils.findRequiredViewAsType(source, R.id.contract_archive_number, "field 'mContractArchiveNumber'", PercentTextView.class);
    target.mContractSummaryNumber = Utils.findRequiredViewAsType(source, R.id.contract_summary_number, "field 'mContractSummaryNumber'", PercentTextView.class);
    target.mEcContractDetailBuyCompany = Utils.findRequiredViewAsType(source, R.id.ec_contract_detail_buy_company, "field 'mEcContractDetailBuyCompany'", PercentTextView.class);
    target.mEcContractDetailSeller = Utils.findRequiredViewAsType(source, R.id.ec_contract_detail_seller, "field 'mEcContractDetailSeller'", PercentTextView.class);
    target.mEcContractDetailVisaDate = Utils.findRequiredViewAsType(source, R.id.ec_contract_detail_visa_date, "field 'mEcContractDetailVisaDate'", PercentTextView.class);
    target.mEcContractDetailCurrency = Utils.findRequiredViewAsType(source, R.id.ec_contract_detail_currency, "field 'mEcContractDetailCurrency'", PercentTextView.class);
    target.mEcContractDetailSumMoney = Utils.findRequiredViewAsType(source, R.id.ec_contract_detail_sum_money, "field 'mEcContractDetailSumMoney'", PercentTextView.class);
    target.mEcContractDetailWithoutMoney = Utils.findRequiredViewAsType(source, R.id.ec_contract_detail_without_money, "field 'mEcContractDetailWithoutMoney'", PercentTextView.class);
    target.mTotalQualityPurchase = Utils.findRequiredViewAsType(source, R.id.total_quality_purchase, "field 'mTotalQualityPurchase'", PercentTextView.class);
    target.mEcContractDetailStartDate = Utils.findRequiredViewAsType(source, R.id.ec_contract_detail_start_date, "field 'mEcContractDetailStartDate'", PercentTextView.class);
    target.mEcContractDetailEndDate = Utils.findRequiredViewAsType(source, R.id.ec_contract_detail_end_date, "field 'mEcContractDetailEndDate'", PercentTextView.class);
    target.mOtherAudit = Utils.findRequiredViewAsType(source, R.id.other_audit, "field 'mOtherAudit'", TextView.class);
    target.mAuditProcess = Utils.findRequiredViewAsType(source, R.id.audit_process, "field 'mAuditProcess'", TextView.class);
    // tab is bound as VHTableView2, so the layout view with id tab must be that class or a
    // subclass of it.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.mRefuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuse'", TextView.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPass'", TextView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewTheContractActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call always reaches the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views; code that touches any of
    // these fields afterwards gets null.
    target.mBack = null;
    target.mTitle = null;
    target.mConfirmed = null;
    target.mStampIV = null;
    target.mContentChange = null;
    target.mEcContractDetailNum = null;
    target.mContractSubjectMatter = null;
    target.mEcContractDetailName = null;
    target.mContractArchiveNumber = null;
    target.mContractSummaryNumber = null;
    target.mEcContractDetailBuyCompany = null;
    target.mEcContractDetailSeller = null;
    target.mEcContractDetailVisaDate = null;
    target.mEcContractDetailCurrency = null;
    target.mEcContractDetailSumMoney = null;
    target.mEcContractDetailWithoutMoney = null;
    target.mTotalQualityPurchase = null;
    target.mEcContractDetailStartDate = null;
    target.mEcContractDetailEndDate = null;
    target.mOtherAudit = null;
    target.mAuditProcess = null;
    target.tab = null;
    target.mRefuse = null;
    target.mPass = null;
    target.mFooter = null;
  }
}
