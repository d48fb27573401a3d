/*
 * Connects TenderDetailActivity's view fields to the views in its layout and later disconnects
 * them. The constructor looks up each view by resource id and stores it straight into the matching
 * activity field, so those fields cannot be private. unbind reverses this by nulling every field,
 * leaving the activity with no view references. A binding must be created after the layout is in
 * place, or the lookups fail, and it can be unbound only once.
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
import cc.obsario.purchase.view.MyListView;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class TenderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private TenderDetailActivity target;

  @UiThread
  public TenderDetailActivity_ViewBinding(TenderDetailActivity target) {
    // With no explicit root, views are searched under the window's decor view, so this works only
    // once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenderDetailActivity_ViewBinding(TenderDetailActivity target, View source) {
    // Kept so that unbind can later clear the fields of this same activity.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the stated class; if the id is
    // absent or the view has another type it throws, and the quoted text names the field in that
    // error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
    target.fileNoTV = Utils.findRequiredViewAsType(source, R.id.file_no, "field 'fileNoTV'", PercentTextView.class);
    target.endDataTV = Utils.findRequiredViewAsType(source, R.id.end_data, "field 'endDataTV'", PercentTextView.class);
    target.bidEvaluationMethodTV = Utils.findRequiredViewAsType(source, R.id.bid_evaluation_method, "field 'bidEvaluationMethodTV'", PercentTextView.class);
    target.packageMethodTV = Utils.findRequiredViewAsType(source, R.id.package_method, "field 'packageMethodTV'", PercentTextView.class);
    target.tenderRequirementsTV = Utils.findRequiredViewAsType(source, R.id.tender_requirements, "field 'tenderRequirementsTV'", PercentTextView.class);
    target.bidBondAmountTV = Utils.findRequiredViewAsType(source, R.id.bid_bond_amount, "field 'bidBondAmountTV'", PercentTextView.class);
    target.taxTV = Utils.findRequiredViewAsType(source, R.id.tax, "field 'taxTV'", PercentTextView.class);
    // The type given in each call must match the view class placed at that id in the layout, here
    // the custom table view, or binding fails at runtime.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.auditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'auditInfoTV'", TextView.class);
    target.attachInfoTV = Utils.findRequiredViewAsType(source, R.id.attach_info, "field 'attachInfoTV'", TextView.class);
    target.passTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passTV'", TextView.class);
    target.refuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuseTV'", TextView.class);
    target.footerLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerLL'", LinearLayout.class);
    // Fields are tied to ids, not names: listRV reads header_list and mAttachRV reads the plain
    // list id, so renaming a layout id must be mirrored here.
    target.listRV = Utils.findRequiredViewAsType(source, R.id.header_list, "field 'listRV'", RecyclerView.class);
    target.purchaseLL = Utils.findRequiredViewAsType(source, R.id.purchase_layout, "field 'purchaseLL'", LinearLayout.class);
    target.salesmanLL = Utils.findRequiredViewAsType(source, R.id.salesman_layout, "field 'salesmanLL'", LinearLayout.class);
    target.pageTitleTV = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitleTV'", TextView.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.appr_list, "field 'mListLV'", MyListView.class);
    target.mAttachRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAttachRV'", RecyclerView.class);
    target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenderDetailActivity target = this.target;
    // Guards against unbinding twice: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to the constructor must
    // also be cleared in this list, or the activity keeps that view after unbinding.
    target.back = null;
    target.titleTV = null;
    target.mStampIV = null;
    target.nameTV = null;
    target.fileNoTV = null;
    target.endDataTV = null;
    target.bidEvaluationMethodTV = null;
    target.packageMethodTV = null;
    target.tenderRequirementsTV = null;
    target.bidBondAmountTV = null;
    target.taxTV = null;
    target.tab = null;
    target.auditInfoTV = null;
    target.attachInfoTV = null;
    target.passTV = null;
    target.refuseTV = null;
    target.footerLL = null;
    target.listRV = null;
    target.purchaseLL = null;
    target.salesmanLL = null;
    target.pageTitleTV = null;
    target.mListLV = null;
    target.mAttachRV = null;
    target.mRemarkTV = null;
  }
}
