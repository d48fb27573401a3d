/*
 * Finds the views of a purchase record row by id and assigns them to
 * PurchaseRecordAdapter.ViewHolder. These include the order header texts, the single-item block
 * and the inner list used for multi-item orders. unbind nulls every field. The constructor must
 * run first, and a second unbind throws because target is already cleared.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PurchaseRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseRecordAdapter.ViewHolder target;

  @UiThread
  public PurchaseRecordAdapter$ViewHolder_ViewBinding(PurchaseRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails at once if its id is absent from the row layout or
    // has another type.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", SimpleDraweeView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", TextView.class);
    target.goodsSum = Utils.findRequiredViewAsType(source, R.id.goods_sum, "field 'goodsSum'", TextView.class);
    // singleLayout and mList are both looked up here; the adapter later shows exactly one of them
    // per order.
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseRecordAdapter.ViewHolder target = this.target;
    // Prevents a double unbind; clearing target first makes any further call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.date = null;
    target.picture = null;
    target.goodsName = null;
    target.goodsNum = null;
    target.goodsSpec = null;
    target.goodsSum = null;
    target.singleLayout = null;
    target.mList = null;
  }
}
