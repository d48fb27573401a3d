/*
 * Connects a PurchaseFootprintAdapter.ViewHolder to the four text views of its item layout. The
 * constructor fills the holder's fields by view id, and unbind nulls them again. Unbind works only
 * once: a second call throws.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PurchaseFootprintAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private PurchaseFootprintAdapter.ViewHolder target;

  @UiThread
  public PurchaseFootprintAdapter$ViewHolder_ViewBinding(PurchaseFootprintAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if source has no view with that id or
    // the view is not a TextView.
    target.mPurchaseName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mPurchaseName'", TextView.class);
    target.mInquiryNumber = Utils.findRequiredViewAsType(source, R.id.inquiry_number, "field 'mInquiryNumber'", TextView.class);
    target.mInquiryMode = Utils.findRequiredViewAsType(source, R.id.inquiry_mode, "field 'mInquiryMode'", TextView.class);
    target.mDeadline = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'mDeadline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseFootprintAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPurchaseName = null;
    target.mInquiryNumber = null;
    target.mInquiryMode = null;
    target.mDeadline = null;
  }
}
