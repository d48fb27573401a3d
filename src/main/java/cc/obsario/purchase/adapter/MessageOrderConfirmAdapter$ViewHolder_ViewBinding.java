/*
 * Attaches the title, date and content views of one order row to a
 * MessageOrderConfirmAdapter.ViewHolder, and detaches them on unbind.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class MessageOrderConfirmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageOrderConfirmAdapter.ViewHolder target;

  /**
   * Meant to run on the main thread. Each lookup throws if its view is missing or has another
   * type, so the row layout must contain all three ids.
   */
  @UiThread
  public MessageOrderConfirmAdapter$ViewHolder_ViewBinding(MessageOrderConfirmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOrderConfirmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.mTitle = null;
    target.mDate = null;
    target.mContent = null;
  }
}
