/*
 * Connects ReversalActivity's annotated view fields to its layout. The two-argument constructor
 * looks up each ID under a root view and stores the cast view in the matching field, and unbind
 * clears those fields again. The one-argument constructor uses the window's decor view as the
 * root, so the content view has to be in place before it runs, or the lookups fail.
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

public class ReversalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; it also serves as the flag that shows the bindings were already
   * cleared.
   */
  private ReversalActivity target;

  @UiThread
  public ReversalActivity_ViewBinding(ReversalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReversalActivity_ViewBinding(ReversalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has a different class. The
    // quoted field name is the text used in that error message.
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIV'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTV'", PercentTextView.class);
    target.creatorTV = Utils.findRequiredViewAsType(source, R.id.creator, "field 'creatorTV'", PercentTextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", PercentTextView.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTV'", PercentTextView.class);
    target.reasonTV = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonTV'", PercentTextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.auditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'auditInfoTV'", TextView.class);
    target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
    target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
    target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReversalActivity target = this.target;
    // A second unbind call fails here instead of writing the nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // Every bound view is set to null, so any field access after unbind throws a
    // NullPointerException.
    target.mBackIV = null;
    target.mTitleTV = null;
    target.mStampIV = null;
    target.numTV = null;
    target.creatorTV = null;
    target.dateTV = null;
    target.typeTV = null;
    target.reasonTV = null;
    target.tab = null;
    target.auditInfoTV = null;
    target.mPassTV = null;
    target.mRefuseTV = null;
    target.mFooterLL = null;
  }
}
