/*
 * Looks up the four views of PurchaseScheduleDetailActivity under a root view and stores them in
 * its fields. findRequiredViewAsType raises an error when an id is missing or has the wrong type.
 * unbind nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PurchaseScheduleDetailActivity_ViewBinding implements Unbinder {
  private PurchaseScheduleDetailActivity target;

  @UiThread
  public PurchaseScheduleDetailActivity_ViewBinding(PurchaseScheduleDetailActivity target) {
    // The window's decor view is the root of the whole screen, so the ids are searched in the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseScheduleDetailActivity_ViewBinding(PurchaseScheduleDetailActivity target,
      View source) {
    this.target = target;

    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mPurchaseRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mPurchaseRV'", UltimateRecyclerView.class);
    target.mTopIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseScheduleDetailActivity target = this.target;
    // The cleared target field is the guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.mPurchaseRV = null;
    target.mTopIV = null;
  }
}
