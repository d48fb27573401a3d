/*
 * Links each view field of ResetPwdActivity to its view in the inflated layout, and clears those
 * links again. The constructor looks up 8 ids under a root view and assigns them to the activity's
 * fields. unbind nulls those 8 fields and the activity reference, and it throws if called a second
 * time.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // The decor view is used as the root, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type; a missing id or a wrong type raises an error
    // that includes the quoted field name.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mOldPwdCET = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwdCET'", CustomEditText.class);
    target.mOldTipTV = Utils.findRequiredViewAsType(source, R.id.old_tip, "field 'mOldTipTV'", TextView.class);
    target.mNewPwdCET = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwdCET'", CustomEditText.class);
    target.mReNewPwdCET = Utils.findRequiredViewAsType(source, R.id.re_new_pwd, "field 'mReNewPwdCET'", CustomEditText.class);
    target.mNewTipTV = Utils.findRequiredViewAsType(source, R.id.new_tip, "field 'mNewTipTV'", TextView.class);
    target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.reset, "field 'mResetBtn'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A null target means the bindings were already cleared, so unbind runs at most once per
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mOldPwdCET = null;
    target.mOldTipTV = null;
    target.mNewPwdCET = null;
    target.mReNewPwdCET = null;
    target.mNewTipTV = null;
    target.mResetBtn = null;
    target.checkbox = null;
  }
}
