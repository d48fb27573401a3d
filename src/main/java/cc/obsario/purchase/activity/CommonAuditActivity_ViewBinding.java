/*
 * Connects CommonAuditActivity's back button, title and four detail text fields to the views with
 * matching ids. The one-argument constructor uses the activity's decor view as the root, and the
 * two-argument one accepts any root. unbind sets each field back to null and can succeed only once
 * per instance.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;

public class CommonAuditActivity_ViewBinding implements Unbinder {
  private CommonAuditActivity target;

  /**
   * Searches the activity window's decor view, so it must run after the content view is set.
   */
  @UiThread
  public CommonAuditActivity_ViewBinding(CommonAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and typed, so a missing id or a view of another class throws during
   * binding.
   */
  @UiThread
  public CommonAuditActivity_ViewBinding(CommonAuditActivity target, View source) {
    this.target = target;

    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.attrTypeTV = Utils.findRequiredViewAsType(source, R.id.attr_type, "field 'attrTypeTV'", PercentTextView.class);
    target.contractTypeTV = Utils.findRequiredViewAsType(source, R.id.contract_type, "field 'contractTypeTV'", PercentTextView.class);
    target.projectNoTV = Utils.findRequiredViewAsType(source, R.id.project_no, "field 'projectNoTV'", PercentTextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyTV'", PercentTextView.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIBtn = null;
    target.titleTV = null;
    target.attrTypeTV = null;
    target.contractTypeTV = null;
    target.projectNoTV = null;
    target.moneyTV = null;
  }
}
