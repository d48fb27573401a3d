/*
 * Binds ScrapBidActivity's annotated view fields. The two-argument constructor finds each ID under
 * a root view, casts it and stores it in the field of the same name, and unbind sets those fields
 * back to null. The one-argument form searches the window's decor view, so it needs the activity's
 * content view to be set already.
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

public class ScrapBidActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind is detected.
   */
  private ScrapBidActivity target;

  @UiThread
  public ScrapBidActivity_ViewBinding(ScrapBidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrapBidActivity_ViewBinding(ScrapBidActivity target, View source) {
    this.target = target;

    // The lookup throws if the ID is absent or the view has the wrong class. The quoted string
    // names the field in that error.
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
    target.personTV = Utils.findRequiredViewAsType(source, R.id.person, "field 'personTV'", PercentTextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", PercentTextView.class);
    target.reasonTV = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonTV'", PercentTextView.class);
    // The related-documents view is looked up here like the others, so the layout must contain it
    // or binding fails.
    target.relatedDocumentsTV = Utils.findRequiredViewAsType(source, R.id.related_documents, "field 'relatedDocumentsTV'", TextView.class);
    target.auditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'auditInfoTV'", TextView.class);
    target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
    target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
    target.footerLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrapBidActivity target = this.target;
    // A second unbind throws IllegalStateException instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is released before the individual fields are cleared.
    this.target = null;

    // After this, any use of a bound field throws a NullPointerException.
    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.mStampIV = null;
    target.nameTV = null;
    target.personTV = null;
    target.dateTV = null;
    target.reasonTV = null;
    target.relatedDocumentsTV = null;
    target.auditInfoTV = null;
    target.mPassTV = null;
    target.mRefuseTV = null;
    target.footerLL = null;
  }
}
