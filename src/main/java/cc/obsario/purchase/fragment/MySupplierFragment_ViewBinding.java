/*
 * Binds four views of a supplier list screen into the fragment's fields: the list, an index bar, a
 * dialog text view and a title. It nulls them again on unbind. Each lookup throws if its id is
 * missing or the view has another type, and the quoted field name appears in that error.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.tools.IndexBar;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MySupplierFragment_ViewBinding implements Unbinder {
  private MySupplierFragment target;

  @UiThread
  public MySupplierFragment_ViewBinding(MySupplierFragment target, View source) {
    this.target = target;

    target.mSupplierRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mSupplierRV'", UltimateRecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
    target.dialogTV = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogTV'", TextView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySupplierFragment target = this.target;
    // A second unbind throws instead of doing nothing, so callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the fragment even though the
    // fields are reset from the local copy.
    this.target = null;

    target.mSupplierRV = null;
    target.mIndexBar = null;
    target.dialogTV = null;
    target.mTitleTV = null;
  }
}
