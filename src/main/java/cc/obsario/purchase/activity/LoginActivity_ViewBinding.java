/*
 * Binds the five annotated views of LoginActivity by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view. Utils.findRequiredViewAsType
 * fails when a view is missing or of the wrong type, naming the field in its message. Each input
 * layout is bound together with the edit text it wraps, matching the error handling in
 * LoginActivity.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mUsernameTIL = Utils.findRequiredViewAsType(source, R.id.username_input_layout, "field 'mUsernameTIL'", TextInputLayout.class);
    target.mUsernameET = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameET'", AppCompatEditText.class);
    target.mPasswordTIL = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'mPasswordTIL'", TextInputLayout.class);
    target.mPasswordET = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordET'", AppCompatEditText.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLoginBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameTIL = null;
    target.mUsernameET = null;
    target.mPasswordTIL = null;
    target.mPasswordET = null;
    target.mLoginBtn = null;
  }
}
