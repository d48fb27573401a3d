/*
 * Binds PurchaseMaterialAdapter.ViewHolder's name, code, number and spec TextViews by id when
 * constructed, throwing if a view is missing or of another type. unbind clears all four fields.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PurchaseMaterialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseMaterialAdapter.ViewHolder target;

  @UiThread
  public PurchaseMaterialAdapter$ViewHolder_ViewBinding(PurchaseMaterialAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
    target.mCodeTV = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeTV'", TextView.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberTV'", TextView.class);
    target.mSpecTV = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpecTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseMaterialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated call fails the check above and throws
    // instead of clearing a second time.
    this.target = null;

    target.mNameTV = null;
    target.mCodeTV = null;
    target.mNumberTV = null;
    target.mSpecTV = null;
  }
}
