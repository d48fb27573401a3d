/*
 * Binds the views of CalibrationDetailActivity into its fields by id and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under the given view and fails when one is missing or has the wrong type. unbind works
 * once: it drops the target and nulls every field, and a second call throws.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.MyListView;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class CalibrationDetailActivity_ViewBinding implements Unbinder {
  private CalibrationDetailActivity target;

  @UiThread
  public CalibrationDetailActivity_ViewBinding(CalibrationDetailActivity target) {
    // The decor view covers the whole window, so an id anywhere in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalibrationDetailActivity_ViewBinding(CalibrationDetailActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when the view is missing or has another
    // type.
    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
    target.fileNoTV = Utils.findRequiredViewAsType(source, R.id.file_no, "field 'fileNoTV'", PercentTextView.class);
    target.buyerTV = Utils.findRequiredViewAsType(source, R.id.buyer, "field 'buyerTV'", PercentTextView.class);
    target.purchaseModelTV = Utils.findRequiredViewAsType(source, R.id.purchase_model, "field 'purchaseModelTV'", PercentTextView.class);
    target.scoreMethodTV = Utils.findRequiredViewAsType(source, R.id.score_method, "field 'scoreMethodTV'", PercentTextView.class);
    target.contractTypeTV = Utils.findRequiredViewAsType(source, R.id.contract_type, "field 'contractTypeTV'", PercentTextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    // The field mRemarkTV is bound to the view with id content.
    target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'mRemarkTV'", PercentTextView.class);
    target.mAttachRV = Utils.findRequiredViewAsType(source, R.id.attach_list, "field 'mAttachRV'", RecyclerView.class);
    target.apprListLV = Utils.findRequiredViewAsType(source, R.id.appr_list, "field 'apprListLV'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalibrationDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to these views.
    target.backIBtn = null;
    target.titleTV = null;
    target.nameTV = null;
    target.fileNoTV = null;
    target.buyerTV = null;
    target.purchaseModelTV = null;
    target.scoreMethodTV = null;
    target.contractTypeTV = null;
    target.listRV = null;
    target.tab = null;
    target.mRemarkTV = null;
    target.mAttachRV = null;
    target.apprListLV = null;
  }
}
