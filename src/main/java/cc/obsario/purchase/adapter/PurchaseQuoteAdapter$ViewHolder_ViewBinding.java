/*
 * Looks up the five text views of a supplier quote row by id and writes them into
 * PurchaseQuoteAdapter.ViewHolder fields; unbind nulls the same fields. Binding happens once in
 * the constructor. A second unbind throws, since the first one clears target.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PurchaseQuoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseQuoteAdapter.ViewHolder target;

  @UiThread
  public PurchaseQuoteAdapter$ViewHolder_ViewBinding(PurchaseQuoteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails immediately if the id is missing or the view is not a TextView,
    // naming the field in the message.
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mContacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'mContacts'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseQuoteAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice; target is then cleared so this check trips on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompanyName = null;
    target.mPrice = null;
    target.mContacts = null;
    target.mPhoneNumber = null;
    target.mRemark = null;
  }
}
