/*
 * Assigns ScanLoginActivity's four @BindView fields from views found by id under a source view, by
 * default the window's decor view, and clears them in unbind, which may run once; a second call
 * throws IllegalStateException.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  @UiThread
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // field name goes into the error.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mScanLogin = Utils.findRequiredViewAsType(source, R.id.scan_login, "field 'mScanLogin'", Button.class);
    target.mCancelScanLogin = Utils.findRequiredViewAsType(source, R.id.cancel_scan_login, "field 'mCancelScanLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanLoginActivity target = this.target;
    // target is null only after an earlier unbind, so this guard makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mScanLogin = null;
    target.mCancelScanLogin = null;
  }
}
