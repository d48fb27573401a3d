/*
 * Fills QRScanActivity's four view fields from a root view and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as that root, so the content view must
 * already be set. unbind works once; a second call throws.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

public class QRScanActivity_ViewBinding implements Unbinder {
  private QRScanActivity target;

  @UiThread
  public QRScanActivity_ViewBinding(QRScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRScanActivity_ViewBinding(QRScanActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here at
    // bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mZbarview = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZbarview'", ZBarView.class);
    target.flashOnTV = Utils.findRequiredViewAsType(source, R.id.flash_on, "field 'flashOnTV'", ImageView.class);
    target.flashOffIV = Utils.findRequiredViewAsType(source, R.id.flash_off, "field 'flashOffIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mZbarview = null;
    target.flashOnTV = null;
    target.flashOffIV = null;
  }
}
