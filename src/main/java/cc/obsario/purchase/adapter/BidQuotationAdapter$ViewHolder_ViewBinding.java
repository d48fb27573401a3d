/*
 * Connects each widget of a bid-quotation list row to the matching field of
 * BidQuotationAdapter.ViewHolder, and disconnects them again later. The constructor looks up every
 * view by its id under the given root view and stores it in the holder. unbind clears those same
 * fields and the stored target, so a second unbind call fails instead of running twice.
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

public class BidQuotationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BidQuotationAdapter.ViewHolder target;

  @UiThread
  public BidQuotationAdapter$ViewHolder_ViewBinding(BidQuotationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source layout or the view found
    // there is not of the requested class; the quoted field name is used in that error message.
    target.mStamp = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStamp'", ImageView.class);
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
    BidQuotationAdapter.ViewHolder target = this.target;
    // The first call nulls the target just below, so any repeated call stops here with
    // IllegalStateException before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStamp = null;
    target.name = null;
    target.companyName = null;
    target.noticeName = null;
    target.bidNo = null;
    target.endDate = null;
    target.left = null;
    target.right = null;
  }
}
