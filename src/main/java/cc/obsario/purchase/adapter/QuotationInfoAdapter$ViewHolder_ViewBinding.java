/*
 * Wires the row views of a QuotationInfoAdapter holder to its fields and clears them again. The
 * constructor looks up each view by id inside the given row view and assigns it to the matching
 * holder field. unbind drops the holder reference and sets every one of those fields back to null,
 * so it may be called only once per binding.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.MyEditText;

public class QuotationInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, and that null is what
   * marks the binding as spent.
   */
  private QuotationInfoAdapter.ViewHolder target;

  @UiThread
  public QuotationInfoAdapter$ViewHolder_ViewBinding(QuotationInfoAdapter.ViewHolder target,
                                                     View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view is not of the expected class, so the layout must contain all nine views.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", CustomTextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.mUnitPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'mUnitPrice'", CustomEditText.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", CustomEditText.class);
    target.mFreight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'mFreight'", CustomEditText.class);
    target.mOther = Utils.findRequiredViewAsType(source, R.id.other, "field 'mOther'", CustomEditText.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", CustomEditText.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", CustomTextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", MyEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationInfoAdapter.ViewHolder target = this.target;
    // A second call finds the reference already cleared and throws instead of silently nulling
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.money = null;
    target.mUnitPrice = null;
    target.mAmount = null;
    target.mFreight = null;
    target.mOther = null;
    target.mDate = null;
    target.mEndDate = null;
    target.mRemark = null;
  }
}
