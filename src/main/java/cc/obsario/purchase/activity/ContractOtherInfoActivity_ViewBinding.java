/*
 * Binds the views of ContractOtherInfoActivity by looking up each required id under a root view
 * and storing it in the activity's matching field; unbind() nulls them again and can run only
 * once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.SingleChoiceView;

public class ContractOtherInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind(), which is how a repeated call is detected.
   */
  private ContractOtherInfoActivity target;

  @UiThread
  public ContractOtherInfoActivity_ViewBinding(ContractOtherInfoActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractOtherInfoActivity_ViewBinding(ContractOtherInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another class; the quoted
    // text names the field in that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBillMethodTV = Utils.findRequiredViewAsType(source, R.id.bill_method, "field 'mBillMethodTV'", CustomEditText.class);
    target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkTV'", CustomEditText.class);
    target.mReferenceTV = Utils.findRequiredViewAsType(source, R.id.reference, "field 'mReferenceTV'", CustomEditText.class);
    target.mContractVisaReasonTV = Utils.findRequiredViewAsType(source, R.id.contract_visa_reason, "field 'mContractVisaReasonTV'", CustomEditText.class);
    target.mSolePurchase = Utils.findRequiredViewAsType(source, R.id.sole_purchase, "field 'mSolePurchase'", SingleChoiceView.class);
    target.mProxyPurchase = Utils.findRequiredViewAsType(source, R.id.proxy_purchase, "field 'mProxyPurchase'", SingleChoiceView.class);
    target.mInternalSupport = Utils.findRequiredViewAsType(source, R.id.internal_support, "field 'mInternalSupport'", SingleChoiceView.class);
    target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
    target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
    target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractOtherInfoActivity target = this.target;
    // A second unbind() fails here rather than touching an activity that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; code that reads them after
    // this point gets null.
    target.mToolbar = null;
    target.mBillMethodTV = null;
    target.mRemarkTV = null;
    target.mReferenceTV = null;
    target.mContractVisaReasonTV = null;
    target.mSolePurchase = null;
    target.mProxyPurchase = null;
    target.mInternalSupport = null;
    target.mRefuseTV = null;
    target.mPassTV = null;
    target.mFooterLL = null;
  }
}
