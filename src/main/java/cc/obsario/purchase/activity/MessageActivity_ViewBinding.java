/*
 * Binds the back and clear buttons, the title and the message list of a MessageActivity to its
 * fields by resource id. The fields are nulled in unbind. The one-argument constructor searches
 * the window's decor view, and any missing or mistyped view fails at once. A second unbind throws
 * IllegalStateException because target is already null.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // All four fields must be set before MessageActivity.init runs, since init uses mTitleTV and
    // mDataRV directly.
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mClearIBtn = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClearIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mDataRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mDataRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call stops at the null check above.
    this.target = null;

    target.mBackIBtn = null;
    target.mClearIBtn = null;
    target.mTitleTV = null;
    target.mDataRV = null;
  }
}
