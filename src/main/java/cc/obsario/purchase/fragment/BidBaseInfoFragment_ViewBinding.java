/*
 * Connects the annotated view fields of BidBaseInfoFragment to the inflated layout and clears them
 * again. The constructor looks up each view by id in source and assigns it to the matching field.
 * unbind sets the same fields to null and can be called only once per instance.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.MyTextView;
import cc.obsario.purchase.view.PercentTextView;

public class BidBaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which marks the bindings as
   * cleared.
   */
  private BidBaseInfoFragment target;

  @UiThread
  public BidBaseInfoFragment_ViewBinding(BidBaseInfoFragment target, View source) {
    this.target = target;

    // Butter Knife's lookup fails with an error naming the field if the id is missing from source
    // or the view has another type, so the layout must contain every id bound here.
    target.bidNameTV = Utils.findRequiredViewAsType(source, R.id.bid_name, "field 'bidNameTV'", PercentTextView.class);
    target.bidNoTV = Utils.findRequiredViewAsType(source, R.id.bid_no, "field 'bidNoTV'", PercentTextView.class);
    target.endDateTV = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateTV'", PercentTextView.class);
    target.bidMethodTV = Utils.findRequiredViewAsType(source, R.id.bid_method, "field 'bidMethodTV'", PercentTextView.class);
    target.tenderRequireTV = Utils.findRequiredViewAsType(source, R.id.tender_require, "field 'tenderRequireTV'", TextView.class);
    target.bondTV = Utils.findRequiredViewAsType(source, R.id.bond, "field 'bondTV'", PercentTextView.class);
    target.settlementMethodTV = Utils.findRequiredViewAsType(source, R.id.settlement_method, "field 'settlementMethodTV'", PercentTextView.class);
    target.transportModeTV = Utils.findRequiredViewAsType(source, R.id.transport_mode, "field 'transportModeTV'", PercentTextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTV'", PercentTextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTV'", MyTextView.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidBaseInfoFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call is caught by the
    // check above.
    this.target = null;

    // Nulling each field releases the views while the fragment object itself may live on.
    target.bidNameTV = null;
    target.bidNoTV = null;
    target.endDateTV = null;
    target.bidMethodTV = null;
    target.tenderRequireTV = null;
    target.bondTV = null;
    target.settlementMethodTV = null;
    target.transportModeTV = null;
    target.addressTV = null;
    target.contentTV = null;
    target.mListRV = null;
  }
}
