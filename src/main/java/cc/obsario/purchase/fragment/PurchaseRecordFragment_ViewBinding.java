/*
 * Binds the R.id.list view found under the root to PurchaseRecordFragment.mRecordRV, and clears
 * that field again on unbind.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PurchaseRecordFragment_ViewBinding implements Unbinder {
  private PurchaseRecordFragment target;

  @UiThread
  public PurchaseRecordFragment_ViewBinding(PurchaseRecordFragment target, View source) {
    this.target = target;

    // Throws if no view has that id or if the view is not an UltimateRecyclerView.
    target.mRecordRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecordRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseRecordFragment target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordRV = null;
  }
}
