/*
 * Connects BuyerHomeFragment's @BindView fields to views: the constructor finds seven views by id
 * under the given root and assigns them to the fragment. unbind sets the same fields back to null.
 * The target reference is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class BuyerHomeFragment_ViewBinding implements Unbinder {
  private BuyerHomeFragment target;

  @UiThread
  public BuyerHomeFragment_ViewBinding(BuyerHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.mSearchTV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchTV'", TextView.class);
    target.mMessageRL = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageRL'", RelativeLayout.class);
    target.mMessageNotification = Utils.findRequiredView(source, R.id.message_notification, "field 'mMessageNotification'");
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", ImageView.class);
    target.mSupplierRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mSupplierRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind hit the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mSearchTV = null;
    target.mMessageRL = null;
    target.mMessageNotification = null;
    target.mDivider = null;
    target.mTop = null;
    target.mSupplierRV = null;
  }
}
