/*
 * Fills SettingMessageNotificationActivity's back button, title and three switch fields with the
 * views whose ids match, and sets them back to null on unbind. The one-argument constructor
 * searches under the activity window's decor view; the other searches under a given root.
 * Utils.findRequiredViewAsType fails when an id is missing or the view has the wrong type.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SettingMessageNotificationActivity_ViewBinding implements Unbinder {
  private SettingMessageNotificationActivity target;

  @UiThread
  public SettingMessageNotificationActivity_ViewBinding(
      SettingMessageNotificationActivity target) {
    // Uses the window's decor view as the root, so all views of the activity layout can be
    // reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMessageNotificationActivity_ViewBinding(
      SettingMessageNotificationActivity target, View source) {
    this.target = target;

    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mReceiveNotification = Utils.findRequiredViewAsType(source, R.id.receive_notification, "field 'mReceiveNotification'", SwitchCompat.class);
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'mVoice'", SwitchCompat.class);
    target.mVibrate = Utils.findRequiredViewAsType(source, R.id.vibrate, "field 'mVibrate'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMessageNotificationActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.mReceiveNotification = null;
    target.mVoice = null;
    target.mVibrate = null;
  }
}
