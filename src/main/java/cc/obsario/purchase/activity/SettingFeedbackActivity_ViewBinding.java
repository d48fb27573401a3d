/*
 * Fills SettingFeedbackActivity's six @BindView fields with the views whose ids match, and sets
 * them back to null on unbind. The one-argument constructor looks views up under the activity
 * window's decor view; the two-argument one looks under any given root. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when the id is missing or the view has the wrong type.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SettingFeedbackActivity_ViewBinding implements Unbinder {
  private SettingFeedbackActivity target;

  @UiThread
  public SettingFeedbackActivity_ViewBinding(SettingFeedbackActivity target) {
    // Uses the whole window as the lookup root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingFeedbackActivity_ViewBinding(SettingFeedbackActivity target, View source) {
    this.target = target;

    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mContentET = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentET'", AppCompatEditText.class);
    target.mEmailET = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailET'", AppCompatEditText.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneET'", AppCompatEditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmitBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFeedbackActivity target = this.target;
    // Unbinding is allowed only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, and only the local copy is used for the rest of this
    // method.
    this.target = null;

    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.mContentET = null;
    target.mEmailET = null;
    target.mPhoneET = null;
    target.mSubmitBtn = null;
  }
}
