/*
 * Connects BidProductFragment's table and title fields to the inflated layout by id, and unbind
 * sets both fields back to null. Each binding can be cleared once; a second unbind throws an
 * IllegalStateException.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.vhtableview.VHTableView;

public class BidProductFragment_ViewBinding implements Unbinder {
  private BidProductFragment target;

  @UiThread
  public BidProductFragment_ViewBinding(BidProductFragment target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if R.id.tab is missing or is not a
    // VHTableView.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", VHTableView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mTitleTV = null;
  }
}
