/*
 * Connects a ShopAdapter.ViewHolder to its row. The constructor looks up the logo image view, the
 * name and enter-shop text views and the nested product RecyclerView by id. unbind sets all four
 * and the held holder to null, and throws IllegalStateException if called again.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopAdapter.ViewHolder target;

  @UiThread
  public ShopAdapter$ViewHolder_ViewBinding(ShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mEnterShop = Utils.findRequiredViewAsType(source, R.id.enter_shop, "field 'mEnterShop'", TextView.class);
    target.mProductList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mProductList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mName = null;
    target.mEnterShop = null;
    target.mProductList = null;
  }
}
