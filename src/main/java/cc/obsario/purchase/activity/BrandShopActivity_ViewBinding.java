/*
 * Connects BrandShopActivity's toolbar, search icon, shop list and top icon to fields by view id.
 * The two-argument constructor takes an explicit root, and the one-argument constructor uses the
 * window's decor view. unbind() clears the target and the fields, and throws on a second call.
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

public class BrandShopActivity_ViewBinding implements Unbinder {
  private BrandShopActivity target;

  @UiThread
  public BrandShopActivity_ViewBinding(BrandShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandShopActivity_ViewBinding(BrandShopActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
    // The shop list must be an UltimateRecyclerView in the layout, or this lookup throws.
    target.mShopsRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mShopsRV'", UltimateRecyclerView.class);
    target.mTopIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandShopActivity target = this.target;
    // Throws if bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSearchIV = null;
    target.mShopsRV = null;
    target.mTopIV = null;
  }
}
