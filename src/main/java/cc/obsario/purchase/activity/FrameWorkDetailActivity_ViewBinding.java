/*
 * ButterKnife binding for FrameWorkDetailActivity. The constructors look up each view by id and
 * store it in the matching field of the activity, and unbind sets those fields back to null.
 * Binding has to happen before the activity uses any @BindView field, and unbind may run only
 * once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.MyScrollView;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class FrameWorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, held only until unbind; null afterwards, which marks the binding as cleared.
   */
  private FrameWorkDetailActivity target;

  /**
   * Searches the activity's whole window, starting from the decor view.
   */
  @UiThread
  public FrameWorkDetailActivity_ViewBinding(FrameWorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife throws IllegalStateException naming the field from the
   * description string if the id is missing. A type mismatch is reported the same way.
   */
  @UiThread
  public FrameWorkDetailActivity_ViewBinding(FrameWorkDetailActivity target, View source) {
    this.target = target;

    // The back button is found here but gets its click handler only in the activity's setListener.
    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.stampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'stampIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
    target.supplierTV = Utils.findRequiredViewAsType(source, R.id.supplier, "field 'supplierTV'", PercentTextView.class);
    target.endDateTV = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateTV'", PercentTextView.class);
    target.choiceTypeTV = Utils.findRequiredViewAsType(source, R.id.choice_type, "field 'choiceTypeTV'", PercentTextView.class);
    target.personTV = Utils.findRequiredViewAsType(source, R.id.person, "field 'personTV'", PercentTextView.class);
    target.visaDateTV = Utils.findRequiredViewAsType(source, R.id.visa_date, "field 'visaDateTV'", PercentTextView.class);
    target.visaTypeTV = Utils.findRequiredViewAsType(source, R.id.visa_type, "field 'visaTypeTV'", PercentTextView.class);
    target.protocolCodeTV = Utils.findRequiredViewAsType(source, R.id.protocol_code, "field 'protocolCodeTV'", PercentTextView.class);
    target.protocolTypeTV = Utils.findRequiredViewAsType(source, R.id.protocol_type, "field 'protocolTypeTV'", PercentTextView.class);
    target.protocolStateTV = Utils.findRequiredViewAsType(source, R.id.protocol_state, "field 'protocolStateTV'", PercentTextView.class);
    target.attachInfoTV = Utils.findRequiredViewAsType(source, R.id.attach_info, "field 'attachInfoTV'", TextView.class);
    target.auditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'auditInfoTV'", TextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
    // The table widget is bound by id like the others; the activity later fills it through
    // setAdapter.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.passTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passTV'", TextView.class);
    target.refuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuseTV'", TextView.class);
    target.footerLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerLL'", LinearLayout.class);
    target.tableHeaderTV = Utils.findRequiredViewAsType(source, R.id.table_header, "field 'tableHeaderTV'", TextView.class);
    target.headerLL = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLL'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.tableLL = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameWorkDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call finds null and stops
    // at the check above.
    this.target = null;

    // Nulling every field releases the views so the activity no longer keeps the old hierarchy
    // alive.
    target.backIBtn = null;
    target.titleTV = null;
    target.stampIV = null;
    target.nameTV = null;
    target.supplierTV = null;
    target.endDateTV = null;
    target.choiceTypeTV = null;
    target.personTV = null;
    target.visaDateTV = null;
    target.visaTypeTV = null;
    target.protocolCodeTV = null;
    target.protocolTypeTV = null;
    target.protocolStateTV = null;
    target.attachInfoTV = null;
    target.auditInfoTV = null;
    target.listRV = null;
    target.tab = null;
    target.passTV = null;
    target.refuseTV = null;
    target.footerLL = null;
    target.tableHeaderTV = null;
    target.headerLL = null;
    target.scrollView = null;
    target.tableLL = null;
  }
}
