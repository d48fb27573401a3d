/*
 * Binds SpotMallActivity's toolbar, search icon and product list into its fields and clears them
 * in unbind. Binding runs once in the constructor; unbind is allowed once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SpotMallActivity_ViewBinding implements Unbinder {
  private SpotMallActivity target;

  @UiThread
  public SpotMallActivity_ViewBinding(SpotMallActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotMallActivity_ViewBinding(SpotMallActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
    // The product list sits under R.id.list and must be an UltimateRecyclerView, or binding
    // throws.
    target.mProductsRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mProductsRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotMallActivity target = this.target;
    // Once target is null, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSearchIV = null;
    target.mProductsRV = null;
  }
}
