/*
 * Binds SeekSourceActivity's toolbar, tab strip, pager and search icon into its fields and clears
 * them again. The constructor binds each view by id; unbind nulls the same four fields and refuses
 * a second call.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SeekSourceActivity_ViewBinding implements Unbinder {
  private SeekSourceActivity target;

  @UiThread
  public SeekSourceActivity_ViewBinding(SeekSourceActivity target) {
    // The decor view is the root searched, so this form needs the activity's content view to be in
    // place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeekSourceActivity_ViewBinding(SeekSourceActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the quoted field name, leaving later
    // fields unset.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekSourceActivity target = this.target;
    // After the first unbind target is null, so another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mSearchIV = null;
  }
}
