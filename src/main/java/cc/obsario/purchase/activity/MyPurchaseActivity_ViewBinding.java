/*
 * Binds MyPurchaseActivity's toolbar and its UltimateRecyclerView list from the layout and nulls
 * them in unbind.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MyPurchaseActivity_ViewBinding implements Unbinder {
  private MyPurchaseActivity target;

  @UiThread
  public MyPurchaseActivity_ViewBinding(MyPurchaseActivity target) {
    // Reads from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurchaseActivity_ViewBinding(MyPurchaseActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // mPurchaseRV comes from R.id.list and must be an UltimateRecyclerView, or the lookup fails
    // naming the field.
    target.mPurchaseRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mPurchaseRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind throws above.
    this.target = null;

    target.mToolbar = null;
    target.mPurchaseRV = null;
  }
}
