/*
 * Binds the view fields of ProtocolPurchaseActivity by looking up each layout id under a root view
 * and casting it to the field's type. The constructors fill every field, and unbind sets every
 * field back to null and marks the binding as cleared.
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

public class ProtocolPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the binding as already cleared.
   */
  private ProtocolPurchaseActivity target;

  @UiThread
  public ProtocolPurchaseActivity_ViewBinding(ProtocolPurchaseActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolPurchaseActivity_ViewBinding(ProtocolPurchaseActivity target, View source) {
    // target is stored before any lookup so that unbind can later clear the same activity.
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // field name goes into its error message when the view is missing or of another type.
    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.stampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'stampIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
    target.purchaseMoneyTV = Utils.findRequiredViewAsType(source, R.id.purchase_money, "field 'purchaseMoneyTV'", PercentTextView.class);
    target.personTV = Utils.findRequiredViewAsType(source, R.id.person, "field 'personTV'", PercentTextView.class);
    target.submitDateTV = Utils.findRequiredViewAsType(source, R.id.submit_date, "field 'submitDateTV'", PercentTextView.class);
    target.estimateMoneyTV = Utils.findRequiredViewAsType(source, R.id.estimate_money, "field 'estimateMoneyTV'", PercentTextView.class);
    target.purchaseTypeTV = Utils.findRequiredViewAsType(source, R.id.purchase_type, "field 'purchaseTypeTV'", PercentTextView.class);
    target.attachInfoTV = Utils.findRequiredViewAsType(source, R.id.attach_info, "field 'attachInfoTV'", TextView.class);
    target.auditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'auditInfoTV'", TextView.class);
    target.tableHeaderTV = Utils.findRequiredViewAsType(source, R.id.table_header, "field 'tableHeaderTV'", TextView.class);
    target.tableLL = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLL'", LinearLayout.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.headerLL = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLL'", LinearLayout.class);
    target.passTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passTV'", TextView.class);
    target.refuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuseTV'", TextView.class);
    target.footerLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolPurchaseActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding cleared even though the field resets below keep
    // using the local copy.
    this.target = null;

    // From here on, the activity's fields no longer reference the views, so code such as onScroll
    // that reads them after unbind would get null.
    target.backIBtn = null;
    target.titleTV = null;
    target.stampIV = null;
    target.nameTV = null;
    target.purchaseMoneyTV = null;
    target.personTV = null;
    target.submitDateTV = null;
    target.estimateMoneyTV = null;
    target.purchaseTypeTV = null;
    target.attachInfoTV = null;
    target.auditInfoTV = null;
    target.tableHeaderTV = null;
    target.tableLL = null;
    target.listRV = null;
    target.tab = null;
    target.scrollView = null;
    target.headerLL = null;
    target.passTV = null;
    target.refuseTV = null;
    target.footerLL = null;
  }
}
