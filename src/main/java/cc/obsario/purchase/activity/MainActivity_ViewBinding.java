/*
 * Fills MainActivity's bottom navigation and invite text view from the layout and clears both on
 * unbind.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view, so MainActivity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // R.id.navigation has to hold an AHBottomNavigation, or binding fails naming field
    // mBottomNavigation.
    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mBottomNavigation'", AHBottomNavigation.class);
    target.sendInviteTV = Utils.findRequiredViewAsType(source, R.id.send_invite, "field 'sendInviteTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigation = null;
    target.sendInviteTV = null;
  }
}
