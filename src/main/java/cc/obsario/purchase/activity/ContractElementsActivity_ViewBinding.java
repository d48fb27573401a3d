/*
 * Binds five views of ContractElementsActivity's inflated layout into its fields and clears them
 * again on unbind. The constructor must run after the layout is set, because each lookup fails
 * when its id is absent, and unbind may run only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ContractElementsActivity_ViewBinding implements Unbinder {
  private ContractElementsActivity target;

  @UiThread
  public ContractElementsActivity_ViewBinding(ContractElementsActivity target) {
    // Searches the window's decor view, so the activity's content view has to be set first or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractElementsActivity_ViewBinding(ContractElementsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCancelTV = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelTV'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractElementsActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCancelTV = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mEditBtn = null;
  }
}
