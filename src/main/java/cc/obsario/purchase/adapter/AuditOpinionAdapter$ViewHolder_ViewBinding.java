/*
 * Binds the six row views of AuditOpinionAdapter.ViewHolder by id into the holder's fields, and
 * unbind clears them. Each lookup is required and type-checked, so a missing or mistyped id throws
 * while the row is being created. Calling unbind a second time throws.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.TimeAxisView;

public class AuditOpinionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuditOpinionAdapter.ViewHolder target;

  @UiThread
  public AuditOpinionAdapter$ViewHolder_ViewBinding(AuditOpinionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The time id holds the timeline widget, while the date and time text goes to the date id.
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TimeAxisView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTv'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditOpinionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTv = null;
    target.mTimeTv = null;
    target.mNameTv = null;
    target.mContentTv = null;
    target.result = null;
    target.rootView = null;
  }
}
