/*
 * Binds the seven TextViews of an InquiryQuoteAdapter row by id when the holder is created. unbind
 * sets them back to null so the holder no longer references the row's views, and it may be called
 * only once.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class InquiryQuoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InquiryQuoteAdapter.ViewHolder target;

  @UiThread
  public InquiryQuoteAdapter$ViewHolder_ViewBinding(InquiryQuoteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, and the message names
    // the holder field, such as 'companyName'.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryQuoteAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.companyName = null;
    target.count = null;
    target.money = null;
    target.endDate = null;
    target.left = null;
    target.right = null;
  }
}
