/*
 * Fills the fragment's mInquiriesRV field with the view whose id is list inside the given root,
 * and clears it again on unbind. The fragment's null check on mInquiriesRV in its error callback
 * relies on that clearing.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PurchaseInquiryBuyerFragment_ViewBinding implements Unbinder {
  private PurchaseInquiryBuyerFragment target;

  @UiThread
  public PurchaseInquiryBuyerFragment_ViewBinding(PurchaseInquiryBuyerFragment target, View source) {
    this.target = target;

    target.mInquiriesRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mInquiriesRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseInquiryBuyerFragment target = this.target;
    // Unbinding a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInquiriesRV = null;
  }
}
