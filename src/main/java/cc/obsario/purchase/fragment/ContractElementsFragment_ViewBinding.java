/*
 * Binds ContractElementsFragment.listRV to the R.id.list view when constructed, and clears it
 * again on unbind.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class ContractElementsFragment_ViewBinding implements Unbinder {
  private ContractElementsFragment target;

  @UiThread
  public ContractElementsFragment_ViewBinding(ContractElementsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not an UltimateRecyclerView.
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractElementsFragment target = this.target;
    // target is cleared below, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRV = null;
  }
}
