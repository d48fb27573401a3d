/*
 * Connects the six view fields of the supplier goods row holder to the views with matching ids in
 * the row layout, and clears them in unbind. The required-view lookups throw when an id is missing
 * or has another view type, so a broken layout fails as soon as the holder is built. unbind works
 * once, because the cleared target makes a second call throw.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SupplierGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is null after unbind.
   */
  private SupplierGoodsAdapter.ViewHolder target;

  @UiThread
  public SupplierGoodsAdapter$ViewHolder_ViewBinding(SupplierGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The picture must be a SimpleDraweeView, the image view from the Fresco library.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", SimpleDraweeView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsStandard = Utils.findRequiredViewAsType(source, R.id.goods_standard, "field 'goodsStandard'", TextView.class);
    target.goodsMaterial = Utils.findRequiredViewAsType(source, R.id.goods_material, "field 'goodsMaterial'", TextView.class);
    target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierGoodsAdapter.ViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be released even while the holder is still
    // referenced.
    target.picture = null;
    target.goodsNum = null;
    target.goodsName = null;
    target.goodsStandard = null;
    target.goodsMaterial = null;
    target.goodsSpec = null;
  }
}
