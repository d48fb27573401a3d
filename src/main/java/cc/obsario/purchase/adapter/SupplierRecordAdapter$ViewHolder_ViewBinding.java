/*
 * Finds the picture and name views inside a SupplierRecordAdapter.ViewHolder's item view and
 * stores them in the holder's fields, and unbind sets those fields back to null. The constructor
 * fails if either id is missing or has the wrong view type.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SupplierRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierRecordAdapter.ViewHolder target;

  @UiThread
  public SupplierRecordAdapter$ViewHolder_ViewBinding(SupplierRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierRecordAdapter.ViewHolder target = this.target;
    // Since target is cleared on the first call, a second unbind always throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.name = null;
  }
}
