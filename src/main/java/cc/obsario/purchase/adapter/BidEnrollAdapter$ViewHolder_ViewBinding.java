/*
 * Connects a BidEnrollAdapter.ViewHolder to its row by finding six text views by id: name, company
 * name, change count, end date, and the left and right buttons. A missing view, or one of another
 * type, throws at bind time. unbind drops the target and nulls all six fields, and a repeated call
 * throws IllegalStateException.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class BidEnrollAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BidEnrollAdapter.ViewHolder target;

  @UiThread
  public BidEnrollAdapter$ViewHolder_ViewBinding(BidEnrollAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.changeTimes = Utils.findRequiredViewAsType(source, R.id.change_times, "field 'changeTimes'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidEnrollAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.companyName = null;
    target.changeTimes = null;
    target.endDate = null;
    target.left = null;
    target.right = null;
  }
}
