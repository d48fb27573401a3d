/*
 * Binds the date, timeline, title, content and root views of a notice row into a
 * NoticeChangeAdapter.ViewHolder, then clears them again. Each lookup throws if the id is missing
 * or the view has the wrong type, so the row layout must contain all five ids. unbind nulls the
 * stored target before the fields, so a second call throws instead of running twice.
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

public class NoticeChangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeChangeAdapter.ViewHolder target;

  @UiThread
  public NoticeChangeAdapter$ViewHolder_ViewBinding(NoticeChangeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTv'", TextView.class);
    // The timeline view is requested as TimeAxisView, so that id must hold that custom view.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TimeAxisView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTv'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeChangeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTv = null;
    target.mTimeTv = null;
    target.mTitleTV = null;
    target.mContentTv = null;
    target.rootView = null;
  }
}
