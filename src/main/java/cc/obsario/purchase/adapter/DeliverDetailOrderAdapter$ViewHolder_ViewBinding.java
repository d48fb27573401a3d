/*
 * Binds each annotated view field of a delivery-materiel row holder to the child view with the
 * matching id in the row, and nulls those fields again on unbind. All nine fields are filled in
 * the constructor. A second unbind throws, because the target has already been cleared.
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
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.MyEditText;
import cc.obsario.purchase.view.PercentTextView;

public class DeliverDetailOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which marks the bindings as cleared.
   */
  private DeliverDetailOrderAdapter.ViewHolder target;

  @UiThread
  public DeliverDetailOrderAdapter$ViewHolder_ViewBinding(DeliverDetailOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails with a message naming the
    // field, so the layout must hold all nine views.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.deleteTV = Utils.findRequiredViewAsType(source, R.id.delete, "field 'deleteTV'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTV'", PercentTextView.class);
    target.codeTV = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeTV'", PercentTextView.class);
    target.modelTV = Utils.findRequiredViewAsType(source, R.id.model, "field 'modelTV'", PercentTextView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTV'", PercentTextView.class);
    // The quantity and remark fields are the project's own editable view types, not plain text
    // views.
    target.sendNumTV = Utils.findRequiredViewAsType(source, R.id.send_num, "field 'sendNumTV'", CustomEditText.class);
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkTV'", MyEditText.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverDetailOrderAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding keeps nothing of the
    // holder.
    this.target = null;

    // Every bound field is nulled, detaching the holder from the row's views.
    target.nameTV = null;
    target.deleteTV = null;
    target.descTV = null;
    target.codeTV = null;
    target.modelTV = null;
    target.numTV = null;
    target.sendNumTV = null;
    target.remarkTV = null;
    target.contentLayout = null;
  }
}
