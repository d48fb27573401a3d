/*
 * Connects a PurchaseInquirySupplierAdapter.ViewHolder to its picture view and five text views.
 * The constructor fills each holder field by view id, and unbind nulls them again. The target is
 * cleared first, so a second unbind throws instead of running twice.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PurchaseInquirySupplierAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  private PurchaseInquirySupplierAdapter.ViewHolder target;

  @UiThread
  public PurchaseInquirySupplierAdapter$ViewHolder_ViewBinding(PurchaseInquirySupplierAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if source has no view with that id or
    // the view has another type. mPicture must be a SimpleDraweeView and the rest TextViews.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mBuyer = Utils.findRequiredViewAsType(source, R.id.buyer, "field 'mBuyer'", TextView.class);
    target.mPurchaseQuantity = Utils.findRequiredViewAsType(source, R.id.purchase_quantity, "field 'mPurchaseQuantity'", TextView.class);
    target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.expiry_date, "field 'mExpiryDate'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseInquirySupplierAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicture = null;
    target.mName = null;
    target.mBuyer = null;
    target.mPurchaseQuantity = null;
    target.mExpiryDate = null;
    target.mPrice = null;
  }
}
