/*
 * Binds the activity's view fields to their views by id and clears them again. The constructor
 * looks up each view in source, which defaults to the window's decor view, and assigns it directly
 * into the activity's fields. unbind nulls those fields and works only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SupDeliverGoodsActivity_ViewBinding implements Unbinder {
  private SupDeliverGoodsActivity target;

  @UiThread
  public SupDeliverGoodsActivity_ViewBinding(SupDeliverGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupDeliverGoodsActivity_ViewBinding(SupDeliverGoodsActivity target, View source) {
    this.target = target;

    // Each findRequired lookup throws an exception naming the field when its id is absent from
    // source, so the layout must contain all seven views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
    target.mCancelTV = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelTV'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The divider is kept as a plain View, so no type check is needed.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupDeliverGoodsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target reference first marks this binding as used.
    this.target = null;

    target.mToolbar = null;
    target.mSearchIV = null;
    target.mCancelTV = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mDivider = null;
    target.mEditBtn = null;
  }
}
