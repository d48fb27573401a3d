/*
 * Binds SupplierAuditActivity's back button, title and list into its fields back, title and
 * listRV, and nulls them in unbind. The constructor binds once; unbind is allowed once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SupplierAuditActivity_ViewBinding implements Unbinder {
  private SupplierAuditActivity target;

  @UiThread
  public SupplierAuditActivity_ViewBinding(SupplierAuditActivity target) {
    // The one-argument form searches the decor view, which holds these ids only after the layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierAuditActivity_ViewBinding(SupplierAuditActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the quoted field name.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierAuditActivity target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.listRV = null;
  }
}
