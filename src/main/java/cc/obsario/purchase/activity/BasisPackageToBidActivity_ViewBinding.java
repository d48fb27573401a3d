/*
 * Connects BasisPackageToBidActivity to its layout. The constructor finds each annotated view by
 * id inside a root view, checks its type and stores it in the activity's matching field, and
 * unbind sets every one of those fields back to null. Only the lookup happens here; the click
 * listeners are attached by the activity's own setListener.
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

public class BasisPackageToBidActivity_ViewBinding implements Unbinder {
  private BasisPackageToBidActivity target;

  /**
   * Uses the activity window's decor view as the root, so each id is looked up across the whole
   * window content.
   */
  @UiThread
  public BasisPackageToBidActivity_ViewBinding(BasisPackageToBidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasisPackageToBidActivity_ViewBinding(BasisPackageToBidActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view is not of
    // the given class; the quoted field name is used only in that error message.
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.oldBidNumTV = Utils.findRequiredViewAsType(source, R.id.old_bid_num, "field 'oldBidNumTV'", PercentTextView.class);
    target.oldBidNameTV = Utils.findRequiredViewAsType(source, R.id.old_bid_name, "field 'oldBidNameTV'", PercentTextView.class);
    target.newBidNumTV = Utils.findRequiredViewAsType(source, R.id.new_bid_num, "field 'newBidNumTV'", PercentTextView.class);
    target.newBidNameTV = Utils.findRequiredViewAsType(source, R.id.new_bid_name, "field 'newBidNameTV'", PercentTextView.class);
    target.newSourceNumTV = Utils.findRequiredViewAsType(source, R.id.new_source_num, "field 'newSourceNumTV'", PercentTextView.class);
    target.newSourceNameTV = Utils.findRequiredViewAsType(source, R.id.new_source_name, "field 'newSourceNameTV'", PercentTextView.class);
    target.toTV = Utils.findRequiredViewAsType(source, R.id.to, "field 'toTV'", PercentTextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.relatedDocumentsTV = Utils.findRequiredViewAsType(source, R.id.related_documents, "field 'relatedDocumentsTV'", TextView.class);
    target.auditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'auditInfoTV'", TextView.class);
    target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
    target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
    target.footerLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerLL'", LinearLayout.class);
  }

  /**
   * May run only once per binding. The target reference is cleared before the fields, so a second
   * call hits the IllegalStateException guard rather than touching the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BasisPackageToBidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its views. Any later use of these fields in
    // the activity would then fail with a NullPointerException.
    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.mStampIV = null;
    target.oldBidNumTV = null;
    target.oldBidNameTV = null;
    target.newBidNumTV = null;
    target.newBidNameTV = null;
    target.newSourceNumTV = null;
    target.newSourceNameTV = null;
    target.toTV = null;
    target.listRV = null;
    target.tab = null;
    target.relatedDocumentsTV = null;
    target.auditInfoTV = null;
    target.mPassTV = null;
    target.mRefuseTV = null;
    target.footerLL = null;
  }
}
