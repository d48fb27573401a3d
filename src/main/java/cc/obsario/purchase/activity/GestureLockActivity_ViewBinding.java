/*
 * Binds and releases the two views of GestureLockActivity. The constructor looks up the
 * fingerprint row and the switch-account text in a root view, failing when either id is missing or
 * has another type. unbind nulls both fields and can run only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class GestureLockActivity_ViewBinding implements Unbinder {
  private GestureLockActivity target;

  @UiThread
  public GestureLockActivity_ViewBinding(GestureLockActivity target) {
    // With no explicit root, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureLockActivity_ViewBinding(GestureLockActivity target, View source) {
    this.target = target;

    target.mLinearClickCheckFinger = Utils.findRequiredViewAsType(source, R.id.linear_click_check_finger, "field 'mLinearClickCheckFinger'", LinearLayout.class);
    target.mCheckoutAccount = Utils.findRequiredViewAsType(source, R.id.checkout_account, "field 'mCheckoutAccount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureLockActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearClickCheckFinger = null;
    target.mCheckoutAccount = null;
  }
}
