/*
 * Connects the back button, category label and product list of a ProductListByCategoryActivity to
 * its fields, and clears them on unbind. Each view is looked up with findRequiredViewAsType, which
 * throws if its id is missing or the view has another type.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class ProductListByCategoryActivity_ViewBinding implements Unbinder {
  private ProductListByCategoryActivity target;

  @UiThread
  public ProductListByCategoryActivity_ViewBinding(ProductListByCategoryActivity target) {
    // With no source given, the lookups search the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListByCategoryActivity_ViewBinding(ProductListByCategoryActivity target,
      View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mCategoryTV = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategoryTV'", TextView.class);
    target.mProductsRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mProductsRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListByCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw the IllegalStateException above.
    this.target = null;

    target.mBack = null;
    target.mCategoryTV = null;
    target.mProductsRV = null;
  }
}
