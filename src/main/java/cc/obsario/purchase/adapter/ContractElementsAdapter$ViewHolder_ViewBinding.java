/*
 * Binds each annotated view field of a contract-element row holder to the child view with the
 * matching id inside the row, and clears those fields again on unbind. The constructor fills all
 * eleven fields at once. Unbind can run only once, because a second call finds no target and
 * throws.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ContractElementsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, and that null is what marks the
   * bindings as cleared.
   */
  private ContractElementsAdapter.ViewHolder target;

  @UiThread
  public ContractElementsAdapter$ViewHolder_ViewBinding(ContractElementsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes the call fail with a
    // message naming the field, so the row layout must contain all eleven views.
    target.mStamp = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStamp'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.mSupplierTV = Utils.findRequiredViewAsType(source, R.id.supplier, "field 'mSupplierTV'", TextView.class);
    target.mTaxRateTV = Utils.findRequiredViewAsType(source, R.id.tax_rate, "field 'mTaxRateTV'", TextView.class);
    target.mStockTypeTV = Utils.findRequiredViewAsType(source, R.id.stock_type, "field 'mStockTypeTV'", TextView.class);
    target.mStockModeTV = Utils.findRequiredViewAsType(source, R.id.stock_mode, "field 'mStockModeTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.mCreatorTV = Utils.findRequiredViewAsType(source, R.id.creator, "field 'mCreatorTV'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractElementsAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding keeps no reference to
    // the holder afterwards.
    this.target = null;

    // Nulling every field detaches the holder from the row's views.
    target.mStamp = null;
    target.name = null;
    target.checkbox = null;
    target.mSupplierTV = null;
    target.mTaxRateTV = null;
    target.mStockTypeTV = null;
    target.mStockModeTV = null;
    target.dateTV = null;
    target.mCreatorTV = null;
    target.left = null;
    target.right = null;
  }
}
