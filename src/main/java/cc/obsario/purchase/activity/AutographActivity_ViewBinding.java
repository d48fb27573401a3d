/*
 * Binds the signature pad, the erase icon and the finish button of AutographActivity by resource
 * id, in the ButterKnife Unbinder style, and clears them again on unbind. A missing or mistyped
 * view under any of the three ids throws at bind time, naming the field.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.util.signature.views.SignaturePad;

public class AutographActivity_ViewBinding implements Unbinder {
  private AutographActivity target;

  @UiThread
  public AutographActivity_ViewBinding(AutographActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutographActivity_ViewBinding(AutographActivity target, View source) {
    this.target = target;

    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignaturePad'", SignaturePad.class);
    target.mEraseSignture = Utils.findRequiredViewAsType(source, R.id.erase_signture, "field 'mEraseSignture'", ImageView.class);
    target.mFinish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'mFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Holding a local copy lets the fields be cleared after the target reference is dropped; a
    // second unbind finds null and throws.
    AutographActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignaturePad = null;
    target.mEraseSignture = null;
    target.mFinish = null;
  }
}
