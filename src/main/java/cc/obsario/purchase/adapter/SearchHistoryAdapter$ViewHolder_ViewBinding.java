/*
 * Connects a SearchHistoryAdapter.ViewHolder to its row by looking up the key text view by id in
 * the constructor. unbind nulls that field and the holder, and a second unbind throws
 * IllegalStateException.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.ViewHolder target;

  @UiThread
  public SearchHistoryAdapter$ViewHolder_ViewBinding(SearchHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with id key or it is not a TextView.
    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
  }
}
