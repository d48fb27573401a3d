/*
 * Binds the sign-goods fragment's list and top image into its fields by id, and sets them to null
 * in unbind(), which throws if called twice. The constructor must run before unbind(). Once
 * unbound, the fragment's listRV is null, and its request error callback checks for that.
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

public class SignGoodsFragment_ViewBinding implements Unbinder {
  private SignGoodsFragment target;

  @UiThread
  public SignGoodsFragment_ViewBinding(SignGoodsFragment target, View source) {
    this.target = target;

    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", UltimateRecyclerView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRV = null;
    target.top = null;
  }
}
