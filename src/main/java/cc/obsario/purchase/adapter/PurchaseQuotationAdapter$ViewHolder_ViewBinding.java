/*
 * Looks up each view of a quotation list row by id and stores it in the matching field of a
 * PurchaseQuotationAdapter.ViewHolder, and unbind later sets those fields back to null. The
 * constructor does all lookups up front. unbind can succeed once per binding, because it clears
 * target and a second call then throws.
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

public class PurchaseQuotationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseQuotationAdapter.ViewHolder target;

  @UiThread
  public PurchaseQuotationAdapter$ViewHolder_ViewBinding(PurchaseQuotationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses ButterKnife's findRequiredViewAsType, which fails at bind time when the id
    // is absent from source; the quoted field name is there for that failure message.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mProductCode = Utils.findRequiredViewAsType(source, R.id.product_code, "field 'mProductCode'", TextView.class);
    target.mProductQuantity = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field 'mProductQuantity'", TextView.class);
    target.mDeliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'mDeliveryDate'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseQuotationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the null check above
    // instead of touching the holder again.
    this.target = null;

    target.mPicture = null;
    target.mName = null;
    target.mProductCode = null;
    target.mProductQuantity = null;
    target.mDeliveryDate = null;
    target.mPrice = null;
  }
}
