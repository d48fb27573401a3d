/*
 * Looks up each view that MarkToMarkActivity marks with @BindView and stores it in that field, and
 * unbind nulls the same fields again. Each lookup passes the view id, the expected class and a
 * field description that appears in the error if the view is missing or of the wrong type.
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
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class MarkToMarkActivity_ViewBinding implements Unbinder {
  private MarkToMarkActivity target;

  @UiThread
  public MarkToMarkActivity_ViewBinding(MarkToMarkActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkToMarkActivity_ViewBinding(MarkToMarkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null, so every field below is non-null
    // once the constructor completes.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mConfirmed = Utils.findRequiredViewAsType(source, R.id.confirmed, "field 'mConfirmed'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.mSourceNum = Utils.findRequiredViewAsType(source, R.id.source_num, "field 'mSourceNum'", PercentTextView.class);
    target.mSourceName = Utils.findRequiredViewAsType(source, R.id.source_name, "field 'mSourceName'", PercentTextView.class);
    target.mTurn = Utils.findRequiredViewAsType(source, R.id.turn, "field 'mTurn'", PercentTextView.class);
    target.mAttachRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAttachRV'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.auditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_process, "field 'auditInfoTV'", TextView.class);
    target.mRefuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuse'", TextView.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPass'", TextView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LinearLayout.class);
    target.mAttachment = Utils.findRequiredViewAsType(source, R.id.attachment, "field 'mAttachment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkToMarkActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity afterwards.
    this.target = null;

    // Nulling each view field drops the activity's references to its view tree; any use of these
    // fields after this point reads null.
    target.mBack = null;
    target.mTitle = null;
    target.mConfirmed = null;
    target.mStampIV = null;
    target.mSourceNum = null;
    target.mSourceName = null;
    target.mTurn = null;
    target.mAttachRV = null;
    target.tab = null;
    target.auditInfoTV = null;
    target.mRefuse = null;
    target.mPass = null;
    target.mFooter = null;
    target.mAttachment = null;
  }
}
