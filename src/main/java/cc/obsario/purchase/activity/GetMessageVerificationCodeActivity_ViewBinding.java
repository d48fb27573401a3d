/*
 * Connects GetMessageVerificationCodeActivity's phone field, its input layout and the request
 * button to views in a root view, and clears them on unbind. Each lookup fails with a message
 * naming the field when the id is absent or has another type.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class GetMessageVerificationCodeActivity_ViewBinding implements Unbinder {
  private GetMessageVerificationCodeActivity target;

  @UiThread
  public GetMessageVerificationCodeActivity_ViewBinding(GetMessageVerificationCodeActivity target) {
    // Without an explicit root, the decor view is searched, so the activity's layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMessageVerificationCodeActivity_ViewBinding(GetMessageVerificationCodeActivity target,
      View source) {
    this.target = target;

    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", AppCompatEditText.class);
    target.mPhoneNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_number_input_layout, "field 'mPhoneNumberInputLayout'", TextInputLayout.class);
    target.mGetMessageVerificationCode = Utils.findRequiredViewAsType(source, R.id.get_message_verification_code, "field 'mGetMessageVerificationCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMessageVerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. Nulling the three fields afterwards stops
    // the activity holding the views.
    this.target = null;

    target.mPhoneNumber = null;
    target.mPhoneNumberInputLayout = null;
    target.mGetMessageVerificationCode = null;
  }
}
