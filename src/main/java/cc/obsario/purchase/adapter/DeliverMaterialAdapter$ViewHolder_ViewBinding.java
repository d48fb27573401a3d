/*
 * Binds the six widgets of a material-list row to their fields on
 * DeliverMaterialAdapter.ViewHolder and releases them on unbind. The constructor looks each one up
 * by id under the row view. unbind() nulls the same fields and may run only once per binding.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

/**
 * Holds the filled holder so unbind() clears exactly the fields the constructor set.
 */
public class DeliverMaterialAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind is detected.
   */
  private DeliverMaterialAdapter.ViewHolder target;

  /**
   * Stores the target before the lookups, each of which casts the found view to the field's
   * declared type.
   */
  @UiThread
  public DeliverMaterialAdapter$ViewHolder_ViewBinding(DeliverMaterialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.materialName = Utils.findRequiredViewAsType(source, R.id.material_name, "field 'materialName'", TextView.class);
    target.materialCode = Utils.findRequiredViewAsType(source, R.id.material_code, "field 'materialCode'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.remainNum = Utils.findRequiredViewAsType(source, R.id.remain_num, "field 'remainNum'", TextView.class);
    target.specModel = Utils.findRequiredViewAsType(source, R.id.spec_model, "field 'specModel'", TextView.class);
    // The field named checkBox is bound to the material_state id, and as a CheckBox rather than a
    // TextView.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.material_state, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverMaterialAdapter.ViewHolder target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the widgets, so the holder is detached even though clearing then continues
    // through the local copy.
    this.target = null;

    target.materialName = null;
    target.materialCode = null;
    target.orderNum = null;
    target.remainNum = null;
    target.specModel = null;
    target.checkBox = null;
  }
}
