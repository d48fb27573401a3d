/*
 * Looks up the five text views of a purchase schedule row by id and stores them in the matching
 * ViewHolder fields. unbind later sets those fields back to null. The constructor must run first,
 * and unbind works only once per binding.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PurchaseScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseScheduleAdapter.ViewHolder target;

  @UiThread
  public PurchaseScheduleAdapter$ViewHolder_ViewBinding(PurchaseScheduleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    // The quoted field name is used in that error message.
    target.mPurchaseName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mPurchaseName'", TextView.class);
    target.mInquiryNumber = Utils.findRequiredViewAsType(source, R.id.inquiry_number, "field 'mInquiryNumber'", TextView.class);
    target.mInquiryMode = Utils.findRequiredViewAsType(source, R.id.inquiry_mode, "field 'mInquiryMode'", TextView.class);
    target.mDeadline = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'mDeadline'", TextView.class);
    target.mOperator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'mOperator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseScheduleAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPurchaseName = null;
    target.mInquiryNumber = null;
    target.mInquiryMode = null;
    target.mDeadline = null;
    target.mOperator = null;
  }
}
