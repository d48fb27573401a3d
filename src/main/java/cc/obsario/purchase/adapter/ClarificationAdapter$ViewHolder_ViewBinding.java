/*
 * Connects the date label, time-axis view, title, content, root layout and attachment list of a
 * clarification row to ClarificationAdapter.ViewHolder, and clears them again on unbind. The
 * constructor finds every view by id under the row root and throws if one is missing or has
 * another type. unbind nulls the fields and its own target, so it works only once.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.TimeAxisView;

public class ClarificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClarificationAdapter.ViewHolder target;

  @UiThread
  public ClarificationAdapter$ViewHolder_ViewBinding(ClarificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTv'", TextView.class);
    // The view under R.id.time must be a TimeAxisView for this lookup to succeed.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TimeAxisView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTv'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClarificationAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTv = null;
    target.mTimeTv = null;
    target.mTitleTV = null;
    target.mContentTv = null;
    target.rootView = null;
    target.mListRV = null;
  }
}
