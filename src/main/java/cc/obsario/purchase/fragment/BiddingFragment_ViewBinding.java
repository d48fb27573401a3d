/*
 * Finds the list and top image views by id in the inflated layout and stores them in
 * `BiddingFragment`'s fields; `unbind` nulls both fields again.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class BiddingFragment_ViewBinding implements Unbinder {
  private BiddingFragment target;

  @UiThread
  public BiddingFragment_ViewBinding(BiddingFragment target, View source) {
    this.target = target;

    // Throws an IllegalStateException when the id is missing or the view has another type.
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", UltimateRecyclerView.class);
    target.mTopIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingFragment target = this.target;
    // Only the first `unbind` succeeds; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRV = null;
    target.mTopIV = null;
  }
}
