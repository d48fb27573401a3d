/*
 * Binds PurchaseSeekSourceFragment's count and listRV fields to the views R.id.count and R.id.list
 * inside the given root view. Binding fails if either view is missing or has the wrong type.
 * unbind sets both fields back to null and may be called only once.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PurchaseSeekSourceFragment_ViewBinding implements Unbinder {
  private PurchaseSeekSourceFragment target;

  @UiThread
  public PurchaseSeekSourceFragment_ViewBinding(PurchaseSeekSourceFragment target, View source) {
    this.target = target;

    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseSeekSourceFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.listRV = null;
  }
}
