/*
 * Connects each view field of SourceResultChangeActivity to the view with the matching id under a
 * root view, and later clears those fields. Utils.findRequiredViewAsType throws if a view is
 * absent or has the wrong class, and the quoted field text is used in that error message. unbind
 * nulls the target and every field, so the activity's views are no longer held; a second call
 * throws.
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

public class SourceResultChangeActivity_ViewBinding implements Unbinder {
  private SourceResultChangeActivity target;

  @UiThread
  public SourceResultChangeActivity_ViewBinding(SourceResultChangeActivity target) {
    // With no explicit root, lookups search the whole window through its decor view. This form
    // therefore suits an activity whose content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SourceResultChangeActivity_ViewBinding(SourceResultChangeActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyTV'", PercentTextView.class);
    target.stockTypeTV = Utils.findRequiredViewAsType(source, R.id.stock_type, "field 'stockTypeTV'", PercentTextView.class);
    target.userTV = Utils.findRequiredViewAsType(source, R.id.user, "field 'userTV'", PercentTextView.class);
    target.attachInfoTV = Utils.findRequiredViewAsType(source, R.id.attach_info, "field 'attachInfoTV'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.mAuditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'mAuditInfoTV'", TextView.class);
    target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
    target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
    target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceResultChangeActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.mBack = null;
    target.mTitleTV = null;
    target.mStampIV = null;
    target.nameTV = null;
    target.moneyTV = null;
    target.stockTypeTV = null;
    target.userTV = null;
    target.attachInfoTV = null;
    target.tab = null;
    target.mAuditInfoTV = null;
    target.mPassTV = null;
    target.mRefuseTV = null;
    target.mFooterLL = null;
  }
}
