/*
 * Attaches MyPurchaseAdapter.ViewHolder's icon ImageView and name TextView, found by the icon and
 * name ids in the row view. unbind clears both fields and the target reference.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class MyPurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPurchaseAdapter.ViewHolder target;

  @UiThread
  public MyPurchaseAdapter$ViewHolder_ViewBinding(MyPurchaseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.mIconIV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconIV'", ImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurchaseAdapter.ViewHolder target = this.target;
    // With target already cleared, a second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIV = null;
    target.mNameTV = null;
  }
}
