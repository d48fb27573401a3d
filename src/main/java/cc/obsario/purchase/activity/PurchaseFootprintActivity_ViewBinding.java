/*
 * Connects PurchaseFootprintActivity's view fields to its layout and later releases them. The
 * constructor looks up back, title and list in the given view, or in the window's decor view, and
 * fails if any of them is missing or has the wrong type. unbind sets those fields back to null and
 * may be called only once.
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

public class PurchaseFootprintActivity_ViewBinding implements Unbinder {
  private PurchaseFootprintActivity target;

  @UiThread
  public PurchaseFootprintActivity_ViewBinding(PurchaseFootprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseFootprintActivity_ViewBinding(PurchaseFootprintActivity target, View source) {
    this.target = target;

    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mFootprintsRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mFootprintsRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseFootprintActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.mFootprintsRV = null;
  }
}
