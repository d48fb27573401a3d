/*
 * Binds QuickSearchAdapter.ViewHolder's name TextView by id when constructed, throwing if it is
 * missing or of another type. unbind nulls it.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class QuickSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuickSearchAdapter.ViewHolder target;

  @UiThread
  public QuickSearchAdapter$ViewHolder_ViewBinding(QuickSearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickSearchAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
  }
}
