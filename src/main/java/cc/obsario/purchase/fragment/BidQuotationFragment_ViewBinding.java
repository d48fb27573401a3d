/*
 * Finds the list and top image views by id in the inflated layout and stores them in the
 * fragment's fields; `unbind` nulls both fields again.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class BidQuotationFragment_ViewBinding implements Unbinder {
  private BidQuotationFragment target;

  @UiThread
  public BidQuotationFragment_ViewBinding(BidQuotationFragment target, View source) {
    this.target = target;

    // Throws an IllegalStateException when the id is missing or the view has another type.
    target.mBidQuotationRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mBidQuotationRV'", UltimateRecyclerView.class);
    target.topIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'topIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidQuotationFragment target = this.target;
    // Only the first `unbind` succeeds; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBidQuotationRV = null;
    target.topIV = null;
  }
}
