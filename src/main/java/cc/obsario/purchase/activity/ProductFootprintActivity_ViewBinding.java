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

/**
 * Binds ProductFootprintActivity's back button, title and list. Each lookup throws, naming the
 * field, when the id is missing or the view type differs.
 */
public class ProductFootprintActivity_ViewBinding implements Unbinder {
  private ProductFootprintActivity target;

  @UiThread
  public ProductFootprintActivity_ViewBinding(ProductFootprintActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductFootprintActivity_ViewBinding(ProductFootprintActivity target, View source) {
    this.target = target;

    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mFootprintsRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mFootprintsRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFootprintActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIBtn = null;
    target.mTitleTV = null;
    // The list is released so the activity keeps no view after unbinding.
    target.mFootprintsRV = null;
  }
}
