/*
 * Fills the six @BindView fields of InputMessageVerificationCodeActivity by looking up each id
 * under a source view, and sets them back to null in unbind, which may run once per instance.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.VerificationCodeView;

public class InputMessageVerificationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; set to null there to mark the binding as cleared.
   */
  private InputMessageVerificationCodeActivity target;

  @UiThread
  public InputMessageVerificationCodeActivity_ViewBinding(
      InputMessageVerificationCodeActivity target) {
    // Without an explicit source view, lookups start from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputMessageVerificationCodeActivity_ViewBinding(
      InputMessageVerificationCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type; the quoted
    // field name goes into that error message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPhoneInformation = Utils.findRequiredViewAsType(source, R.id.phone_information, "field 'mPhoneInformation'", AppCompatTextView.class);
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationCodeView, "field 'mVerificationCodeView'", VerificationCodeView.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDown'", AppCompatTextView.class);
    target.mLoginAnotherWay = Utils.findRequiredViewAsType(source, R.id.login_another_way, "field 'mLoginAnotherWay'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMessageVerificationCodeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mPhoneInformation = null;
    target.mVerificationCodeView = null;
    target.mCountDown = null;
    target.mLoginAnotherWay = null;
  }
}
