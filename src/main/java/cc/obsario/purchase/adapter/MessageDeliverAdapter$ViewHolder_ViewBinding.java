/*
 * Binds the title, date and content text views of a message row into a
 * MessageDeliverAdapter.ViewHolder. Each lookup throws if the id is missing or the view is not a
 * TextView. unbind nulls the fields; a second call throws because the target is already cleared.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class MessageDeliverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageDeliverAdapter.ViewHolder target;

  @UiThread
  public MessageDeliverAdapter$ViewHolder_ViewBinding(MessageDeliverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDeliverAdapter.ViewHolder target = this.target;
    // Clearing the target first makes any repeat call reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDate = null;
    target.mContent = null;
  }
}
