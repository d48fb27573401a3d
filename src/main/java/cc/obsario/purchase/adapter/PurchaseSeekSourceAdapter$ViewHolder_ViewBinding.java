/*
 * Looks up the eight text views of a seek-source row by id and assigns them to the ViewHolder
 * fields. The constructor fills the fields and unbind clears them. unbind may be called only once,
 * because it empties target before returning.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PurchaseSeekSourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseSeekSourceAdapter.ViewHolder target;

  @UiThread
  public PurchaseSeekSourceAdapter$ViewHolder_ViewBinding(PurchaseSeekSourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView. The
    // quoted string names the failing field in that error.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.modelTV = Utils.findRequiredViewAsType(source, R.id.model, "field 'modelTV'", TextView.class);
    target.mCreateTimeTV = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTimeTV'", TextView.class);
    target.mStockTypeTV = Utils.findRequiredViewAsType(source, R.id.stock_type, "field 'mStockTypeTV'", TextView.class);
    target.mEndDateTV = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDateTV'", TextView.class);
    target.mInviteTV = Utils.findRequiredViewAsType(source, R.id.invite, "field 'mInviteTV'", TextView.class);
    target.mTypeTV = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTV'", TextView.class);
    target.mProcessTV = Utils.findRequiredViewAsType(source, R.id.process, "field 'mProcessTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseSeekSourceAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the holder keeps no reference to the row views after unbinding.
    target.mTitleTV = null;
    target.modelTV = null;
    target.mCreateTimeTV = null;
    target.mStockTypeTV = null;
    target.mEndDateTV = null;
    target.mInviteTV = null;
    target.mTypeTV = null;
    target.mProcessTV = null;
  }
}
