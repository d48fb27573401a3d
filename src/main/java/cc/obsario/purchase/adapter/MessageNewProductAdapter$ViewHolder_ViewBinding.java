/*
 * Attaches the date, picture and content views of one new-product row to a
 * MessageNewProductAdapter.ViewHolder. The title view that the shared product layout also holds is
 * not looked up. unbind detaches the three views and may be called only once.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MessageNewProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageNewProductAdapter.ViewHolder target;

  @UiThread
  public MessageNewProductAdapter$ViewHolder_ViewBinding(MessageNewProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    // The picture view must be a SimpleDraweeView, and any other type makes this lookup throw.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNewProductAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so any later unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mPicture = null;
    target.mContent = null;
  }
}
