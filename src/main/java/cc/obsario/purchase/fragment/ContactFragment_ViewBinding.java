/*
 * Butterknife binding for ContactFragment: the constructor finds twelve PercentTextViews by id in
 * the root view and stores each one in the matching fragment field. unbind sets those fields back
 * to null and forgets the fragment, so later code using the fields after unbinding sees null.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;

public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; clearing it to null is also how a repeated unbind is
   * detected.
   */
  private ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not a PercentTextView throws, and
    // the quoted field name appears in the error message.
    target.inquireCompanyTV = Utils.findRequiredViewAsType(source, R.id.inquire_company, "field 'inquireCompanyTV'", PercentTextView.class);
    target.contact1TV = Utils.findRequiredViewAsType(source, R.id.contact1, "field 'contact1TV'", PercentTextView.class);
    target.phone1TV = Utils.findRequiredViewAsType(source, R.id.phone1, "field 'phone1TV'", PercentTextView.class);
    target.fax1TV = Utils.findRequiredViewAsType(source, R.id.fax1, "field 'fax1TV'", PercentTextView.class);
    target.email1TV = Utils.findRequiredViewAsType(source, R.id.email1, "field 'email1TV'", PercentTextView.class);
    target.cellPhone1TV = Utils.findRequiredViewAsType(source, R.id.cell_phone1, "field 'cellPhone1TV'", PercentTextView.class);
    target.companyNameTV = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameTV'", PercentTextView.class);
    target.contact2TV = Utils.findRequiredViewAsType(source, R.id.contact2, "field 'contact2TV'", PercentTextView.class);
    target.phone2TV = Utils.findRequiredViewAsType(source, R.id.phone2, "field 'phone2TV'", PercentTextView.class);
    target.fax2TV = Utils.findRequiredViewAsType(source, R.id.fax2, "field 'fax2TV'", PercentTextView.class);
    target.email2TV = Utils.findRequiredViewAsType(source, R.id.email2, "field 'email2TV'", PercentTextView.class);
    target.cellPhone2TV = Utils.findRequiredViewAsType(source, R.id.cell_phone2, "field 'cellPhone2TV'", PercentTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws IllegalStateException instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to views from the destroyed layout.
    target.inquireCompanyTV = null;
    target.contact1TV = null;
    target.phone1TV = null;
    target.fax1TV = null;
    target.email1TV = null;
    target.cellPhone1TV = null;
    target.companyNameTV = null;
    target.contact2TV = null;
    target.phone2TV = null;
    target.fax2TV = null;
    target.email2TV = null;
    target.cellPhone2TV = null;
  }
}
