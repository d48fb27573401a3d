/*
 * Binds TenderChangeFragment's views. The constructor requires R.id.list to be a ListView and
 * R.id.empty_view to be a RelativeLayout under the source view, throwing if either is missing or
 * has another type.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class TenderChangeFragment_ViewBinding implements Unbinder {
  private TenderChangeFragment target;

  @UiThread
  public TenderChangeFragment_ViewBinding(TenderChangeFragment target, View source) {
    this.target = target;

    target.listLV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listLV'", ListView.class);
    target.mEmptyRL = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenderChangeFragment target = this.target;
    // Clearing target on the first unbind makes any later call throw, and both fields are then
    // nulled so the fragment drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLV = null;
    target.mEmptyRL = null;
  }
}
