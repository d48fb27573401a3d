/*
 * Connects ProductCategoryTagAdapter.ViewHolder's mTag field to the TextView with id tag in the
 * row, and unbind clears it and the target reference.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ProductCategoryTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductCategoryTagAdapter.ViewHolder target;

  @UiThread
  public ProductCategoryTagAdapter$ViewHolder_ViewBinding(ProductCategoryTagAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails if the row has no tag view or it is not a TextView.
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryTagAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTag = null;
  }
}
