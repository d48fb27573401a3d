/*
 * Connects CommentBidResultDetailActivity's back button, title, name, file number, header list and
 * table fields to the views with matching ids. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches a given root. unbind sets all six
 * fields back to null and throws if it is called again.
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
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class CommentBidResultDetailActivity_ViewBinding implements Unbinder {
  private CommentBidResultDetailActivity target;

  /**
   * Searches the activity's decor view, so the layout must already be set.
   */
  @UiThread
  public CommentBidResultDetailActivity_ViewBinding(CommentBidResultDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and typed, so a missing id or the wrong view class throws during
   * binding.
   */
  @UiThread
  public CommentBidResultDetailActivity_ViewBinding(CommentBidResultDetailActivity target,
      View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
    target.fileNoTV = Utils.findRequiredViewAsType(source, R.id.file_no, "field 'fileNoTV'", PercentTextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.header_list, "field 'listRV'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
  }

  /**
   * Fails with IllegalStateException when the bindings were already cleared by an earlier call.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentBidResultDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any second unbind fail.
    this.target = null;

    target.mBack = null;
    target.titleTV = null;
    target.nameTV = null;
    target.fileNoTV = null;
    target.listRV = null;
    target.tab = null;
  }
}
