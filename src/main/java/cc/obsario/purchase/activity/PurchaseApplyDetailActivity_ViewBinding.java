/*
 * Binds the view fields of PurchaseApplyDetailActivity by finding each layout id under a root view
 * and casting it to the field's type. unbind nulls the same fields and marks the binding as
 * cleared, so it can run only once.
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
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class PurchaseApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PurchaseApplyDetailActivity target;

  @UiThread
  public PurchaseApplyDetailActivity_ViewBinding(PurchaseApplyDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseApplyDetailActivity_ViewBinding(PurchaseApplyDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType fail, naming the quoted
    // field in its message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberTV'", PercentTextView.class);
    target.mProjectNameTV = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'mProjectNameTV'", PercentTextView.class);
    target.mProjectNumTV = Utils.findRequiredViewAsType(source, R.id.project_num, "field 'mProjectNumTV'", PercentTextView.class);
    target.mCreatorTV = Utils.findRequiredViewAsType(source, R.id.creator, "field 'mCreatorTV'", PercentTextView.class);
    target.mCreateTimeTV = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTimeTV'", PercentTextView.class);
    target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkTV'", PercentTextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.mAuditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'mAuditInfoTV'", TextView.class);
    target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
    target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
    target.footerLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseApplyDetailActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; code that runs after unbind
    // and reads them gets null.
    target.mBack = null;
    target.mTitleTV = null;
    target.mStampIV = null;
    target.nameTV = null;
    target.mNumberTV = null;
    target.mProjectNameTV = null;
    target.mProjectNumTV = null;
    target.mCreatorTV = null;
    target.mCreateTimeTV = null;
    target.mRemarkTV = null;
    target.tab = null;
    target.mAuditInfoTV = null;
    target.mPassTV = null;
    target.mRefuseTV = null;
    target.footerLL = null;
  }
}
