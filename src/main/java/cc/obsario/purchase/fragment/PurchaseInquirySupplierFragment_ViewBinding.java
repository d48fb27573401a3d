/*
 * Fills the supplier fragment's mInquiriesRV field with the view whose id is list inside the given
 * root, and sets it back to null on unbind. The fragment's null check on the list in its error
 * callback depends on this.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PurchaseInquirySupplierFragment_ViewBinding implements Unbinder {
  private PurchaseInquirySupplierFragment target;

  @UiThread
  public PurchaseInquirySupplierFragment_ViewBinding(PurchaseInquirySupplierFragment target,
      View source) {
    this.target = target;

    target.mInquiriesRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mInquiriesRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseInquirySupplierFragment target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInquiriesRV = null;
  }
}
