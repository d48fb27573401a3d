/*
 * Connects BidMaterialActivity's toolbar, list and table fields to the layout. The constructor
 * finds each view by id in the source view, throwing if one is missing or of the wrong type.
 * unbind() nulls the fields and may be called only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.vhtableview.VHTableView;

public class BidMaterialActivity_ViewBinding implements Unbinder {
  private BidMaterialActivity target;

  @UiThread
  public BidMaterialActivity_ViewBinding(BidMaterialActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidMaterialActivity_ViewBinding(BidMaterialActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidMaterialActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mListRV = null;
    target.tab = null;
  }
}
