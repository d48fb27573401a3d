/*
 * Connects each view field of the supplier order row holder to the view with the matching id in
 * the row layout, and clears those fields again in unbind. The constructor looks up every view
 * with ButterKnife's required-view helpers, which throw when an id is missing or the view has
 * another type. So a layout that drops or retypes one of these views fails as soon as the holder
 * is built, not later when a field is used. unbind works once per binding, because it drops the
 * target reference before clearing the fields.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.MyEditText;
import cc.obsario.purchase.view.PercentTextView;

public class SupplierDetailOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, and that null marks the binding
   * as already cleared.
   */
  private SupplierDetailOrderAdapter.ViewHolder target;

  @UiThread
  public SupplierDetailOrderAdapter$ViewHolder_ViewBinding(SupplierDetailOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name for its error message, so a missing or mistyped view
    // reports which field failed.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.expandTV = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expandTV'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", PercentTextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", PercentTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", PercentTextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'unitPrice'", PercentTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", PercentTextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", PercentTextView.class);
    target.confirmNum = Utils.findRequiredViewAsType(source, R.id.confirm_num, "field 'confirmNum'", CustomEditText.class);
    // The two separator lines are held as plain View fields, so they are looked up without a type
    // check.
    target.confirmNumLine = Utils.findRequiredView(source, R.id.confirm_num_line, "field 'confirmNumLine'");
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", PercentTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", PercentTextView.class);
    target.dateLine = Utils.findRequiredView(source, R.id.date_line, "field 'dateLine'");
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", MyEditText.class);
    target.mRemarkLabel = Utils.findRequiredViewAsType(source, R.id.remark_label, "field 'mRemarkLabel'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailOrderAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding reaches this check and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields is what makes any later unbind fail the
    // check above.
    this.target = null;

    // Nulling each field lets the row's views be released even while the holder object is still
    // referenced.
    target.name = null;
    target.expandTV = null;
    target.desc = null;
    target.code = null;
    target.type = null;
    target.unitPrice = null;
    target.price = null;
    target.num = null;
    target.confirmNum = null;
    target.confirmNumLine = null;
    target.endDate = null;
    target.date = null;
    target.dateLine = null;
    target.remark = null;
    target.mRemarkLabel = null;
    target.mContentLayout = null;
    target.mStampIV = null;
  }
}
