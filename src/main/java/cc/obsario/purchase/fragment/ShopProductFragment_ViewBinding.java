/*
 * Binds the list and top-button views of the inflated layout to ShopProductFragment's fields, and
 * clears those fields again on unbind.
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

public class ShopProductFragment_ViewBinding implements Unbinder {
  private ShopProductFragment target;

  @UiThread
  public ShopProductFragment_ViewBinding(ShopProductFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of the wrong type. The quoted field
    // name is used in that error message.
    target.mProductsRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mProductsRV'", UltimateRecyclerView.class);
    target.mTopIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductFragment target = this.target;
    // Unbinding a second time fails here, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductsRV = null;
    target.mTopIV = null;
  }
}
