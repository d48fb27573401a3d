/*
 * Connects a PurchaseProductAdapter.ViewHolder to its picture view and five text views. The
 * constructor fills each holder field by view id, and unbind nulls them again. The target is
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

public class PurchaseProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  private PurchaseProductAdapter.ViewHolder target;

  @UiThread
  public PurchaseProductAdapter$ViewHolder_ViewBinding(PurchaseProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if source has no view with that id or
    // the view has another type. mPicture must be a SimpleDraweeView and the rest TextViews.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mProductCode = Utils.findRequiredViewAsType(source, R.id.product_code, "field 'mProductCode'", TextView.class);
    target.mProductQuantity = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field 'mProductQuantity'", TextView.class);
    target.mDeliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'mDeliveryDate'", TextView.class);
    target.mQuoteTimes = Utils.findRequiredViewAsType(source, R.id.quote_times, "field 'mQuoteTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicture = null;
    target.mName = null;
    target.mProductCode = null;
    target.mProductQuantity = null;
    target.mDeliveryDate = null;
    target.mQuoteTimes = null;
  }
}
