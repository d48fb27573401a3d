/*
 * Binds MessageSystemAdapter.ViewHolder's title, date and content fields to the TextViews with
 * those ids inside the row view, failing if any is absent. unbind nulls the fields and forgets the
 * target, so it works only once.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class MessageSystemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageSystemAdapter.ViewHolder target;

  @UiThread
  public MessageSystemAdapter$ViewHolder_ViewBinding(MessageSystemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSystemAdapter.ViewHolder target = this.target;
    // A repeated unbind hits the null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDate = null;
    target.mContent = null;
  }
}
