/*
 * Connects ContractDetailsActivity's fields to its layout: the back button, the title, ten
 * contract text fields, the material table and the confirm text. The constructor finds each view
 * by id in the source view and assigns it, and each lookup throws if the id is absent or the view
 * is another type. The activity already uses these fields in init and setListener, so the lookups
 * must happen before those run. unbind() drops the activity reference and nulls every field so the
 * views can be freed.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class ContractDetailsActivity_ViewBinding implements Unbinder {
  private ContractDetailsActivity target;

  @UiThread
  public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target) {
    // The default source is the window's decor view, so this works only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target, View source) {
    this.target = target;

    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mContractNoTV = Utils.findRequiredViewAsType(source, R.id.contract_no, "field 'mContractNoTV'", TextView.class);
    target.mSubjectTV = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubjectTV'", TextView.class);
    target.mBuyerTV = Utils.findRequiredViewAsType(source, R.id.buyer, "field 'mBuyerTV'", TextView.class);
    target.mSellerTV = Utils.findRequiredViewAsType(source, R.id.seller, "field 'mSellerTV'", TextView.class);
    target.mVisaDateTV = Utils.findRequiredViewAsType(source, R.id.visa_date, "field 'mVisaDateTV'", TextView.class);
    target.mCurrencyTV = Utils.findRequiredViewAsType(source, R.id.currency, "field 'mCurrencyTV'", TextView.class);
    target.mAmountTV = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountTV'", TextView.class);
    target.mUntaxAmountTV = Utils.findRequiredViewAsType(source, R.id.untax_amount, "field 'mUntaxAmountTV'", TextView.class);
    target.mStartDateTV = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDateTV'", TextView.class);
    target.mEndDateTV = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDateTV'", TextView.class);
    // The table must be a VHTableView2 in the layout, because setData calls its setAdapter and
    // getListView.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", VHTableView2.class);
    // The confirm view is a TextView; init decides whether it is visible.
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirmTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractDetailsActivity target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views; later code in the activity that touches them would
    // hit null.
    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.mContractNoTV = null;
    target.mSubjectTV = null;
    target.mBuyerTV = null;
    target.mSellerTV = null;
    target.mVisaDateTV = null;
    target.mCurrencyTV = null;
    target.mAmountTV = null;
    target.mUntaxAmountTV = null;
    target.mStartDateTV = null;
    target.mEndDateTV = null;
    target.mTab = null;
    target.mConfirmTV = null;
  }
}
