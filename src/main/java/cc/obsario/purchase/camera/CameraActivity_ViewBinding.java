/*
 * Finds the toolbar, preview image, take-photo and done views of a CameraActivity and assigns them
 * to its fields. By default it searches the window's decor view, and unbind sets all four fields
 * back to null. Construction fails if any id is missing or has the wrong type, and unbind may be
 * called only once.
 */
package cc.obsario.purchase.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.previewIV = Utils.findRequiredViewAsType(source, R.id.preview, "field 'previewIV'", SimpleDraweeView.class);
    target.takePhotoTV = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'takePhotoTV'", TextView.class);
    target.doneTV = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // The target is cleared on the first call, so repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.previewIV = null;
    target.takePhotoTV = null;
    target.doneTV = null;
  }
}
