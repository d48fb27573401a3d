/*
 * Binds PreTrialAdapter.ViewHolder's six TextViews, for name, company name, pass flag, end date
 * and the left and right buttons, to the views with matching ids in source; each lookup fails if
 * the view is absent or not a TextView. unbind nulls all six and the target.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PreTrialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreTrialAdapter.ViewHolder target;

  @UiThread
  public PreTrialAdapter$ViewHolder_ViewBinding(PreTrialAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.isPass = Utils.findRequiredViewAsType(source, R.id.is_pass, "field 'isPass'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    // left and right are plain TextViews that PreTrialAdapter uses as buttons.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreTrialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null, so another unbind throws.
    this.target = null;

    target.name = null;
    target.companyName = null;
    target.isPass = null;
    target.endDate = null;
    target.left = null;
    target.right = null;
  }
}
