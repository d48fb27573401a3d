/*
 * Binds an order list and an image view into the fragment's fields and clears them on unbind. A
 * missing or wrongly typed view makes the constructor throw.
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

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.mOrderRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mOrderRV'", UltimateRecyclerView.class);
    target.mTopIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // Throwing here turns a double unbind into an error instead of a silent no-op, and the fields
    // are left untouched on that path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderRV = null;
    target.mTopIV = null;
  }
}
