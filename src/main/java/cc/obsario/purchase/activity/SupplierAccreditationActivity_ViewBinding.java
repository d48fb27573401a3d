/*
 * Connects SupplierAccreditationActivity's annotated view fields to the views in its layout, and
 * disconnects them again. The constructor looks up each id under a root view and stores the result
 * in the matching field. unbind sets every one of those fields back to null and may run only once.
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
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class SupplierAccreditationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private SupplierAccreditationActivity target;

  @UiThread
  public SupplierAccreditationActivity_ViewBinding(SupplierAccreditationActivity target) {
    // Without an explicit root, the lookups search the window's decor view, which is the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierAccreditationActivity_ViewBinding(SupplierAccreditationActivity target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws an exception naming the field when the id is
    // missing or the view has a different type. A layout that drops one of these ids therefore
    // fails at bind time.
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.stampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'stampIV'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.auditProcessTV = Utils.findRequiredViewAsType(source, R.id.audit_process, "field 'auditProcessTV'", TextView.class);
    target.pageTitleTV = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitleTV'", TextView.class);
    target.remarkTitleTV = Utils.findRequiredViewAsType(source, R.id.remark_title, "field 'remarkTitleTV'", TextView.class);
    target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkTV'", TextView.class);
    target.mAttachRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAttachRV'", RecyclerView.class);
    target.passTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passTV'", TextView.class);
    target.refuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuseTV'", TextView.class);
    target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierAccreditationActivity target = this.target;
    // A second unbind call throws instead of silently working on a target that is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset, so the activity no longer references its views after unbinding.
    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.stampIV = null;
    target.tab = null;
    target.auditProcessTV = null;
    target.pageTitleTV = null;
    target.remarkTitleTV = null;
    target.mRemarkTV = null;
    target.mAttachRV = null;
    target.passTV = null;
    target.refuseTV = null;
    target.mFooterLL = null;
  }
}
