/*
 * Binds PurchaseRecordInnerAdapter.ViewHolder's single name TextView by id when constructed,
 * throwing if it is absent or of another type. unbind clears it.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PurchaseRecordInnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseRecordInnerAdapter.ViewHolder target;

  @UiThread
  public PurchaseRecordInnerAdapter$ViewHolder_ViewBinding(PurchaseRecordInnerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseRecordInnerAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
