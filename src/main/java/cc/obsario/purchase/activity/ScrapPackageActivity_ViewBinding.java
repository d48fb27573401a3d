/*
 * Binds the views of a ScrapPackageActivity layout to that activity's fields, then clears them
 * again. A caller builds the binding once the layout is in place, keeps the Unbinder, and calls
 * unbind once when the views are no longer needed. The stored target is the only state shared
 * between these two steps.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class ScrapPackageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value marks the binding as cleared.
   */
  private ScrapPackageActivity target;

  @UiThread
  public ScrapPackageActivity_ViewBinding(ScrapPackageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrapPackageActivity_ViewBinding(ScrapPackageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name is used only in that error message.
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
    target.fileNoTV = Utils.findRequiredViewAsType(source, R.id.file_no, "field 'fileNoTV'", PercentTextView.class);
    target.projectNameTV = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectNameTV'", PercentTextView.class);
    target.purchaseCompanyTV = Utils.findRequiredViewAsType(source, R.id.purchase_company, "field 'purchaseCompanyTV'", PercentTextView.class);
    target.packageNameTV = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'packageNameTV'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.relatedDocumentsTV = Utils.findRequiredViewAsType(source, R.id.related_documents, "field 'relatedDocumentsTV'", TextView.class);
    target.auditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'auditInfoTV'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
    target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
    target.footerLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerLL'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call through to it so these fields are also cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScrapPackageActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops keeping the activity reachable.
    this.target = null;

    // Nulling each field drops the activity's references to the view hierarchy, so any later read
    // of these fields sees null.
    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.mStampIV = null;
    target.nameTV = null;
    target.fileNoTV = null;
    target.projectNameTV = null;
    target.purchaseCompanyTV = null;
    target.packageNameTV = null;
    target.tab = null;
    target.relatedDocumentsTV = null;
    target.auditInfoTV = null;
    target.scrollView = null;
    target.mPassTV = null;
    target.mRefuseTV = null;
    target.footerLL = null;
  }
}
