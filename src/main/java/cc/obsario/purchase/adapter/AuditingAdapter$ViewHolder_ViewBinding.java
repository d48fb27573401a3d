/*
 * Binds and releases the views of one AuditingAdapter.ViewHolder for Butter Knife. The constructor
 * looks up each view by id in the row's source view and writes it into the holder's
 * package-visible fields, and unbind later nulls those same fields. ButterKnife.bind in the
 * holder's constructor creates this binding only for normal rows, so header and footer holders
 * never get one. The target field also records whether the binding is still active, which lets
 * unbind run once per binding.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class AuditingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; null once unbind has run, which is how a second unbind call is
   * detected.
   */
  private AuditingAdapter.ViewHolder target;

  /**
   * Each lookup is required: a missing id or a view of another class makes Butter Knife throw with
   * the quoted field name in its message, rather than leaving the field null. secondLine uses the
   * untyped lookup because its field is a plain View.
   */
  @UiThread
  public AuditingAdapter$ViewHolder_ViewBinding(AuditingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateTv'", TextView.class);
    target.scheduleTv = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'scheduleTv'", TextView.class);
    target.modelTv = Utils.findRequiredViewAsType(source, R.id.model, "field 'modelTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mBidType = Utils.findRequiredViewAsType(source, R.id.bid_type, "field 'mBidType'", TextView.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPass'", Button.class);
    target.mRefuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuse'", Button.class);
    target.nameLabelTV = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'nameLabelTV'", TextView.class);
    target.modelLabelTV = Utils.findRequiredViewAsType(source, R.id.model_label, "field 'modelLabelTV'", TextView.class);
    target.endDateLabelTV = Utils.findRequiredViewAsType(source, R.id.end_date_label, "field 'endDateLabelTV'", TextView.class);
    target.dataLabelTV = Utils.findRequiredViewAsType(source, R.id.data_label, "field 'dataLabelTV'", TextView.class);
    target.scheduleLabelTV = Utils.findRequiredViewAsType(source, R.id.schedule_label, "field 'scheduleLabelTV'", TextView.class);
    target.bidTypeLabelTV = Utils.findRequiredViewAsType(source, R.id.bid_type_label, "field 'bidTypeLabelTV'", TextView.class);
    target.tableRow = Utils.findRequiredViewAsType(source, R.id.table_row, "field 'tableRow'", TableRow.class);
    target.secondLine = Utils.findRequiredView(source, R.id.second_line, "field 'secondLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and cleared before the fields are nulled, so a repeated call reaches the
    // exception below instead of running on a holder that is already cleared.
    AuditingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the row's views be collected even if the holder object itself
    // is still referenced.
    target.mContentLayout = null;
    target.titleTv = null;
    target.nameTv = null;
    target.endDateTv = null;
    target.scheduleTv = null;
    target.modelTv = null;
    target.dateTv = null;
    target.mType = null;
    target.mBidType = null;
    target.mPass = null;
    target.mRefuse = null;
    target.nameLabelTV = null;
    target.modelLabelTV = null;
    target.endDateLabelTV = null;
    target.dataLabelTV = null;
    target.scheduleLabelTV = null;
    target.bidTypeLabelTV = null;
    target.tableRow = null;
    target.secondLine = null;
  }
}
