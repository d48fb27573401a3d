/*
 * Connects an OtherAuditActivity to its layout. The constructor finds six views by id in a source
 * view, by default the window's decor view, and stores them in the activity's fields, and unbind
 * nulls those same fields. Each lookup is required and checked against its class, so a missing or
 * wrongly typed view fails at binding time. unbind may run only once, because the cleared target
 * makes a second call throw.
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

public class OtherAuditActivity_ViewBinding implements Unbinder {
  private OtherAuditActivity target;

  @UiThread
  public OtherAuditActivity_ViewBinding(OtherAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherAuditActivity_ViewBinding(OtherAuditActivity target, View source) {
    this.target = target;

    target.mAttachRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAttachRV'", RecyclerView.class);
    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkTV'", TextView.class);
    target.pageTitleTV = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitleTV'", TextView.class);
    target.remarkTitleTV = Utils.findRequiredViewAsType(source, R.id.remark_title, "field 'remarkTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherAuditActivity target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null and must not be used.
    target.mAttachRV = null;
    target.backIBtn = null;
    target.titleTV = null;
    target.mRemarkTV = null;
    target.pageTitleTV = null;
    target.remarkTitleTV = null;
  }
}
