/*
 * Fills a DeliverGoodsFragment's exception label and list fields from views looked up by id in a
 * source view, failing if either is missing, and releases them in unbind. The fragment's request
 * callbacks check listRV for null, which is the state unbind leaves behind.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class DeliverGoodsFragment_ViewBinding implements Unbinder {
  private DeliverGoodsFragment target;

  @UiThread
  public DeliverGoodsFragment_ViewBinding(DeliverGoodsFragment target, View source) {
    this.target = target;

    target.exceptionTV = Utils.findRequiredViewAsType(source, R.id.exception, "field 'exceptionTV'", TextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverGoodsFragment target = this.target;
    // A cleared target means unbind has already run once, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exceptionTV = null;
    target.listRV = null;
  }
}
