/*
 * Connects the seven text fields of a ContractAdapter.ViewHolder to their views in an inflated
 * contract row, and nulls them on unbind. Lookups go through ButterKnife's Utils helpers by
 * resource id and fail if a view is missing or of the wrong type. unbind may run once per binding.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ContractAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContractAdapter.ViewHolder target;

  @UiThread
  public ContractAdapter$ViewHolder_ViewBinding(ContractAdapter.ViewHolder target, View source) {
    this.target = target;

    // All seven lookups are required and typed as TextView. A missing id or a different view class
    // stops construction, naming the quoted field.
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
    target.mCompanyNameTV = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyNameTV'", TextView.class);
    target.mContractSubjectMatterTV = Utils.findRequiredViewAsType(source, R.id.contract_subject_matter, "field 'mContractSubjectMatterTV'", TextView.class);
    target.mContractAmountTV = Utils.findRequiredViewAsType(source, R.id.contract_amount, "field 'mContractAmountTV'", TextView.class);
    target.mContractDateTV = Utils.findRequiredViewAsType(source, R.id.contract_date, "field 'mContractDateTV'", TextView.class);
    target.mLeftTV = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeftTV'", TextView.class);
    target.mRightTV = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRightTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractAdapter.ViewHolder target = this.target;
    // If target is already null, bindings were cleared before, and this call throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the holder fields are nulled.
    this.target = null;

    target.mNameTV = null;
    target.mCompanyNameTV = null;
    target.mContractSubjectMatterTV = null;
    target.mContractAmountTV = null;
    target.mContractDateTV = null;
    target.mLeftTV = null;
    target.mRightTV = null;
  }
}
