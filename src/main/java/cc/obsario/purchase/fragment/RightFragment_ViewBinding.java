/*
 * Binds RightFragment's mTitleLL and mListRV fields to the views R.id.title_layout and R.id.list
 * inside the given root view. Binding fails if either view is missing or has the wrong type.
 * unbind sets both fields back to null.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class RightFragment_ViewBinding implements Unbinder {
  private RightFragment target;

  @UiThread
  public RightFragment_ViewBinding(RightFragment target, View source) {
    this.target = target;

    target.mTitleLL = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLL'", LinearLayout.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLL = null;
    target.mListRV = null;
  }
}
