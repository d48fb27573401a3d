/*
 * Binds CalibrationReportActivity's view fields with ButterKnife. The constructor looks up each
 * required view id in a source view and assigns it to the matching field, and unbind sets each of
 * those fields back to null. The one-argument constructor uses the window's decor view as the
 * source, so it only finds views once the content view has been set. findRequiredViewAsType throws
 * if an id is absent or its view is not of the given type, and its message names the field.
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
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class CalibrationReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the flag that tells whether unbind
   * has already run.
   */
  private CalibrationReportActivity target;

  @UiThread
  public CalibrationReportActivity_ViewBinding(CalibrationReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalibrationReportActivity_ViewBinding(CalibrationReportActivity target, View source) {
    // Every lookup below must succeed for construction to finish, so the layout must contain all
    // seventeen ids.
    this.target = target;

    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.stampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'stampIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
    target.fileNoTV = Utils.findRequiredViewAsType(source, R.id.file_no, "field 'fileNoTV'", PercentTextView.class);
    target.buyerTV = Utils.findRequiredViewAsType(source, R.id.buyer, "field 'buyerTV'", PercentTextView.class);
    target.purchaseModelTV = Utils.findRequiredViewAsType(source, R.id.purchase_model, "field 'purchaseModelTV'", PercentTextView.class);
    target.scoreMethodTV = Utils.findRequiredViewAsType(source, R.id.score_method, "field 'scoreMethodTV'", PercentTextView.class);
    target.contractTypeTV = Utils.findRequiredViewAsType(source, R.id.contract_type, "field 'contractTypeTV'", PercentTextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.decisionTV = Utils.findRequiredViewAsType(source, R.id.decision, "field 'decisionTV'", TextView.class);
    target.attachInfoTV = Utils.findRequiredViewAsType(source, R.id.attach_info, "field 'attachInfoTV'", TextView.class);
    target.auditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'auditInfoTV'", TextView.class);
    target.passTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passTV'", TextView.class);
    target.refuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuseTV'", TextView.class);
    target.footerLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field first means a later unbind hits the null check and
    // throws instead of clearing twice.
    CalibrationReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to these views after
    // unbinding.
    target.backIBtn = null;
    target.titleTV = null;
    target.stampIV = null;
    target.nameTV = null;
    target.fileNoTV = null;
    target.buyerTV = null;
    target.purchaseModelTV = null;
    target.scoreMethodTV = null;
    target.contractTypeTV = null;
    target.listRV = null;
    target.tab = null;
    target.decisionTV = null;
    target.attachInfoTV = null;
    target.auditInfoTV = null;
    target.passTV = null;
    target.refuseTV = null;
    target.footerLL = null;
  }
}
