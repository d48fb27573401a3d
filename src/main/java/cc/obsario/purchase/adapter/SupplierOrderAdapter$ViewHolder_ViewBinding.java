/*
 * Connects a SupplierOrderAdapter.ViewHolder to the views of its row layout. The constructor looks
 * up each view in source by id and writes it into the matching holder field. unbind later clears
 * those same fields and may run only once per binding.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SupplierOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SupplierOrderAdapter.ViewHolder target;

  @UiThread
  public SupplierOrderAdapter$ViewHolder_ViewBinding(SupplierOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception naming the field when the id is missing
    // from source or the view has another type, so each of these views must exist in the layout.
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.buyerNameTV = Utils.findRequiredViewAsType(source, R.id.buyer_name, "field 'buyerNameTV'", TextView.class);
    target.visaDateTV = Utils.findRequiredViewAsType(source, R.id.visa_date, "field 'visaDateTV'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'mState'", TextView.class);
    target.mConfirmDateTV = Utils.findRequiredViewAsType(source, R.id.confirm_date, "field 'mConfirmDateTV'", TextView.class);
    target.mSalesTV = Utils.findRequiredViewAsType(source, R.id.sales, "field 'mSalesTV'", TextView.class);
    target.mContactPhoneTV = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'mContactPhoneTV'", TextView.class);
    target.mChatIV = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChatIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated unbind throws instead
    // of clearing again.
    this.target = null;

    target.mOrderNumber = null;
    target.buyerNameTV = null;
    target.visaDateTV = null;
    target.orderMoney = null;
    target.mState = null;
    target.mConfirmDateTV = null;
    target.mSalesTV = null;
    target.mContactPhoneTV = null;
    target.mChatIV = null;
  }
}
