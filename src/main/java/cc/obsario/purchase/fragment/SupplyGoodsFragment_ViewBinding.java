/*
 * Binds SupplyGoodsFragment's list field. The constructor finds R.id.list under the source view
 * and requires it to be an UltimateRecyclerView, throwing otherwise.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SupplyGoodsFragment_ViewBinding implements Unbinder {
  private SupplyGoodsFragment target;

  @UiThread
  public SupplyGoodsFragment_ViewBinding(SupplyGoodsFragment target, View source) {
    this.target = target;

    target.mRecordRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecordRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyGoodsFragment target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordRV = null;
  }
}
