/*
 * Binds BidMainActivity's bottom navigation view from the layout and clears it again on unbind.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public class BidMainActivity_ViewBinding implements Unbinder {
  private BidMainActivity target;

  @UiThread
  public BidMainActivity_ViewBinding(BidMainActivity target) {
    // Uses the window's decor view as the root to search for the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidMainActivity_ViewBinding(BidMainActivity target, View source) {
    this.target = target;

    // Fails at once if the navigation view with this id is missing or of another type.
    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mBottomNavigation'", AHBottomNavigation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidMainActivity target = this.target;
    // Target is cleared before the field, so a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigation = null;
  }
}
