/*
 * Attaches the fragment's view fields to views in an inflated layout. The constructor looks up
 * each id under source, checks its class, and stores it in the matching field. unbind sets every
 * one of those fields back to null. Each lookup is required, so a missing id or a view of the
 * wrong class fails at bind time, with an error message that names the field.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;

public class InquirePriceBaseFragment_ViewBinding implements Unbinder {
  private InquirePriceBaseFragment target;

  /**
   * Must run before the fragment touches any bound field; every lookup here throws instead of
   * leaving a field null.
   */
  @UiThread
  public InquirePriceBaseFragment_ViewBinding(InquirePriceBaseFragment target, View source) {
    // Keeps the fragment so that unbind can later clear the same fields.
    this.target = target;

    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", PercentTextView.class);
    target.mStartDateTV = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDateTV'", PercentTextView.class);
    target.mEndDateTV = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDateTV'", PercentTextView.class);
    target.mStockModeTV = Utils.findRequiredViewAsType(source, R.id.stock_mode, "field 'mStockModeTV'", PercentTextView.class);
    target.mPriceTypeTV = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'mPriceTypeTV'", PercentTextView.class);
    target.mIsTaxTV = Utils.findRequiredViewAsType(source, R.id.is_tax, "field 'mIsTaxTV'", PercentTextView.class);
    target.mTaxRateTV = Utils.findRequiredViewAsType(source, R.id.tax_rate, "field 'mTaxRateTV'", PercentTextView.class);
    target.mCurrencyTypeTV = Utils.findRequiredViewAsType(source, R.id.currency_type, "field 'mCurrencyTypeTV'", PercentTextView.class);
    target.mSettlementConditionsTV = Utils.findRequiredViewAsType(source, R.id.settlement_conditions, "field 'mSettlementConditionsTV'", PercentTextView.class);
    target.mSettlementTypeTV = Utils.findRequiredViewAsType(source, R.id.settlement_type, "field 'mSettlementTypeTV'", PercentTextView.class);
    target.mInstructionsTV = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'mInstructionsTV'", PercentTextView.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquirePriceBaseFragment target = this.target;
    // A second unbind fails at once, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated call is always detected, even if the host
    // keeps this binder.
    this.target = null;

    target.mNameTV = null;
    target.mStartDateTV = null;
    target.mEndDateTV = null;
    target.mStockModeTV = null;
    target.mPriceTypeTV = null;
    target.mIsTaxTV = null;
    target.mTaxRateTV = null;
    target.mCurrencyTypeTV = null;
    target.mSettlementConditionsTV = null;
    target.mSettlementTypeTV = null;
    target.mInstructionsTV = null;
    target.mListRV = null;
  }
}
