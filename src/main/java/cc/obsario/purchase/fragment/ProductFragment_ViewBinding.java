/*
 * Binds a VHTableView table and a title text view from the fragment's layout into its fields, and
 * nulls both on unbind.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.vhtableview.VHTableView;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  @UiThread
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    // Here the view with id tab must be a VHTableView; any other type makes this typed lookup
    // throw.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", VHTableView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    // Each binding can be unbound once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mTitleTV = null;
  }
}
