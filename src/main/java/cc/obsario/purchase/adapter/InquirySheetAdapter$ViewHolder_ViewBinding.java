/*
 * Attaches the five TextViews of an InquirySheetAdapter row to its holder by id and detaches them
 * on unbind. Each lookup throws with the field name if its view is missing, and unbinding a second
 * time throws.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class InquirySheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InquirySheetAdapter.ViewHolder target;

  @UiThread
  public InquirySheetAdapter$ViewHolder_ViewBinding(InquirySheetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNumber = Utils.findRequiredViewAsType(source, R.id.inquiry_number, "field 'mNumber'", TextView.class);
    target.mBuyer = Utils.findRequiredViewAsType(source, R.id.buyer, "field 'mBuyer'", TextView.class);
    target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.expiry_date, "field 'mExpiryDate'", TextView.class);
    // The product text lives in the view with id name, so renaming that id in the layout breaks
    // this lookup and not one for a products id.
    target.mProducts = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProducts'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.inquiry_status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquirySheetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;
    target.mBuyer = null;
    target.mExpiryDate = null;
    target.mProducts = null;
    target.mStatus = null;
  }
}
