/*
 * Fills the nine view fields of a DeliverOrderAdapter.ViewHolder from the views of one order row,
 * and clears them again later. The constructor finds each view by id in the row and casts it to
 * the field's type. unbind drops the holder reference and nulls every field, so each binding can
 * be unbound once.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class DeliverOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliverOrderAdapter.ViewHolder target;

  @UiThread
  public DeliverOrderAdapter$ViewHolder_ViewBinding(DeliverOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the row has no view with that id or
    // the view has another type, so the row layout must contain all nine ids.
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.buyerNameTV = Utils.findRequiredViewAsType(source, R.id.buyer_name, "field 'buyerNameTV'", TextView.class);
    target.visaDateTV = Utils.findRequiredViewAsType(source, R.id.visa_date, "field 'visaDateTV'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.mContactTV = Utils.findRequiredViewAsType(source, R.id.contact, "field 'mContactTV'", TextView.class);
    target.mContactPhoneTV = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'mContactPhoneTV'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNumber = null;
    target.buyerNameTV = null;
    target.visaDateTV = null;
    target.orderMoney = null;
    target.mContactTV = null;
    target.mContactPhoneTV = null;
    target.left = null;
    target.right = null;
    target.checkBox = null;
  }
}
