/*
 * Binds ContractMaterialActivity's toolbar and its VHTableView into fields, resolving each by id
 * from the given root view, and nulls both fields on unbind.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.vhtableview.VHTableView;

public class ContractMaterialActivity_ViewBinding implements Unbinder {
  private ContractMaterialActivity target;

  @UiThread
  public ContractMaterialActivity_ViewBinding(ContractMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractMaterialActivity_ViewBinding(ContractMaterialActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The field named tab holds the VHTableView found under R.id.tab, so that id must belong to a
    // VHTableView or the lookup fails naming field 'tab'.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.tab = null;
  }
}
