/*
 * Binds each widget of a delivery-list row to its field on DeliverGoodsAdapter.ViewHolder, and
 * clears them again on unbind. The constructor fills all twelve fields by looking each id up under
 * the given root view. unbind() nulls the same twelve fields and may run only once per binding.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the one holder it filled, so unbind() knows which fields to clear; the two methods act on
 * the same twelve fields.
 */
public class DeliverGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards marks the binding as
   * spent.
   */
  private DeliverGoodsAdapter.ViewHolder target;

  /**
   * Runs on the UI thread because it reads the view tree; the target is stored before any lookup,
   * so the binding already owns the holder even if a later lookup throws.
   */
  @UiThread
  public DeliverGoodsAdapter$ViewHolder_ViewBinding(DeliverGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches below source for the id and casts to the given class; the quoted field
    // description is what the lookup reports if the view is absent or of another type.
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.supplierName = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'supplierName'", TextView.class);
    target.goodsAbstract = Utils.findRequiredViewAsType(source, R.id.goods_abstract, "field 'goodsAbstract'", TextView.class);
    target.goodsDate = Utils.findRequiredViewAsType(source, R.id.goods_date, "field 'goodsDate'", TextView.class);
    target.arrivedDate = Utils.findRequiredViewAsType(source, R.id.arrived_date, "field 'arrivedDate'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    // This row's arrow is a Fresco SimpleDraweeView rather than a plain ImageView, so the adapter
    // can give it an image controller.
    target.arrowIV = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowIV'", SimpleDraweeView.class);
    target.mButtonTV = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButtonTV'", TextView.class);
    target.contractLabelTV = Utils.findRequiredViewAsType(source, R.id.contract_label, "field 'contractLabelTV'", TextView.class);
    target.contractTV = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contractTV'", TextView.class);
    target.supplierLabelTV = Utils.findRequiredViewAsType(source, R.id.supplier_name_label, "field 'supplierLabelTV'", TextView.class);
    target.phoneIV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the holder's widgets are still
    // cleared through the copy.
    DeliverGoodsAdapter.ViewHolder target = this.target;
    // A second unbind() fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the widget references lets the row's view tree be released even while the holder
    // itself lives on.
    target.goodsNumber = null;
    target.supplierName = null;
    target.goodsAbstract = null;
    target.goodsDate = null;
    target.arrivedDate = null;
    target.mStampIV = null;
    target.arrowIV = null;
    target.mButtonTV = null;
    target.contractLabelTV = null;
    target.contractTV = null;
    target.supplierLabelTV = null;
    target.phoneIV = null;
  }
}
