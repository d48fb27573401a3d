/*
 * Binds six views of a supplier screen into the fragment's fields: tabs, toolbar, view pager, a
 * back text, a search image and an edit text. It nulls all six on unbind. Every lookup throws if
 * its id is absent or the view has another type, so the layout must contain all of them.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SupplierFragment_ViewBinding implements Unbinder {
  private SupplierFragment target;

  @UiThread
  public SupplierFragment_ViewBinding(SupplierFragment target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The back control is a TextView, not a button, so the fragment must attach its own click
    // handling to it.
    target.backTV = Utils.findRequiredViewAsType(source, R.id.back, "field 'backTV'", TextView.class);
    target.searchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchIV'", ImageView.class);
    target.editTV = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierFragment target = this.target;
    // Throws on a repeated unbind; the target is read into a local first, so the fields can still
    // be cleared after this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a destroyed layout.
    target.mTab = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.backTV = null;
    target.searchIV = null;
    target.editTV = null;
  }
}
