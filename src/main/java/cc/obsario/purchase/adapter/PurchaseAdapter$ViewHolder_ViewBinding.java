/*
 * Binds PurchaseAdapter.ViewHolder's four TextView fields (name, inquiry number, inquiry mode and
 * deadline) to their views by id when constructed. It throws if any view is missing or is not a
 * TextView. unbind nulls the fields so the holder no longer holds the views.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseAdapter.ViewHolder target;

  @UiThread
  public PurchaseAdapter$ViewHolder_ViewBinding(PurchaseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPurchaseName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mPurchaseName'", TextView.class);
    target.mInquiryNumber = Utils.findRequiredViewAsType(source, R.id.inquiry_number, "field 'mInquiryNumber'", TextView.class);
    target.mInquiryMode = Utils.findRequiredViewAsType(source, R.id.inquiry_mode, "field 'mInquiryMode'", TextView.class);
    target.mDeadline = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'mDeadline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPurchaseName = null;
    target.mInquiryNumber = null;
    target.mInquiryMode = null;
    target.mDeadline = null;
  }
}
