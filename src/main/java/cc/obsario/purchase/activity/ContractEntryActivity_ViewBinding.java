/*
 * Binds the views of ContractEntryActivity by looking each one up by resource id under a root view
 * and storing it in the activity's matching field. It also clears those fields again when
 * unbinding. The constructor fills every field in one pass, so the activity can use them right
 * after binding. unbind() then sets the same fields to null and can run only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class ContractEntryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; a null value marks that unbind() has already run.
   */
  private ContractEntryActivity target;

  @UiThread
  public ContractEntryActivity_ViewBinding(ContractEntryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractEntryActivity_ViewBinding(ContractEntryActivity target, View source) {
    // The activity is stored first so that unbind() can later reach the same instance whose fields
    // this constructor fills.
    this.target = target;

    // Each required lookup fails with an exception if the id is absent under the root or the view
    // is not of the given class; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContractThingTV = Utils.findRequiredViewAsType(source, R.id.contract_thing, "field 'mContractThingTV'", CustomEditText.class);
    target.mContractNameTV = Utils.findRequiredViewAsType(source, R.id.contract_name, "field 'mContractNameTV'", CustomEditText.class);
    target.mContractNoTV = Utils.findRequiredViewAsType(source, R.id.contract_no, "field 'mContractNoTV'", CustomEditText.class);
    target.mSellCompanyTV = Utils.findRequiredViewAsType(source, R.id.sell_company, "field 'mSellCompanyTV'", CustomEditText.class);
    target.mBuyCompanyTV = Utils.findRequiredViewAsType(source, R.id.buy_company, "field 'mBuyCompanyTV'", CustomEditText.class);
    target.mVisaDateTV = Utils.findRequiredViewAsType(source, R.id.visa_date, "field 'mVisaDateTV'", CustomTextView.class);
    target.mCurrencyTV = Utils.findRequiredViewAsType(source, R.id.currency, "field 'mCurrencyTV'", CustomEditText.class);
    target.mAmountTV = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountTV'", CustomEditText.class);
    target.mAmountWithoutTaxTV = Utils.findRequiredViewAsType(source, R.id.amount_without_tax, "field 'mAmountWithoutTaxTV'", CustomEditText.class);
    target.mStartDateTV = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDateTV'", CustomTextView.class);
    target.mEndDateTV = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDateTV'", CustomTextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.mSettlementAttachTV = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mSettlementAttachTV'", TextView.class);
    // These two dividers are looked up without a class check, so the fields receive plain View
    // references.
    target.attachLine = Utils.findRequiredView(source, R.id.attach_divider, "field 'attachLine'");
    target.headerLine = Utils.findRequiredView(source, R.id.header_divider, "field 'headerLine'");
    target.attachList = Utils.findRequiredViewAsType(source, R.id.attach_list, "field 'attachList'", RecyclerView.class);
    target.mSubmisTV = Utils.findRequiredViewAsType(source, R.id.submis, "field 'mSubmisTV'", CustomTextView.class);
    target.mOtherInfoTV = Utils.findRequiredViewAsType(source, R.id.other_info, "field 'mOtherInfoTV'", TextView.class);
    target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
    target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
    target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractEntryActivity target = this.target;
    // A second unbind() fails here instead of silently nulling fields on an activity that no
    // longer holds bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above rejects any later call even
    // though the local copy is still used below.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; any later access to
    // them after unbind() sees null.
    target.mToolbar = null;
    target.mTitle = null;
    target.mContractThingTV = null;
    target.mContractNameTV = null;
    target.mContractNoTV = null;
    target.mSellCompanyTV = null;
    target.mBuyCompanyTV = null;
    target.mVisaDateTV = null;
    target.mCurrencyTV = null;
    target.mAmountTV = null;
    target.mAmountWithoutTaxTV = null;
    target.mStartDateTV = null;
    target.mEndDateTV = null;
    target.tab = null;
    target.mSettlementAttachTV = null;
    target.attachLine = null;
    target.headerLine = null;
    target.attachList = null;
    target.mSubmisTV = null;
    target.mOtherInfoTV = null;
    target.mRefuseTV = null;
    target.mPassTV = null;
    target.mFooterLL = null;
  }
}
