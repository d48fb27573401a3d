/*
 * Binds the R.id.list and R.id.top views found under the root to
 * PurchaseScheduleOrderListFragment's mPurchaseRV and mTopIV, and clears both fields again on
 * unbind.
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

public class PurchaseScheduleOrderListFragment_ViewBinding implements Unbinder {
  private PurchaseScheduleOrderListFragment target;

  @UiThread
  public PurchaseScheduleOrderListFragment_ViewBinding(PurchaseScheduleOrderListFragment target,
      View source) {
    this.target = target;

    // Both lookups throw if the view is missing or of the wrong type, so the layout must contain
    // both ids.
    target.mPurchaseRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mPurchaseRV'", UltimateRecyclerView.class);
    target.mTopIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseScheduleOrderListFragment target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPurchaseRV = null;
    target.mTopIV = null;
  }
}
