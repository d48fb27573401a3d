/*
 * Wires the view fields of a SignGoodsOuterAdapter row holder to their layout ids and releases
 * them again. The constructor fills each of the holder's thirteen view fields from the given row
 * view, and unbind clears them; unbind may run only once per binding.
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

public class SignGoodsOuterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private SignGoodsOuterAdapter.ViewHolder target;

  @UiThread
  public SignGoodsOuterAdapter$ViewHolder_ViewBinding(SignGoodsOuterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist in the row layout with the named type; the quoted text
    // names the field in the error raised when it does not.
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.supplierName = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'supplierName'", TextView.class);
    target.goodsAbstract = Utils.findRequiredViewAsType(source, R.id.goods_abstract, "field 'goodsAbstract'", TextView.class);
    target.goodsDate = Utils.findRequiredViewAsType(source, R.id.goods_date, "field 'goodsDate'", TextView.class);
    target.arrivedDate = Utils.findRequiredViewAsType(source, R.id.arrived_date, "field 'arrivedDate'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.arrowIV = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowIV'", SimpleDraweeView.class);
    target.mButtonTV = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButtonTV'", TextView.class);
    target.contractLabelTV = Utils.findRequiredViewAsType(source, R.id.contract_label, "field 'contractLabelTV'", TextView.class);
    target.contractTV = Utils.findRequiredViewAsType(source, R.id.contract, "field 'contractTV'", TextView.class);
    target.arrivedDateLabel = Utils.findRequiredViewAsType(source, R.id.arrived_date_label, "field 'arrivedDateLabel'", TextView.class);
    target.phoneIV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneIV'", ImageView.class);
    target.supplierNameLabelTV = Utils.findRequiredViewAsType(source, R.id.supplier_name_label, "field 'supplierNameLabelTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignGoodsOuterAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the holder no longer counts as
    // bound.
    this.target = null;

    // Nulling every view field lets the row's views be released even while the holder itself is
    // still referenced.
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
    target.arrivedDateLabel = null;
    target.phoneIV = null;
    target.supplierNameLabelTV = null;
  }
}
