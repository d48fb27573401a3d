/*
 * Binds a ContractFragment's list and top image fields to views found by id in a source view, and
 * clears them again in unbind. The constructor runs on the UI thread before the fields are used,
 * and unbind can succeed only once.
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

public class ContractFragment_ViewBinding implements Unbinder {
  private ContractFragment target;

  @UiThread
  public ContractFragment_ViewBinding(ContractFragment target, View source) {
    this.target = target;

    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", UltimateRecyclerView.class);
    target.topIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'topIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRV = null;
    target.topIV = null;
  }
}
