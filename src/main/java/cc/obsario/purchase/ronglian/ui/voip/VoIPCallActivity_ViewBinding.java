/*
 * Binds the call screen's five TextViews. A constructor looks each id up under the source view and
 * assigns it to the activity field, and unbind sets them all back to null.
 */
package cc.obsario.purchase.ronglian.ui.voip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class VoIPCallActivity_ViewBinding implements Unbinder {
  private VoIPCallActivity target;

  @UiThread
  public VoIPCallActivity_ViewBinding(VoIPCallActivity target) {
    // With no source view given, lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoIPCallActivity_ViewBinding(VoIPCallActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or is not a TextView, and
    // names the field in the message.
    target.mTypeTV = Utils.findRequiredViewAsType(source, R.id.call_type, "field 'mTypeTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.call_name, "field 'mNameTV'", TextView.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.call_number, "field 'mNumberTV'", TextView.class);
    target.mStateTV = Utils.findRequiredViewAsType(source, R.id.call_state, "field 'mStateTV'", TextView.class);
    target.mHangUpTV = Utils.findRequiredViewAsType(source, R.id.call_hang_up, "field 'mHangUpTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoIPCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the exception above.
    this.target = null;

    target.mTypeTV = null;
    target.mNameTV = null;
    target.mNumberTV = null;
    target.mStateTV = null;
    target.mHangUpTV = null;
  }
}
