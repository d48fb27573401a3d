/*
 * Binds the views of BusinessRollbackActivity into its fields by id and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under the given view and fails when one is missing or has the wrong type. unbind works
 * once: it drops the target and nulls every field, and a second call throws.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;

public class BusinessRollbackActivity_ViewBinding implements Unbinder {
  private BusinessRollbackActivity target;

  @UiThread
  public BusinessRollbackActivity_ViewBinding(BusinessRollbackActivity target) {
    // The decor view covers the whole window, so an id anywhere in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessRollbackActivity_ViewBinding(BusinessRollbackActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when the view is missing or has another
    // type.
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
    target.personTV = Utils.findRequiredViewAsType(source, R.id.person, "field 'personTV'", PercentTextView.class);
    target.rollbackTV = Utils.findRequiredViewAsType(source, R.id.rollback, "field 'rollbackTV'", PercentTextView.class);
    target.reasonTV = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonTV'", PercentTextView.class);
    target.relatedDocumentsTV = Utils.findRequiredViewAsType(source, R.id.related_documents, "field 'relatedDocumentsTV'", TextView.class);
    target.attachInfoTV = Utils.findRequiredViewAsType(source, R.id.attach_info, "field 'attachInfoTV'", TextView.class);
    target.auditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'auditInfoTV'", TextView.class);
    target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
    target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
    target.footerLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessRollbackActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to these views.
    target.mBackIBtn = null;
    target.titleTV = null;
    target.mStampIV = null;
    target.nameTV = null;
    target.personTV = null;
    target.rollbackTV = null;
    target.reasonTV = null;
    target.relatedDocumentsTV = null;
    target.attachInfoTV = null;
    target.auditInfoTV = null;
    target.mPassTV = null;
    target.mRefuseTV = null;
    target.footerLL = null;
  }
}
