/*
 * Connects the fragment's list field to the view with id list when the fragment is bound, and
 * clears that field again on unbind.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MyPurchaseFragment_ViewBinding<T extends MyPurchaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyPurchaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the view is missing or is not an UltimateRecyclerView.
    target.mPurchaseRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mPurchaseRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPurchaseRV = null;

    this.target = null;
  }
}
