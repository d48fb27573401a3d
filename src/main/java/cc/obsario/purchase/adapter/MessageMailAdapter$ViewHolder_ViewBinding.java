/*
 * Attaches the title, date and content text views of one mail row to a
 * MessageMailAdapter.ViewHolder, and unbind detaches them again.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class MessageMailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageMailAdapter.ViewHolder target;

  @UiThread
  public MessageMailAdapter$ViewHolder_ViewBinding(MessageMailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMailAdapter.ViewHolder target = this.target;
    // target is cleared just below, before the fields, so a second unbind finds it null and throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views after
    // unbinding.
    target.mTitle = null;
    target.mDate = null;
    target.mContent = null;
  }
}
