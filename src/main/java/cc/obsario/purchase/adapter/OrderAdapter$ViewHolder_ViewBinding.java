/*
 * Looks up the ten views of an order row by id and assigns them to the fields of an
 * OrderAdapter.ViewHolder, then nulls them out on unbind. The constructor is annotated to run on
 * the UI thread. Each lookup throws if the id is absent or the view is not of the requested type,
 * so the layout must contain every one of these ids. unbind clears the stored target before the
 * fields, so a second call throws instead of clearing twice.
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

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.supplierNameTV = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'supplierNameTV'", TextView.class);
    target.confirmDate = Utils.findRequiredViewAsType(source, R.id.confirm_date, "field 'confirmDate'", TextView.class);
    target.visaDateTV = Utils.findRequiredViewAsType(source, R.id.visa_date, "field 'visaDateTV'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'mOrderState'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mContactsTV = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'mContactsTV'", TextView.class);
    target.mContactPhoneTV = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'mContactPhoneTV'", TextView.class);
    // The stamp and chat views are requested as ImageView; the other eight as TextView.
    target.mStampTV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampTV'", ImageView.class);
    target.mChatIV = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChatIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // Reached only on a repeat call, since the next line nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplierNameTV = null;
    target.confirmDate = null;
    target.visaDateTV = null;
    target.orderMoney = null;
    target.mOrderState = null;
    target.mOrderNumber = null;
    target.mContactsTV = null;
    target.mContactPhoneTV = null;
    target.mStampTV = null;
    target.mChatIV = null;
  }
}
