/*
 * Binds the seven text views of a BiddingAdapter.ViewHolder by id: pack name, company, notice
 * name, bid number, end date, and the left and right buttons. Each lookup throws when the view is
 * missing or is not a TextView. unbind nulls the target before clearing each field, so a second
 * call finds no target and throws IllegalStateException rather than clearing twice.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class BiddingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BiddingAdapter.ViewHolder target;

  @UiThread
  public BiddingAdapter$ViewHolder_ViewBinding(BiddingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.noticeName = Utils.findRequiredViewAsType(source, R.id.notice_name, "field 'noticeName'", TextView.class);
    target.bidNo = Utils.findRequiredViewAsType(source, R.id.bid_no, "field 'bidNo'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.companyName = null;
    target.noticeName = null;
    target.bidNo = null;
    target.endDate = null;
    target.left = null;
    target.right = null;
  }
}
