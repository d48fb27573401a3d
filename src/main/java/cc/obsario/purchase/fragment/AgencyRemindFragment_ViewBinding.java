/*
 * Finds AgencyRemindFragment's list and top image views by id in the given layout and assigns them
 * to its fields; unbind sets them back to null.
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

public class AgencyRemindFragment_ViewBinding implements Unbinder {
  private AgencyRemindFragment target;

  @UiThread
  public AgencyRemindFragment_ViewBinding(AgencyRemindFragment target, View source) {
    this.target = target;

    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", UltimateRecyclerView.class);
    target.mTopIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyRemindFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call. Nulling the fields is
    // what lets the fragment's onError see that the page is closed (mListRV == null).
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRV = null;
    target.mTopIV = null;
  }
}
